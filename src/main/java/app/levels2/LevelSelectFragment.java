/*
 * Shows a list of ten levels, 101 to 110, each marked by a colored circle that comes from saved
 * preference values, and opens that level's screen when a finished level is tapped. onCreateView
 * reads the language, the coin count and each level's done and skip keys from the default
 * SharedPreferences. It builds one ListItem per level and hands the list to an ItemAdapter, with
 * this fragment as the click listener. onItemClick rereads the done keys and matches the tapped
 * title against titles rebuilt from the same localized resources, so both methods need the title
 * strings to be identical. Every navigation path, from the back and arrow buttons or a tapped row,
 * first runs popFragmentsAndPlaySound and then builds a transaction over R.id.fragment_place.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.a_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvozo.brainteaser.Brain_Teaser;
import com.norvozo.brainteaser.R;

import app.coin.ItemAdapter;
import app.coin.ListItem;
import app.coin.LocaleHelper;
import app.format.CoinFormatter;
import app.fragments.FragmentHelper;
import app.levels.LevelFragment2;
import app.puzzle.LevelFragment;
import app.puzzle.LevelFragment3;
import app.puzzle.QuestionFragment;
import app.puzzle.QuestionFragment2;
import app.puzzle.QuestionFragment3;
import app.puzzle.QuestionFragment4;
import app.puzzle.QuestionFragment5;
import app.puzzle.QuestionFragment6;
import app.puzzle.QuestionFragment7;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as its own ItemAdapter click listener, so taps on list rows arrive in onItemClick.
 */
public class LevelSelectFragment extends Fragment implements ItemAdapter.ItemClickListener {
    public RecyclerView levelList;
    /**
     * Resources of the context returned by LocaleHelper.setLocale for the saved language. Set in
     * onCreateView and reused in onItemClick, so both methods build level titles from the same
     * localized R.string.level.
     */
    public Resources resources;
    /**
     * Assigned in onCreateView. onItemClick writes the tapped title here and reads it back, so
     * onItemClick needs onCreateView to have run first or this field is still null.
     */
    public TextView titleText;

    /**
     * Public no-argument constructor, which AndroidX needs so it can recreate the fragment by
     * reflection.
     */
    public LevelSelectFragment() {
    }

    /**
     * Raw list of ListItem rows handed to ItemAdapter; onCreateView appends ten rows to it, in
     * order 101 to 110.
     */
    public ArrayList levelItems = new ArrayList<>();
    public static final int ZERO = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the returned view is attached by the Fragment
        // framework, not here.
        View view = inflater.inflate(R.layout.level_frag, container, false);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        String language = prefs.getString("Language_save", "");

        // A missing Coin_plus key reads as "0", and that string is what CoinFormatter receives.
        String coin_plus = prefs.getString("Coin_plus", "0");

        TextView CoinPlus = view.findViewById(R.id.coin_plus);
        CoinPlus.setText(CoinFormatter.format(coin_plus));

        // Strings below come from this locale-specific context's resources instead of the
        // fragment's own, so the screen follows the language saved under Language_save.
        Context context1 = LocaleHelper.setLocale(w(), language);
        resources = context1.getResources();

        TextView settingText = view.findViewById(R.id.setting_text);
        // Html.fromHtml renders any markup held in the levels string instead of showing the tags
        // as text.
        settingText.setText(Html.fromHtml(resources.getString(R.string.levels)));

        ((Brain_Teaser) f0()).hideMainLayout();

        // The unqualified LevelFragment2 opened by the back button is app.levels.LevelFragment2
        // from the import, because a single-type import shadows a same-named class in this
        // package.
        ImageView back = view.findViewById(R.id.back);
        back.setOnClickListener(view1 -> {
            // Runs before the transaction is built, so the main layout is shown again, held
            // fragments pass through FragmentHelper.removeFragment and the click sound starts
            // before the next screen's fragment is created.
            popFragmentsAndPlaySound();

            a0_2 fragmentManager = A();
            a_2 transaction = new a_2(fragmentManager);
            transaction.f(R.id.fragment_place, new LevelFragment2(), null, 1);
            transaction.e();
        });

        // The left arrow leads to LevelListFragment from this package.
        ImageView left = view.findViewById(R.id.left);
        left.setOnClickListener(view12 -> {
            popFragmentsAndPlaySound();

            a0_2 fragmentManager = A();
            a_2 transaction = new a_2(fragmentManager);
            transaction.f(R.id.fragment_place, new LevelListFragment(), null, 1);
            transaction.e();
        });

        // The right arrow names app.levels2.LevelFragment2 in full: the class in this package, not
        // the one the back button opens.
        ImageView right = view.findViewById(R.id.right);
        right.setOnClickListener(view13 -> {
            popFragmentsAndPlaySound();

            a0_2 fragmentManager = A();
            a_2 transaction = new a_2(fragmentManager);
            transaction.f(R.id.fragment_place, new app.levels2.LevelFragment2(), null, 1);
            transaction.e();
        });

        // Find the level list view
        levelList = view.findViewById(R.id.recyclerview);

        // Keep the soft keyboard hidden
        f0().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // LinearLayoutManager with no orientation given stacks the rows vertically.
        levelList.setLayoutManager(new LinearLayoutManager(w()));
        levelList.g(new androidx.recyclerview.widget.m(g0()));

        // Each level has two keys, Level_done_N and Level_skip_N. Only the exact value "Level"
        // counts as set, and a missing key reads as an empty string, which is never equal to it.
        SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(f0());
        String level_done_101 = prefs2.getString("Level_done_101", "");
        String level_skip_101 = prefs2.getString("Level_skip_101", "");

        String level_done_102 = prefs2.getString("Level_done_102", "");
        String level_skip_102 = prefs2.getString("Level_skip_102", "");

        String level_done_103 = prefs2.getString("Level_done_103", "");
        String level_skip_103 = prefs2.getString("Level_skip_103", "");

        String level_done_104 = prefs2.getString("Level_done_104", "");
        String level_skip_104 = prefs2.getString("Level_skip_104", "");

        String level_done_105 = prefs2.getString("Level_done_105", "");
        String level_skip_105 = prefs2.getString("Level_skip_105", "");

        String level_done_106 = prefs2.getString("Level_done_106", "");
        String level_skip_106 = prefs2.getString("Level_skip_106", "");

        String level_done_107 = prefs2.getString("Level_done_107", "");
        String level_skip_107 = prefs2.getString("Level_skip_107", "");

        String level_done_108 = prefs2.getString("Level_done_108", "");
        String level_skip_108 = prefs2.getString("Level_skip_108", "");

        String level_done_109 = prefs2.getString("Level_done_109", "");
        String level_skip_109 = prefs2.getString("Level_skip_109", "");

        String level_done_110 = prefs2.getString("Level_done_110", "");
        String level_skip_110 = prefs2.getString("Level_skip_110", "");

        // Set color for level name item 1
        if (Objects.equals(level_skip_101, "Level")) {
            // Skip is checked before done: the row is red with a "Skip" label, else green, else
            // the neutral circle. For example, with both Level_skip_104 and Level_done_104 equal
            // to "Level", row 104 is red and labeled Skip.
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 101  ", "Skip"));
        } else if (Objects.equals(level_done_101, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 101  ", ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 101  ", ""));
        }

        // Set color for level name item 2
        if (Objects.equals(level_skip_102, "Level")) {
            // Title trailing spaces differ by row: two after 101, one after 102 to 109 and none
            // after 110. onItemClick compares against these exact strings, so any change to a
            // title must be made in both methods.
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 102 ", "Skip"));
        } else if (Objects.equals(level_done_102, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 102 ", ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 102 ", ""));
        }

        // Set color for level name item 3
        if (Objects.equals(level_skip_103, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 103 ", "Skip"));
        } else if (Objects.equals(level_done_103, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 103 ", ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 103 ", ""));
        }

        // Set color for level name item 4
        if (Objects.equals(level_skip_104, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 104 ", "Skip"));
        } else if (Objects.equals(level_done_104, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 104 ", ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 104 ", ""));
        }

        // Set color for level name item 5
        if (Objects.equals(level_skip_105, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 105 ", "Skip"));
        } else if (Objects.equals(level_done_105, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 105 ", ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 105 ", ""));
        }

        // Set color for level name item 6
        if (Objects.equals(level_skip_106, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 106 ", "Skip"));
        } else if (Objects.equals(level_done_106, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 106 ", ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 106 ", ""));
        }

        // Set color for level name item 7
        if (Objects.equals(level_skip_107, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 107 ", "Skip"));
        } else if (Objects.equals(level_done_107, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 107 ", ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 107 ", ""));
        }

        // Set color for level name item 8
        if (Objects.equals(level_skip_108, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 108 ", "Skip"));
        } else if (Objects.equals(level_done_108, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 108 ", ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 108 ", ""));
        }

        // Set color for level name item 9
        if (Objects.equals(level_skip_109, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 109 ", "Skip"));
        } else if (Objects.equals(level_done_109, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 109 ", ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 109 ", ""));
        }

        // Set color for level name item 10
        if (Objects.equals(level_skip_110, "Level")) {
            // Row 110 has no trailing space, which matches the comparison for 110 in onItemClick.
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 110", "Skip"));
        } else if (Objects.equals(level_done_110, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 110", ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 110", ""));
        }

        ItemAdapter adapter = new ItemAdapter(levelItems, this); // Pass the reference to the levelItems list and the click listener
        levelList.setAdapter(adapter);

        titleText = view.findViewById(R.id.text1);

        for (int i = 0; i < levelList.getItemDecorationCount(); i++) {
            if (levelList.N(i) instanceof androidx.recyclerview.widget.m) {
                levelList.d0(i);
            }
        }

        return view;
    }

    // Implement the onItemClick method from the ItemClickListener interface
    @Override
    public final void onItemClick(ListItem item) {
        // Only the done keys are read here; skip keys play no part. A row opens its level only
        // when its Level_done_N value is "Level", so a row without that value, red or neutral,
        // does nothing when tapped.
        SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(f0());
        String level_done_101 = prefs2.getString("Level_done_101", "");

        String level_done_102 = prefs2.getString("Level_done_102", "");

        String level_done_103 = prefs2.getString("Level_done_103", "");

        String level_done_104 = prefs2.getString("Level_done_104", "");

        String level_done_105 = prefs2.getString("Level_done_105", "");

        String level_done_106 = prefs2.getString("Level_done_106", "");

        String level_done_107 = prefs2.getString("Level_done_107", "");

        String level_done_108 = prefs2.getString("Level_done_108", "");

        String level_done_109 = prefs2.getString("Level_done_109", "");

        String level_done_110 = prefs2.getString("Level_done_110", "");

        // The tapped title is shown in titleText and then read back as a String, so every
        // comparison below works on the text the TextView holds.
        titleText.setText(item.title);
        String level = titleText.getText().toString();

        // These are separate ifs, not else-if, but the ten titles are all different, so each tap
        // matches at most one of them.
        if (level.equals(resources.getString(R.string.level) + " 101  ") && Objects.equals(level_done_101, "Level")) {
            popFragmentsAndPlaySound();

            // Open the selected level
            a0_2 fragmentManager = A();
            a_2 transaction = new a_2(fragmentManager);
            // Level numbers do not follow the screen class names. 101 opens QuestionFragment, 102
            // LevelFragment, 103 app.puzzle.LevelFragment2, and 110 QuestionFragment2.
            transaction.f(R.id.fragment_place, new QuestionFragment(), null, 1);
            transaction.e();
        }
        level = titleText.getText().toString();
        if (level.equals(resources.getString(R.string.level) + " 102 ") && Objects.equals(level_done_102, "Level")) {
            popFragmentsAndPlaySound();

            // Open the selected level
            a0_2 fragmentManager = A();
            a_2 transaction = new a_2(fragmentManager);
            transaction.f(R.id.fragment_place, new LevelFragment(), null, 1);
            transaction.e();
        }
        level = titleText.getText().toString();
        if (level.equals(resources.getString(R.string.level) + " 103 ") && Objects.equals(level_done_103, "Level")) {
            popFragmentsAndPlaySound();

            // Open the selected level
            a0_2 fragmentManager = A();
            a_2 transaction = new a_2(fragmentManager);
            // Fully qualified because the imported LevelFragment2 comes from app.levels. This is
            // the third class of that name that this fragment can open.
            transaction.f(R.id.fragment_place, new app.puzzle.LevelFragment2(), null, 1);
            transaction.e();
        }
        level = titleText.getText().toString();
        if (level.equals(resources.getString(R.string.level) + " 104 ") && Objects.equals(level_done_104, "Level")) {
            popFragmentsAndPlaySound();

            // Open the selected level
            a0_2 fragmentManager = A();
            a_2 transaction = new a_2(fragmentManager);
            // 104 to 107 open QuestionFragment3 through QuestionFragment6 in order.
            transaction.f(R.id.fragment_place, new QuestionFragment3(), null, 1);
            transaction.e();
        }
        level = titleText.getText().toString();
        if (level.equals(resources.getString(R.string.level) + " 105 ") && Objects.equals(level_done_105, "Level")) {
            popFragmentsAndPlaySound();

            // Open the selected level
            a0_2 fragmentManager = A();
            a_2 transaction = new a_2(fragmentManager);
            transaction.f(R.id.fragment_place, new QuestionFragment4(), null, 1);
            transaction.e();
        }
        level = titleText.getText().toString();
        if (level.equals(resources.getString(R.string.level) + " 106 ") && Objects.equals(level_done_106, "Level")) {
            popFragmentsAndPlaySound();

            // Open the selected level
            a0_2 fragmentManager = A();
            a_2 transaction = new a_2(fragmentManager);
            transaction.f(R.id.fragment_place, new QuestionFragment5(), null, 1);
            transaction.e();
        }
        level = titleText.getText().toString();
        if (level.equals(resources.getString(R.string.level) + " 107 ") && Objects.equals(level_done_107, "Level")) {
            popFragmentsAndPlaySound();

            // Open the selected level
            a0_2 fragmentManager = A();
            a_2 transaction = new a_2(fragmentManager);
            transaction.f(R.id.fragment_place, new QuestionFragment6(), null, 1);
            transaction.e();
        }
        level = titleText.getText().toString();
        if (level.equals(resources.getString(R.string.level) + " 108 ") && Objects.equals(level_done_108, "Level")) {
            popFragmentsAndPlaySound();

            // Open the selected level
            a0_2 fragmentManager = A();
            a_2 transaction = new a_2(fragmentManager);
            // 108 opens LevelFragment3 from app.puzzle, between the screens for 107 and 109.
            transaction.f(R.id.fragment_place, new LevelFragment3(), null, 1);
            transaction.e();
        }
        level = titleText.getText().toString();
        if (level.equals(resources.getString(R.string.level) + " 109 ") && Objects.equals(level_done_109, "Level")) {
            popFragmentsAndPlaySound();

            // Open the selected level
            a0_2 fragmentManager = A();
            a_2 transaction = new a_2(fragmentManager);
            transaction.f(R.id.fragment_place, new QuestionFragment7(), null, 1);
            transaction.e();
        }
        level = titleText.getText().toString();
        // Compares with " 110" and no trailing space, as built for row 110 in onCreateView.
        if (level.equals(resources.getString(R.string.level) + " 110") && Objects.equals(level_done_110, "Level")) {
            popFragmentsAndPlaySound();

            // Open the selected level
            a0_2 fragmentManager = A();
            a_2 transaction = new a_2(fragmentManager);
            transaction.f(R.id.fragment_place, new QuestionFragment2(), null, 1);
            transaction.e();
        }
    }


    /**
     * Shows the host's main layout again, runs every fragment currently held by the manager
     * through FragmentHelper.removeFragment, and then plays the click sound.
     */
    public final void popFragmentsAndPlaySound() {
        ((Brain_Teaser) f0()).showMainLayout();

        a0_2 fragmentManager = A();
        // The fragment list is taken once before the loop, so changes made by removeFragment do not
        // alter the fragments being visited.
        List<Fragment> fragments = fragmentManager.M();
        for (Fragment fragment : fragments) {
            FragmentHelper.removeFragment(A(), fragment); }

        // Sound_Check defaults to true, so the sound plays when the preference has never been
        // saved.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        boolean Sound_Check = prefs.getBoolean("Sound_Check", true);
        if (Sound_Check) {
            // Play the sound effect
            MediaPlayer sound = MediaPlayer.create(w(), R.raw.sound3);
            // A new MediaPlayer is created on each call. Releasing it in its completion listener
            // frees it once the clip ends, so the fragment never holds a reference to it.
            sound.setOnCompletionListener(MediaPlayer::release);
            sound.start();
        }
    }
}
