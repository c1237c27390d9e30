/*
 * Builds a screen that lists ten levels from saved preferences and sends taps on them to level
 * fragments. onCreateView reads the saved coin count and language, and takes localized strings
 * from the context returned by LocaleHelper. It then turns each level's Level_skip_N and
 * Level_done_N values into a ListItem with a colored circle and hands the list to ItemAdapter,
 * with this fragment as the click listener. onItemClick matches the tapped title against the same
 * localized strings and opens that level's fragment only when the level is marked done; level 1
 * opens either way. Every navigation path, including the back and right arrows, first calls
 * clearAndPlaySound.
 */
package app.levels2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvozo.brainteaser.Brain_Teaser;
import com.norvozo.brainteaser.R;

import app.coin.ItemAdapter;
import app.coin.ListItem;
import app.coin.LocaleHelper;
import app.levels.LevelFragment2;
import app.fragments.FragmentHelper;
import app.format.CoinFormatter;
import app.level.Level2Fragment;
import app.level.MathLevelFragment;
import app.level.NumberPuzzleFragment;
import app.level.ImageQuestionFragment2;
import app.level.ImageQuestionFragment4;
import app.level.QuestionFragment2;
import app.level.QuestionFragment3;
import app.level.QuestionFragment5;
import app.level.QuestionFragment6;

import java.util.ArrayList;
import java.util.Objects;

public class LevelFragment extends Fragment implements ItemAdapter.ItemClickListener {
    /**
     * Holds the title of the last tapped row: onItemClick writes the ListItem title here and then
     * reads it back for every comparison, so onCreateView must assign it before any click arrives.
     */
    public TextView titleText;
    public static final int INITIAL_LEVEL = 0;
    /**
     * Resources of the locale-adjusted context built in onCreateView. Both the row titles and the
     * click comparisons take the level string from here, so the two stay in one language and match
     * exactly.
     */
    public Resources resources;
    /**
     * Rows for the adapter, appended in onCreateView in level order from 1 to 10.
     */
    public ArrayList<ListItem> items = new ArrayList<ListItem>();

    public RecyclerView levelList;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.level_frag, container, false);
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(f0());
        // Coin_plus is stored as a string and defaults to "0" when absent; the raw string goes to
        // CoinFormatter.format for display.
        String stored_Coin_plus = settings.getString("Coin_plus", "0");
        TextView coin_plus_Text = view.findViewById(R.id.coin_plus);
        coin_plus_Text.setText(CoinFormatter.format(stored_Coin_plus));

        // The context returned by LocaleHelper.setLocale for the saved Language_save value
        // supplies the resources for every localized string below and in onItemClick.
        String stored_Lang = settings.getString("Language_save", "");
        Context context2 = LocaleHelper.setLocale(w(), stored_Lang);
        resources = context2.getResources();

        TextView settingText = (TextView) view.findViewById(R.id.setting_text);
        settingText.setText(Html.fromHtml(resources.getString(R.string.levels)));


        ((Brain_Teaser) f0()).hideMainLayout();
        ImageView back = view.findViewById(R.id.back);
        // Back arrow: clearAndPlaySound runs first, so the main layout is restored and the held
        // fragments go through FragmentHelper.removeFragment before the transaction naming
        // LevelFragment2 and fragment_place is built.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                clearAndPlaySound();
                BackStackRecord transaction = new BackStackRecord(A());
                transaction.f(R.id.fragment_place, new LevelFragment2(), null, 1);
                transaction.e();
            }
        });
        ImageView left = view.findViewById(R.id.left);
        // The left arrow gets a listener that ignores clicks, so tapping it has no effect.
        left.setOnClickListener(new NoOpClickListener());
        ImageView right = view.findViewById(R.id.right);
        // Right arrow: the same sequence as the back arrow, with LevelSelectFragment2 as the
        // target.
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                clearAndPlaySound();
                BackStackRecord transaction = new BackStackRecord(A());
                transaction.f(R.id.fragment_place, new LevelSelectFragment2(), null, 1);
                transaction.e();
            }
        });

        levelList = view.findViewById(R.id.recyclerview);
        // Keeps the soft keyboard hidden for this screen's window.
        f0().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        levelList.setLayoutManager(new LinearLayoutManager(w()));
        levelList.g(new androidx.recyclerview.widget.m(g0()));

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        // Done and skip flags are strings. A level counts as done or skipped only when its value
        // is exactly "Level", and an absent key reads as empty, so it counts as neither.
        String stored_Level_done_1 = sharedPreferences.getString("Level_done_1", "");
        String stored_Level_done_2 = sharedPreferences.getString("Level_done_2", "");
        String stored_Level_done_3 = sharedPreferences.getString("Level_done_3", "");
        String stored_Level_done_4 = sharedPreferences.getString("Level_done_4", "");
        String stored_Level_done_5 = sharedPreferences.getString("Level_done_5", "");
        String stored_Level_done_6 = sharedPreferences.getString("Level_done_6", "");
        String stored_Level_done_7 = sharedPreferences.getString("Level_done_7", "");
        String stored_Level_done_8 = sharedPreferences.getString("Level_done_8", "");
        String stored_Level_done_9 = sharedPreferences.getString("Level_done_9", "");
        String stored_Level_done_10 = sharedPreferences.getString("Level_done_10", "");
        String stored_Level_skip_1 = sharedPreferences.getString("Level_skip_1", "");
        String stored_Level_skip_2 = sharedPreferences.getString("Level_skip_2", "");
        String stored_Level_skip_3 = sharedPreferences.getString("Level_skip_3", "");
        String stored_Level_skip_4 = sharedPreferences.getString("Level_skip_4", "");
        String stored_Level_skip_5 = sharedPreferences.getString("Level_skip_5", "");
        String stored_Level_skip_6 = sharedPreferences.getString("Level_skip_6", "");
        String stored_Level_skip_7 = sharedPreferences.getString("Level_skip_7", "");
        String stored_Level_skip_8 = sharedPreferences.getString("Level_skip_8", "");
        String stored_Level_skip_9 = sharedPreferences.getString("Level_skip_9", "");
        String stored_Level_skip_10 = sharedPreferences.getString("Level_skip_10", "");

        // Skip takes precedence over done, so a level with both flags set shows the red circle and
        // the "Skip" label. Level 1 shows green whether or not it is done, while levels 2 to 10
        // show circle_nul when neither flag is set.
        if (Objects.equals(stored_Level_skip_1, "Level")) {
            // The trailing spaces are part of the title key: level 1 ends in two spaces, levels 2
            // to 9 in one and level 10 in none. onItemClick compares against these exact strings,
            // so changing the padding here without changing it there stops the row from opening
            // anything.
            items.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 1  ", "Skip"));
        } else {
            if (Objects.equals(stored_Level_done_1, "Level")) {
                items.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 1  ", ""));
            } else {
                items.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 1  ", ""));
            }
        }
        // Levels 2 to 9 follow one pattern: red with "Skip" if skipped, otherwise green if done,
        // otherwise circle_nul with an empty label.
        if (Objects.equals(stored_Level_skip_2, "Level")) {
            items.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 2 ", "Skip"));
        } else {
            if (Objects.equals(stored_Level_done_2, "Level")) {
                items.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 2 ", ""));
            } else items.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 2 ", ""));
        }
        if (Objects.equals(stored_Level_skip_3, "Level")) {
            items.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 3 ", "Skip"));
        } else {
            if (Objects.equals(stored_Level_done_3, "Level")) {
                items.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 3 ", ""));
            } else items.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 3 ", ""));
        }
        if (Objects.equals(stored_Level_skip_4, "Level")) {
            items.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 4 ", "Skip"));
        } else {
            if (Objects.equals(stored_Level_done_4, "Level")) {
                items.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 4 ", ""));
            } else items.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 4 ", ""));
        }
        if (Objects.equals(stored_Level_skip_5, "Level")) {
            items.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 5 ", "Skip"));
        } else {
            if (Objects.equals(stored_Level_done_5, "Level")) {
                items.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 5 ", ""));
            } else items.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 5 ", ""));
        }
        if (Objects.equals(stored_Level_skip_6, "Level")) {
            items.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 6 ", "Skip"));
        } else {
            if (Objects.equals(stored_Level_done_6, "Level")) {
                items.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 6 ", ""));
            } else items.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 6 ", ""));
        }
        if (Objects.equals(stored_Level_skip_7, "Level")) {
            items.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 7 ", "Skip"));
        } else {
            if (Objects.equals(stored_Level_done_7, "Level")) {
                items.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 7 ", ""));
            } else items.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 7 ", ""));
        }
        if (Objects.equals(stored_Level_skip_8, "Level")) {
            items.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 8 ", "Skip"));
        } else {
            if (Objects.equals(stored_Level_done_8, "Level")) {
                items.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 8 ", ""));
            } else items.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 8 ", ""));
        }
        if (Objects.equals(stored_Level_skip_9, "Level")) {
            items.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 9 ", "Skip"));
        } else {
            if (Objects.equals(stored_Level_done_9, "Level")) {
                items.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 9 ", ""));
            } else items.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 9 ", ""));
        }
        // Level 10's title has no trailing space, which matches the check in onItemClick.
        if (Objects.equals(stored_Level_skip_10, "Level")) {
            items.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 10", "Skip"));
        } else {
            if (Objects.equals(stored_Level_done_10, "Level")) {
                items.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 10", ""));
            } else items.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 10", ""));
        }

        // The adapter gets this fragment as its ItemClickListener, so row taps arrive in
        // onItemClick with the tapped ListItem.
        ItemAdapter adapter = new ItemAdapter(items, this);
        levelList.setAdapter(adapter);
        this.titleText = (TextView) view.findViewById(R.id.text1);
        // Walks the decoration indices and calls d0 for each index whose N result is an instance
        // of the same class that was passed to g during setup.
        for (int i = 0; i < levelList.getItemDecorationCount(); i++) {
            if (levelList.N(i) instanceof androidx.recyclerview.widget.m) {
                levelList.d0(i);
            }
        }
        return view;
    }

    @Override
    public final void onItemClick(ListItem listItem) {
        // Flags are read again on each click instead of being taken from items, so the current
        // stored values decide. Skip flags are not read here, so only the done flag decides
        // whether a level opens.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        String stored_Level_done_1 = sharedPreferences.getString("Level_done_1", "");
        String stored_Level_done_2 = sharedPreferences.getString("Level_done_2", "");
        String stored_Level_done_3 = sharedPreferences.getString("Level_done_3", "");
        String stored_Level_done_4 = sharedPreferences.getString("Level_done_4", "");
        String stored_Level_done_5 = sharedPreferences.getString("Level_done_5", "");
        String stored_Level_done_6 = sharedPreferences.getString("Level_done_6", "");
        String stored_Level_done_7 = sharedPreferences.getString("Level_done_7", "");
        String stored_Level_done_8 = sharedPreferences.getString("Level_done_8", "");
        String stored_Level_done_9 = sharedPreferences.getString("Level_done_9", "");
        String stored_Level_done_10 = sharedPreferences.getString("Level_done_10", "");
        // Copies the tapped title into titleText; every check below reads it back from there.
        titleText.setText(listItem.title);


        // Level 1 opens app.level.LevelFragment in both branches, so it is always playable.
        if (titleText.getText().toString().equals(resources.getString(R.string.level) + " 1  ")) {
            if (Objects.equals(stored_Level_done_1, "Level")) {
                clearAndPlaySound();

                BackStackRecord transaction = new BackStackRecord(A());
                transaction.f(R.id.fragment_place, new app.level.LevelFragment(), null, 1);
                transaction.e();
            } else {
                clearAndPlaySound();
                BackStackRecord transaction = new BackStackRecord(A());
                transaction.f(R.id.fragment_place, new app.level.LevelFragment(), null, 1);
                transaction.e();
            }
        }

        // Levels 2 to 10 open only when their done flag equals "Level". For example, with
        // Level_done_3 unset, tapping "Level 3 " matches its block but starts no transaction and
        // plays no sound. The checks are separate ifs, but because each title carries a different
        // number, at most one matches per click.
        if (titleText.getText().toString().equals(resources.getString(R.string.level) + " 2 ")) {
            if (Objects.equals(stored_Level_done_2, "Level")) {
                clearAndPlaySound();
                BackStackRecord transaction = new BackStackRecord(A());
                // Level 2 opens MathLevelFragment.
                transaction.f(R.id.fragment_place, new MathLevelFragment(), null, 1);
                transaction.e();

            }
        }

        if (titleText.getText().toString().equals(resources.getString(R.string.level) + " 3 ")) {
            if (Objects.equals(stored_Level_done_3, "Level")) {
                clearAndPlaySound();
                BackStackRecord transaction = new BackStackRecord(A());
                transaction.f(R.id.fragment_place, new ImageQuestionFragment4(), null, 1);
                transaction.e();

            }
        }

        if (titleText.getText().toString().equals(resources.getString(R.string.level) + " 4 ")) {
            if (Objects.equals(stored_Level_done_4, "Level")) {
                clearAndPlaySound();
                BackStackRecord transaction = new BackStackRecord(A());
                // Levels 4 to 9 each open a different question or level fragment in the same way
                // as level 2.
                transaction.f(R.id.fragment_place, new QuestionFragment5(), null, 1);
                transaction.e();
            }
        }

        if (titleText.getText().toString().equals(resources.getString(R.string.level) + " 5 ")) {
            if (Objects.equals(stored_Level_done_5, "Level")) {
                clearAndPlaySound();
                BackStackRecord transaction = new BackStackRecord(A());
                transaction.f(R.id.fragment_place, new QuestionFragment6(), null, 1);
                transaction.e();

            }
        }

        if (titleText.getText().toString().equals(resources.getString(R.string.level) + " 6 ")) {
            if (Objects.equals(stored_Level_done_6, "Level")) {
                clearAndPlaySound();
                BackStackRecord transaction = new BackStackRecord(A());
                transaction.f(R.id.fragment_place, new QuestionFragment2(), null, 1);
                transaction.e();

            }
        }

        if (titleText.getText().toString().equals(resources.getString(R.string.level) + " 7 ")) {
            if (Objects.equals(stored_Level_done_7, "Level")) {
                clearAndPlaySound();
                BackStackRecord transaction = new BackStackRecord(A());
                transaction.f(R.id.fragment_place, new QuestionFragment3(), null, 1);
                transaction.e();

            }
        }

        if (titleText.getText().toString().equals(resources.getString(R.string.level) + " 8 ")) {
            if (Objects.equals(stored_Level_done_8, "Level")) {
                clearAndPlaySound();
                BackStackRecord transaction = new BackStackRecord(A());
                transaction.f(R.id.fragment_place, new ImageQuestionFragment2(), null, 1);
                transaction.e();

            }
        }

        if (titleText.getText().toString().equals(resources.getString(R.string.level) + " 9 ")) {
            if (Objects.equals(stored_Level_done_9, "Level")) {
                clearAndPlaySound();
                BackStackRecord transaction = new BackStackRecord(A());
                transaction.f(R.id.fragment_place, new Level2Fragment(), null, 1);
                transaction.e();

            }
        }
        // Level 10 opens NumberPuzzleFragment, and its title is matched with no trailing space.
        if (titleText.getText().toString().equals(resources.getString(R.string.level) + " 10")) {
            if (Objects.equals(stored_Level_done_10, "Level")) {
                clearAndPlaySound();
                BackStackRecord transaction = new BackStackRecord(A());
                transaction.f(R.id.fragment_place, new NumberPuzzleFragment(), null, 1);
                transaction.e();

            }
        }

    }


    /**
     * Must run before each transaction that replaces this screen: it restores the main layout
     * hidden in onCreateView and passes each fragment currently held by the manager to
     * FragmentHelper.removeFragment.
     */
    public final void clearAndPlaySound() {

        ((Brain_Teaser) f0()).showMainLayout();

        // Removal happens here, before the caller builds its transaction, which is why every
        // navigation path calls this method first.
        for (Fragment f : A().M()) {
            FragmentHelper.removeFragment(A(), f);
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        // Sound_Check defaults to true, so the sound plays unless the setting has been stored as
        // false.
        boolean stored_Sound_Check = sharedPreferences.getBoolean("Sound_Check", true);

        if (stored_Sound_Check) {
            // A new MediaPlayer is created on every call and is released when playback completes.
            MediaPlayer mp = MediaPlayer.create(w(), R.raw.sound3);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    // The player is not kept in a field, so this callback is the only place it
                    // gets released.
                    player.release();
                }
            });
            mp.start();
        }
    }

}
