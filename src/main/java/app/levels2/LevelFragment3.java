/*
 * Builds the page listing levels 41 through 50 and routes a tap on a row to that level's question
 * screen. onCreateView reads the per-level "Level_done_N" and "Level_skip_N" strings from the
 * default SharedPreferences. It turns each level into a ListItem with a status circle and hands
 * the list to an ItemAdapter, with this fragment as its click listener. onItemClick rereads the
 * done flags and opens a level only when its flag equals "Level". Every way off the page (back,
 * the left and right arrows, or opening a level) first calls resetBackStack, then adds the next
 * fragment into R.id.fragment_place.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m;

import com.norvozo.brainteaser.Brain_Teaser;
import com.norvozo.brainteaser.R;

import app.coin.ItemAdapter;
import app.coin.ListItem;
import app.coin.LocaleHelper;
import app.format.CoinFormatter;
import app.fragments.FragmentHelper;
import app.level5.FourTextFragment;
import app.level5.ImageQuestionFragment;
import app.level5.ImageQuestionFragment2;
import app.level5.ImageQuestionFragment3;
import app.level5.KeyboardQuestionFragment;
import app.level5.KeypadQuestionFragment;
import app.level5.LevelFragment;
import app.level5.LevelFragment2;
import app.level5.MathQuizFragment;
import app.level5.PuzzleFragment;
import app.questionui.TextFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Registers itself as the ItemAdapter click listener in onCreateView, so taps on list rows arrive
 * in onItemClick.
 */
public class LevelFragment3 extends Fragment implements ItemAdapter.ItemClickListener{
    /**
     * Assigned in onCreateView and used only there.
     */
    public RecyclerView levelList;
    /**
     * Rows for levels 41 to 50, appended in ascending order by onCreateView; the adapter is built
     * over this list, so position 0 is level 41 and position 9 is level 50.
     */
    public ArrayList<ListItem> items = new ArrayList<>();
    /**
     * Holder for the tapped row's title: onItemClick writes the title here and then reads it back
     * as the text it compares, so onCreateView must have set it before any click arrives.
     */
    public TextView titleText;
    /**
     * Resources for the saved language, set in onCreateView; the row labels and the comparisons in
     * onItemClick both pass through R.string.level from this same object.
     */
    public Resources res;
    public static final int initialLevel = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState){
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        View view = inflater.inflate(R.layout.level_frag,parent,false);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        // Language_save defaults to an empty string, which is passed unchanged to
        // LocaleHelper.setLocale; the resources of the returned context drive every localized
        // string on this page.
        String language_save = preferences.getString("Language_save", "");
        // Coin_plus is stored as a string and defaults to "0" when absent; CoinFormatter formats
        // it for the counter in the header.
        String show_coin_plus = preferences.getString("Coin_plus", "0");
        TextView coin_plus = view.findViewById(R.id.coin_plus);
        coin_plus.setText(CoinFormatter.format(show_coin_plus));
        Context context = getContext();
        res = LocaleHelper.setLocale(context, language_save).getResources();
        TextView setting_text = view.findViewById(R.id.setting_text);
        // The heading is read through Html.fromHtml, so markup inside the string resource renders
        // as styled text.
        setting_text.setText(Html.fromHtml(res.getString(R.string.levels)));
        ((Brain_Teaser) requireActivity()).hideMainLayout();
        ImageView back = view.findViewById(R.id.back);
        // Back returns to the app.levels LevelFragment2 page; the fully qualified name keeps it
        // apart from the imported app.level5.LevelFragment2 that level 47 opens.
        back.setOnClickListener(v -> {
            resetBackStack();
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_place, new app.levels.LevelFragment2(), null);
            transaction.commit();
        });
        ImageView left = view.findViewById(R.id.left);
        // The left and right arrows switch to neighbouring level list pages; like back, each
        // clears the current fragments before adding the new one.
        left.setOnClickListener(v -> {
            resetBackStack();
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_place, new LevelListFragment2(), null);
            transaction.commit();
        });
        ImageView right = view.findViewById(R.id.right);
        right.setOnClickListener(v -> {
            resetBackStack();
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_place, new LevelListFragment3(), null);
            transaction.commit();
        });
        // A vertical LinearLayoutManager is set just below; RecyclerView lays out no rows without
        // a layout manager.
        levelList = view.findViewById(R.id.recyclerview);
        // Keeps the soft keyboard hidden when this page is shown.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        levelList.setLayoutManager(new LinearLayoutManager(getContext()));
        levelList.g(new m(requireContext()));
        // Each level has two independent flags stored as strings. A flag counts as set only when
        // it equals "Level" exactly; a missing key reads as an empty string and counts as unset.
        SharedPreferences preferences1 = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        String level_done_41 = preferences1.getString("Level_done_41", "");
        String level_done_42 = preferences1.getString("Level_done_42", "");
        String level_done_43 = preferences1.getString("Level_done_43", "");
        String level_done_44 = preferences1.getString("Level_done_44", "");
        String level_done_45 = preferences1.getString("Level_done_45", "");
        String level_done_46 = preferences1.getString("Level_done_46", "");
        String level_done_47 = preferences1.getString("Level_done_47", "");
        String level_done_48 = preferences1.getString("Level_done_48", "");
        String level_done_49 = preferences1.getString("Level_done_49", "");
        String level_done_50 = preferences1.getString("Level_done_50", "");
        String level_skip_41 = preferences1.getString("Level_skip_41", "");
        String level_skip_42 = preferences1.getString("Level_skip_42", "");
        String level_skip_43 = preferences1.getString("Level_skip_43", "");
        String level_skip_44 = preferences1.getString("Level_skip_44", "");
        String level_skip_45 = preferences1.getString("Level_skip_45", "");
        String level_skip_46 = preferences1.getString("Level_skip_46", "");
        String level_skip_47 = preferences1.getString("Level_skip_47", "");
        String level_skip_48 = preferences1.getString("Level_skip_48", "");
        String level_skip_49 = preferences1.getString("Level_skip_49", "");
        String level_skip_50 = preferences1.getString("Level_skip_50", "");
        // Skip is checked before done, so a level carrying both flags still shows the red circle
        // with "Skip". For level 41 with Level_skip_41 = "Level" the row is circle_red, the level
        // label plus " 41", and "Skip". With only Level_done_41 = "Level" it is circle_green with
        // an empty third field. With neither key saved it is circle_nul.
        if (Objects.equals(level_skip_41, "Level")) {
            items.add(new ListItem(R.drawable.circle_red, res.getString(R.string.level) + " 41", "Skip"));
        } else {
            if (Objects.equals(level_done_41, "Level")) {
                items.add(new ListItem(R.drawable.circle_green, res.getString(R.string.level) + " 41", ""));
            } else {
                items.add(new ListItem(R.drawable.circle_nul, res.getString(R.string.level) + " 41", ""));
            }
        }
        if (Objects.equals(level_skip_42, "Level")) {
            items.add(new ListItem(R.drawable.circle_red, res.getString(R.string.level) + " 42", "Skip"));
        } else {
            if (Objects.equals(level_done_42, "Level")) {
                items.add(new ListItem(R.drawable.circle_green, res.getString(R.string.level) + " 42", ""));
            } else {
                items.add(new ListItem(R.drawable.circle_nul, res.getString(R.string.level) + " 42", ""));
            }
        }
        if (Objects.equals(level_skip_43, "Level")) {
            items.add(new ListItem(R.drawable.circle_red, res.getString(R.string.level) + " 43", "Skip"));
        } else {
            if (Objects.equals(level_done_43, "Level")) {
                items.add(new ListItem(R.drawable.circle_green, res.getString(R.string.level) + " 43", ""));
            } else {
                items.add(new ListItem(R.drawable.circle_nul, res.getString(R.string.level) + " 43", ""));
            }
        }
        if (Objects.equals(level_skip_44, "Level")) {
            items.add(new ListItem(R.drawable.circle_red, res.getString(R.string.level) + " 44", "Skip"));
        } else {
            if (Objects.equals(level_done_44, "Level")) {
                items.add(new ListItem(R.drawable.circle_green, res.getString(R.string.level) + " 44", ""));
            } else {
                items.add(new ListItem(R.drawable.circle_nul, res.getString(R.string.level) + " 44", ""));
            }
        }
        if (Objects.equals(level_skip_45, "Level")) {
            items.add(new ListItem(R.drawable.circle_red, res.getString(R.string.level) + " 45", "Skip"));
        } else {
            if (Objects.equals(level_done_45, "Level")) {
                items.add(new ListItem(R.drawable.circle_green, res.getString(R.string.level) + " 45", ""));
            } else {
                items.add(new ListItem(R.drawable.circle_nul, res.getString(R.string.level) + " 45", ""));
            }
        }
        if (Objects.equals(level_skip_46, "Level")) {
            items.add(new ListItem(R.drawable.circle_red, res.getString(R.string.level) + " 46", "Skip"));
        } else {
            if (Objects.equals(level_done_46, "Level")) {
                items.add(new ListItem(R.drawable.circle_green, res.getString(R.string.level) + " 46", ""));
            } else {
                items.add(new ListItem(R.drawable.circle_nul, res.getString(R.string.level) + " 46", ""));
            }
        }
        if (Objects.equals(level_skip_47, "Level")) {
            items.add(new ListItem(R.drawable.circle_red, res.getString(R.string.level) + " 47", "Skip"));
        } else {
            if (Objects.equals(level_done_47, "Level")) {
                items.add(new ListItem(R.drawable.circle_green, res.getString(R.string.level) + " 47", ""));
            } else {
                items.add(new ListItem(R.drawable.circle_nul, res.getString(R.string.level) + " 47", ""));
            }
        }
        if (Objects.equals(level_skip_48, "Level")) {
            items.add(new ListItem(R.drawable.circle_red, res.getString(R.string.level) + " 48", "Skip"));
        } else {
            if (Objects.equals(level_done_48, "Level")) {
                items.add(new ListItem(R.drawable.circle_green, res.getString(R.string.level) + " 48", ""));
            } else {
                items.add(new ListItem(R.drawable.circle_nul, res.getString(R.string.level) + " 48", ""));
            }
        }
        if (Objects.equals(level_skip_49, "Level")) {
            items.add(new ListItem(R.drawable.circle_red, res.getString(R.string.level) + " 49", "Skip"));
        } else {
            if (Objects.equals(level_done_49, "Level")) {
                items.add(new ListItem(R.drawable.circle_green, res.getString(R.string.level) + " 49", ""));
            } else {
                items.add(new ListItem(R.drawable.circle_nul, res.getString(R.string.level) + " 49", ""));
            }
        }
        // Last of ten identical blocks. Adding a level to this page means adding both preference
        // reads above, another block here, and a matching branch in onItemClick.
        if (Objects.equals(level_skip_50, "Level")) {
            items.add(new ListItem(R.drawable.circle_red, res.getString(R.string.level) + " 50", "Skip"));
        } else {
            if (Objects.equals(level_done_50, "Level")) {
                items.add(new ListItem(R.drawable.circle_green, res.getString(R.string.level) + " 50", ""));
            } else {
                items.add(new ListItem(R.drawable.circle_nul, res.getString(R.string.level) + " 50", ""));
            }
        }
        // Created after all ten rows are added, so the adapter starts with the full list; passing
        // this makes onItemClick the tap handler.
        ItemAdapter itemAdapter = new ItemAdapter(items, this);
        levelList.setAdapter(itemAdapter);
        // text1 comes from this page's layout and, in the code shown, serves only as storage for
        // the tapped title in onItemClick.
        titleText = view.findViewById(R.id.text1);
        // Drop the divider decorations again
        for (int i = 0; i < levelList.getItemDecorationCount(); i++) {
            if (levelList.N(i) instanceof m) {
                levelList.d0(i);
            }
        }
        return view;
    }


    /**
     * Only levels whose Level_done flag equals "Level" open. A tap on a skipped level that was
     * never completed, or on an untouched one, does nothing. Skip flags are not read here, so a
     * level with both flags set opens even though its row shows "Skip".
     */
    @Override
    public void onItemClick(ListItem item) {
        // Done flags are read again on each click rather than reused from onCreateView, so a value
        // saved while this page is showing is taken into account.
        SharedPreferences preferences1 = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        String level_done_41 = preferences1.getString("Level_done_41", "");
        String level_done_42 = preferences1.getString("Level_done_42", "");
        String level_done_43 = preferences1.getString("Level_done_43", "");
        String level_done_44 = preferences1.getString("Level_done_44", "");
        String level_done_45 = preferences1.getString("Level_done_45", "");
        String level_done_46 = preferences1.getString("Level_done_46", "");
        String level_done_47 = preferences1.getString("Level_done_47", "");
        String level_done_48 = preferences1.getString("Level_done_48", "");
        String level_done_49 = preferences1.getString("Level_done_49", "");
        String level_done_50 = preferences1.getString("Level_done_50", "");
        // Each branch compares the text read back from titleText, not item.title directly. It does
        // so through TextFormatter.matches, passing the localized level string resource, a fresh
        // StringBuilder and a suffix such as " 43".
        titleText.setText(item.title);
        // The branches are separate ifs rather than else-ifs, so every condition is evaluated on
        // each tap. Each pairs one suffix with one screen, from 41 PuzzleFragment to 50
        // ImageQuestionFragment. For a tap on level 43 with Level_done_43 = "Level", the " 43"
        // branch is the one written for it, and it adds MathQuizFragment.
        if (TextFormatter.matches(res, R.string.level, new StringBuilder(), " 41", titleText.getText().toString()) && Objects.equals(level_done_41, "Level")) {
            resetBackStack();
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_place, new PuzzleFragment(), null);
            transaction.commit();
        }
        if (TextFormatter.matches(res, R.string.level, new StringBuilder(), " 42", titleText.getText().toString()) && Objects.equals(level_done_42, "Level")) {
            resetBackStack();
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_place, new FourTextFragment(), null);
            transaction.commit();
        }
        if (TextFormatter.matches(res, R.string.level, new StringBuilder(), " 43", titleText.getText().toString()) && Objects.equals(level_done_43, "Level")) {
            resetBackStack();
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_place, new MathQuizFragment(), null);
            transaction.commit();
        }
        if (TextFormatter.matches(res, R.string.level, new StringBuilder(), " 44", titleText.getText().toString()) && Objects.equals(level_done_44, "Level")) {
            resetBackStack();
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_place, new ImageQuestionFragment2(), null);
            transaction.commit();
        }
        if (TextFormatter.matches(res, R.string.level, new StringBuilder(), " 45", titleText.getText().toString()) && Objects.equals(level_done_45, "Level")) {
            resetBackStack();
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_place, new KeypadQuestionFragment(), null);
            transaction.commit();
        }
        if (TextFormatter.matches(res, R.string.level, new StringBuilder(), " 46", titleText.getText().toString()) && Objects.equals(level_done_46, "Level")) {
            resetBackStack();
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            // LevelFragment here and LevelFragment2 in the next branch are the app.level5 classes
            // imported above, not pages of this package.
            transaction.add(R.id.fragment_place, new LevelFragment(), null);
            transaction.commit();
        }
        if (TextFormatter.matches(res, R.string.level, new StringBuilder(), " 47", titleText.getText().toString()) && Objects.equals(level_done_47, "Level")) {
            resetBackStack();
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_place, new LevelFragment2(), null);
            transaction.commit();
        }
        if (TextFormatter.matches(res, R.string.level, new StringBuilder(), " 48", titleText.getText().toString()) && Objects.equals(level_done_48, "Level")) {
            resetBackStack();
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_place, new KeyboardQuestionFragment(), null);
            transaction.commit();
        }
        if (TextFormatter.matches(res, R.string.level, new StringBuilder(), " 49", titleText.getText().toString()) && Objects.equals(level_done_49, "Level")) {
            resetBackStack();
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_place, new ImageQuestionFragment3(), null);
            transaction.commit();
        }
        if (TextFormatter.matches(res, R.string.level, new StringBuilder(), " 50", titleText.getText().toString()) && Objects.equals(level_done_50, "Level")) {
            resetBackStack();
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_place, new ImageQuestionFragment(), null);
            transaction.commit();
        }
    }

    /**
     * Shared by every navigation path out of this page. It shows the main layout again, passes
     * each fragment the parent manager currently holds to FragmentHelper.removeFragment, then plays
     * the click sound.
     */
    public void resetBackStack() {
        ((Brain_Teaser) requireActivity()).showMainLayout();
        // The list from getFragments includes this fragment, since it was added through the same
        // parent manager, so leaving the page removes it too; callers add the next fragment
        // afterwards in a new transaction.
        FragmentManager fragmentManager = getParentFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            FragmentHelper.removeFragment(getParentFragmentManager(), fragment);
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        // Sound_Check defaults to true, so the click sound plays unless the setting was saved as
        // false.
        boolean soundOn = preferences.getBoolean("Sound_Check", true);
        if (soundOn) {
            MediaPlayer sound = MediaPlayer.create(getContext(), R.raw.sound3);
            // Each click creates a new MediaPlayer and keeps no reference to it; releasing it in
            // the completion listener frees it once the sound finishes.
            sound.setOnCompletionListener(MediaPlayer::release);
            sound.start();
        }
    }
}
