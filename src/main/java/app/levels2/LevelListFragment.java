/*
 * Shows levels 91 to 100 as a list, each with a coloured marker built from flags in the default
 * shared preferences, and opens a level's screen when its row is tapped. onCreateView inflates the
 * layout, localizes strings into the resources field, fills levelItems and hands them to an
 * ItemAdapter with this fragment as the click listener. onItemClick later reads resources and
 * levelText, so it relies on onCreateView having run first. Every navigation path, whether a
 * header button or a row, first calls resetBackStack and then adds the target fragment to
 * R.id.fragment_place in a new transaction.
 */
package app.levels2;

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
import androidx.fragment.app.FragmentStrings;
import androidx.recyclerview.widget.DividerItemDecoration;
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
import app.questionui.TextFormatter;
import app.quiz2.LevelFragment;
import app.quiz2.MissingNumberFragment;
import app.quiz2.QuestionFragment;
import app.quiz2.QuestionFragment2;
import app.quiz2.QuestionFragment3;
import app.quiz2.QuestionFragment4;
import app.quiz2.QuizFragment;
import app.quiz2.PuzzleFragment;
import app.quiz2.LevelFragment3;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Acts as its own row click listener: the adapter built in onCreateView receives this instance and
 * reports taps through onItemClick.
 */
public class LevelListFragment extends Fragment implements ItemAdapter.ItemClickListener {
    /**
     * Rows in display order, one per level from 91 to 100, filled in onCreateView and passed to
     * the adapter.
     */
    public ArrayList<ListItem> levelItems = new ArrayList<>();
    /**
     * Localized resources set in onCreateView. Row titles and the label checks in onItemClick both
     * come from here, so they use the same language.
     */
    public Resources resources;
    /**
     * Used as the default stored coin value when no "Coin_plus" entry exists, giving the string
     * "0".
     */
    public static final int DEFAULT_LEVEL = 0;
    /**
     * Receives the title of the last tapped row, and onItemClick reads its text back for the level
     * checks.
     */
    public TextView levelText;
    public RecyclerView recyclerView;

    public LevelListFragment() {
        // required empty public constructor!
    }

    /**
     * Builds the header, the buttons and the level list. Each of the ten levels becomes one
     * ListItem whose marker comes from two preference strings checked in a fixed order.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        /** Get the inflater view **/
        View view = inflater.inflate(R.layout.level_frag, container, false);

        /** Sharedpreferences */
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        // The stored language choice, passed to LocaleHelper below to pick the resources used for
        // every string on this screen.
        String language = prefs.getString("Language_save", "");
        // The coin total is kept as a string, and CoinFormatter turns it into the text that is
        // shown.
        String coin_plus = prefs.getString("Coin_plus", String.valueOf(DEFAULT_LEVEL));
        TextView coinPlus = view.findViewById(R.id.coin_plus);
        coinPlus.setText(CoinFormatter.format(coin_plus));

        /** Localizing the layout. */
        resources = LocaleHelper.localize(getContext(), language).getResources();

        /** Set the title text **/
        TextView titleText = view.findViewById(R.id.setting_text);
        // Html.fromHtml renders any markup inside the levels string instead of showing it as raw
        // text.
        titleText.setText(Html.fromHtml(resources.getString(R.string.levels)));

        /** Hide the main layout of brain teaser. */
        ((Brain_Teaser) requireActivity()).hideMainLayout();

        /** When back btn is pressed. */
        ImageView backbtn = view.findViewById(R.id.back);
        // The back button returns to the LevelFragment2 imported from app.levels.
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /** Show the main layout of brain teaser. */
                resetBackStack();

                // resetBackStack has already run, so the fragment list it walked does not contain
                // the screen added here.
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // add is used rather than replace. The screens already shown are handed to
                // FragmentHelper.removeFragment inside resetBackStack instead.
                transaction.add(R.id.fragment_place, new LevelFragment2());
                transaction.commit();
            }
        });

        /** When left arrow btn is pressed. */
        ImageView leftarrowbtn = view.findViewById(R.id.left);
        // The left arrow opens LevelSelectFragment5 with the same reset-then-add sequence.
        leftarrowbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /** Show the main layout of brain teaser. */
                resetBackStack();

                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.fragment_place, new LevelSelectFragment5());
                transaction.commit();
            }
        });

        /** When right arrow btn is pressed. */
        ImageView rightarrowbtn = view.findViewById(R.id.right);
        // The right arrow opens LevelSelectFragment with the same reset-then-add sequence.
        rightarrowbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /** Show the main layout of brain teaser. */
                resetBackStack();

                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.fragment_place, new LevelSelectFragment());
                transaction.commit();
            }
        });

        recyclerView = view.findViewById(R.id.recyclerview);
        // Keeps the soft keyboard hidden while this list is showing.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // A vertical list with one row per level.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));

        // Each level has two string flags, "Level_done_N" and "Level_skip_N". A flag counts as set
        // only when its stored value equals "Level", and a missing key reads as an empty string,
        // which never matches.
        SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        String levelDone91 = prefs2.getString("Level_done_91", "");
        String levelDone92 = prefs2.getString("Level_done_92", "");
        String levelDone93 = prefs2.getString("Level_done_93", "");
        String levelDone94 = prefs2.getString("Level_done_94", "");
        String levelDone95 = prefs2.getString("Level_done_95", "");
        String levelDone96 = prefs2.getString("Level_done_96", "");
        String levelDone97 = prefs2.getString("Level_done_97", "");
        String levelDone98 = prefs2.getString("Level_done_98", "");
        String levelDone99 = prefs2.getString("Level_done_99", "");
        String levelDone100 = prefs2.getString("Level_done_100", "");
        String levelSkip91 = prefs2.getString("Level_skip_91", "");
        String levelSkip92 = prefs2.getString("Level_skip_92", "");
        String levelSkip93 = prefs2.getString("Level_skip_93", "");
        String levelSkip94 = prefs2.getString("Level_skip_94", "");
        String levelSkip95 = prefs2.getString("Level_skip_95", "");
        String levelSkip96 = prefs2.getString("Level_skip_96", "");
        String levelSkip97 = prefs2.getString("Level_skip_97", "");
        String levelSkip98 = prefs2.getString("Level_skip_98", "");
        String levelSkip99 = prefs2.getString("Level_skip_99", "");
        String levelSkip100 = prefs2.getString("Level_skip_100", "");

        // The skip flag is tested before the done flag, so a level with both set shows the red
        // marker with the "Skip" label. For example, skip 91 and done 91 both "Level" gives
        // circle_red and "Skip", done 91 alone gives circle_green, and neither gives circle_nul.
        // The title is the localized level string with " 91  " appended.
        if (Objects.equals(levelSkip91, "Level")) {
            // The suffix for 91 carries two trailing spaces, unlike the others. The same suffix is
            // passed to isLabelMatch in onItemClick, so keep both in step if either changes.
            levelItems.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 91  "), "Skip"));
        } else if (Objects.equals(levelDone91, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 91  "), ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 91  "), ""));
        }

        // The same three-way choice for level 92, with the suffix " 92 ". Levels 93 to 99 below
        // follow the same pattern with their own numbers.
        if (Objects.equals(levelSkip92, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 92 "), "Skip"));
        } else if (Objects.equals(levelDone92, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 92 "), ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 92 "), ""));
        }

        if (Objects.equals(levelSkip93, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 93 "), "Skip"));
        } else if (Objects.equals(levelDone93, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 93 "), ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 93 "), ""));
        }

        if (Objects.equals(levelSkip94, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 94 "), "Skip"));
        } else if (Objects.equals(levelDone94, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 94 "), ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 94 "), ""));
        }

        if (Objects.equals(levelSkip95, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 95 "), "Skip"));
        } else if (Objects.equals(levelDone95, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 95 "), ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 95 "), ""));
        }

        if (Objects.equals(levelSkip96, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 96 "), "Skip"));
        } else if (Objects.equals(levelDone96, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 96 "), ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 96 "), ""));
        }

        if (Objects.equals(levelSkip97, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 97 "), "Skip"));
        } else if (Objects.equals(levelDone97, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 97 "), ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 97 "), ""));
        }

        if (Objects.equals(levelSkip98, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 98 "), "Skip"));
        } else if (Objects.equals(levelDone98, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 98 "), ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 98 "), ""));
        }

        if (Objects.equals(levelSkip99, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 99 "), "Skip"));
        } else if (Objects.equals(levelDone99, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 99 "), ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 99 "), ""));
        }

        // Level 100 uses " 100" with no trailing space, matching the suffix checked in
        // onItemClick.
        if (Objects.equals(levelSkip100, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 100"), "Skip"));
        } else if (Objects.equals(levelDone100, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 100"), ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 100"), ""));
        }

        // The adapter takes levelItems and this fragment as its click listener, so each tap
        // arrives at onItemClick with the tapped ListItem.
        ItemAdapter adapter = new ItemAdapter(levelItems, this);
        recyclerView.setAdapter(adapter);

        // Looked up here so that onItemClick can write the tapped title into it.
        levelText = view.findViewById(R.id.text1);

        // Removes every DividerItemDecoration attached to the list, including the divider added
        // during setup above.
        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            if (recyclerView.getItemDecorationAt(i) instanceof DividerItemDecoration) {
                recyclerView.removeItemDecorationAt(i);
            }
        }

        return view;
    }

    /**
     * Opens a level's screen only when its "Level_done_N" flag equals "Level", and the skip flags
     * are not read here. The tapped title is first written to levelText, then compared level by
     * level against the localized level string plus each suffix. A skipped or unplayed row updates
     * levelText and opens nothing: with done 93 empty, tapping level 93 changes only the label.
     */
    @Override
    public void onItemClick(ListItem item) {
        /** Sharedpreferences */
        SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        // Read fresh on each tap, so a done flag written after the list was built still counts
        // here even if the row marker has not been redrawn.
        String levelDone91 = prefs2.getString("Level_done_91", "");
        String levelDone92 = prefs2.getString("Level_done_92", "");
        String levelDone93 = prefs2.getString("Level_done_93", "");
        String levelDone94 = prefs2.getString("Level_done_94", "");
        String levelDone95 = prefs2.getString("Level_done_95", "");
        String levelDone96 = prefs2.getString("Level_done_96", "");
        String levelDone97 = prefs2.getString("Level_done_97", "");
        String levelDone98 = prefs2.getString("Level_done_98", "");
        String levelDone99 = prefs2.getString("Level_done_99", "");
        String levelDone100 = prefs2.getString("Level_done_100", "");

        // The checks below read the label back from this TextView rather than from item.title.
        levelText.setText(item.title);

        // The suffix must match the one used for the row title in onCreateView, including the two
        // trailing spaces for 91.
        if (TextFormatter.isLabelMatch(resources, R.string.level, new StringBuilder(), " 91  ", levelText.getText().toString())
                && Objects.equals(levelDone91, "Level")) {
            /** Show the main layout of brain teaser. */
            resetBackStack();

            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The level numbers map to screens as follows: 91 to MissingNumberFragment, 92 to
            // QuestionFragment, 93 to QuestionFragment2, 94 to QuizFragment, 95 to
            // QuestionFragment3, 96 to PuzzleFragment, 97 to QuestionFragment4, 98 to
            // LevelFragment3, 99 to LevelFragment2 and 100 to LevelFragment.
            transaction.add(R.id.fragment_place, new MissingNumberFragment());
            // commit schedules the transaction on the fragment manager rather than running it
            // immediately.
            transaction.commit();
        }

        // Each level is tested in its own if rather than in an else-if chain, so every check runs
        // on each tap.
        if (TextFormatter.isLabelMatch(resources, R.string.level, new StringBuilder(), " 92 ", levelText.getText().toString())
                && Objects.equals(levelDone92, "Level")) {
            /** Show the main layout of brain teaser. */
            resetBackStack();

            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_place, new QuestionFragment());
            transaction.commit();
        }

        if (TextFormatter.isLabelMatch(resources, R.string.level, new StringBuilder(), " 93 ", levelText.getText().toString())
                && Objects.equals(levelDone93, "Level")) {
            /** Show the main layout of brain teaser. */
            resetBackStack();

            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_place, new QuestionFragment2());
            transaction.commit();
        }

        if (TextFormatter.isLabelMatch(resources, R.string.level, new StringBuilder(), " 94 ", levelText.getText().toString())
                && Objects.equals(levelDone94, "Level")) {
            /** Show the main layout of brain teaser. */
            resetBackStack();

            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_place, new QuizFragment());
            transaction.commit();
        }

        if (TextFormatter.isLabelMatch(resources, R.string.level, new StringBuilder(), " 95 ", levelText.getText().toString())
                && Objects.equals(levelDone95, "Level")) {
            /** Show the main layout of brain teaser. */
            resetBackStack();

            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_place, new QuestionFragment3());
            transaction.commit();
        }

        if (TextFormatter.isLabelMatch(resources, R.string.level, new StringBuilder(), " 96 ", levelText.getText().toString())
                && Objects.equals(levelDone96, "Level")) {
            /** Show the main layout of brain teaser. */
            resetBackStack();

            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_place, new PuzzleFragment());
            transaction.commit();
        }

        if (TextFormatter.isLabelMatch(resources, R.string.level, new StringBuilder(), " 97 ", levelText.getText().toString())
                && Objects.equals(levelDone97, "Level")) {
            /** Show the main layout of brain teaser. */
            resetBackStack();

            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_place, new QuestionFragment4());
            transaction.commit();
        }

        if (TextFormatter.isLabelMatch(resources, R.string.level, new StringBuilder(), " 98 ", levelText.getText().toString())
                && Objects.equals(levelDone98, "Level")) {
            /** Show the main layout of brain teaser. */
            resetBackStack();

            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_place, new LevelFragment3());
            transaction.commit();
        }

        if (TextFormatter.isLabelMatch(resources, R.string.level, new StringBuilder(), " 99 ", levelText.getText().toString())
                && Objects.equals(levelDone99, "Level")) {
            /** Show the main layout of brain teaser. */
            resetBackStack();

            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The fully qualified app.quiz2.LevelFragment2 is needed because the imported simple
            // name LevelFragment2 refers to the app.levels class used by the back button.
            transaction.add(R.id.fragment_place, new app.quiz2.LevelFragment2());
            transaction.commit();
        }

        // Level 100 is checked with " 100" and no trailing space, the same suffix as its row
        // title.
        if (TextFormatter.isLabelMatch(resources, R.string.level, new StringBuilder(), " 100", levelText.getText().toString())
                && Objects.equals(levelDone100, "Level")) {
            /** Show the main layout of brain teaser. */
            resetBackStack();

            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_place, new LevelFragment());
            transaction.commit();
        }
    }

    /**
     * The shared first step of every navigation in this fragment. It shows the activity's main
     * layout again, which onCreateView hid, hands each fragment the manager currently lists to
     * FragmentHelper.removeFragment, and plays a click sound if sound is enabled. Callers add
     * their new fragment only after this returns.
     */
    public void resetBackStack() {
        /** Show the main layout of brain teaser. */
        ((Brain_Teaser) requireActivity()).showMainLayout();

        /** Hand every current fragment to the helper. */
        FragmentManager fragmentManager = getFragmentManager();
        // getFragments is read before the caller's add transaction, so the new screen is not among
        // the fragments passed to the helper.
        for (Fragment fragment : fragmentManager.getFragments()) {
            FragmentHelper.removeFragment(getFragmentManager(), fragment);
        }

        /** Play the click sound of brain teaser. */
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        // Sound defaults to on when "Sound_Check" has never been stored.
        boolean soundcheck = prefs.getBoolean("Sound_Check", true);
        if (soundcheck){
            // A new MediaPlayer is created for each click.
            MediaPlayer mp = MediaPlayer.create(getContext(), R.raw.sound3);
            // The completion listener releases the player once the sound ends, so each click's
            // player frees its own resources.
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }
}
