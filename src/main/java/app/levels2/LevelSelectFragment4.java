/*
 * Shows the page of levels 71 to 80 as a list, marking each row from the Level_skip_N and
 * Level_done_N preference strings, and opens that level's puzzle when a row is tapped.
 * onCreateView reads the coin count and language, builds the localized Resources kept in the
 * resources field, wires the back, left and right arrows, and fills levelItems before handing it
 * to an ItemAdapter with this fragment as the click listener. onItemClick relies on resources and
 * statusText, which are set there, so it can only run after the view exists. Every navigation,
 * from an arrow or a row, first calls clearBackStackWithSound and then adds the target fragment
 * into R.id.fragment_place.
 */
package app.levels2;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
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
import app.puzzle2.LongestTextFragment;
import app.puzzle2.MissingNumberFragment;
import app.puzzle2.MoveLevelFragment;
import app.puzzle2.LevelFragment3;
import app.puzzle2.PuzzleFragment;
import app.puzzle2.PuzzleFragment2;
import app.puzzle2.SpotDifferenceFragment;
import app.puzzle2.SpotDifferenceFragment2;
import app.questionui.TextFormatter;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Acts as its own row click listener, so the adapter built in onCreateView calls back into
 * onItemClick.
 */
public class LevelSelectFragment4 extends Fragment implements ItemAdapter.ItemClickListener {

    /**
     * Rows for levels 71 to 80, appended in that order by onCreateView, so index 0 is level 71 and
     * index 9 is level 80.
     */
    public ArrayList<ListItem> levelItems = new ArrayList<>();
    /**
     * Set in onCreateView and used by onItemClick as a holder for the tapped row's title, which is
     * then read back for matching.
     */
    public TextView statusText;
    public RecyclerView levelList;
    /**
     * Resources from the context localized to the saved language; the same object builds the row
     * titles and checks taps, so both use the same wording of R.string.level.
     */
    public Resources resources;

    /**
     * The suppressions cover getting drawables and text from the localized Resources and building
     * titles by concatenation.
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View v = inflater.inflate(R.layout.level_frag, container, false);

        // Load SharedPreferences
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        // An empty default means no language has been saved; that value still goes to
        // LocaleHelper.localize below.
        String language = prefs.getString("Language_save", "");
        // Coins are stored as a string, defaulting to "0", and handed to CoinFormatter unparsed.
        String coinplus = prefs.getString("Coin_plus", "0");

        //Picking Coin's and displaying
        TextView coin = v.findViewById(R.id.coin_plus);
        String coins = coinplus;
        coin.setText(CoinFormatter.format(coins));

        // Initialize resources
        Context context = LocaleHelper.localize(getContext(), language);
        // Everything that follows reads strings from this localized resources object rather than
        // from the fragment's own context.
        resources = context.getResources();

        TextView title = v.findViewById(R.id.setting_text);
        // Html.fromHtml lets the levels string carry markup such as bold or colour tags.
        title.setText(Html.fromHtml(resources.getString(R.string.levels)));

        ((Brain_Teaser) requireActivity()).hideMainLayout();

        //go level
        ImageView go_back = v.findViewById(R.id.back);
        // Back arrow returns to the level overview in app.levels, not to the previous page of this
        // list.
        go_back.setOnClickListener(view -> {
            clearBackStackWithSound();

            FragmentManager fm = getParentFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // add rather than replace is used because clearBackStackWithSound has already passed
            // every existing fragment to FragmentHelper.removeFragment.
            ft.add(R.id.fragment_place, new LevelFragment2());
            ft.commit();
        });

        //go left level
        ImageView go_left = v.findViewById(R.id.left);
        // Left arrow goes to the previous page of levels, LevelListFragment4.
        go_left.setOnClickListener(view -> {
            clearBackStackWithSound();

            FragmentManager fm = getParentFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.fragment_place, new LevelListFragment4());
            ft.commit();
        });

        //go right level
        ImageView go_right = v.findViewById(R.id.right);
        // Right arrow goes to the next page of levels.
        go_right.setOnClickListener(view -> {
            clearBackStackWithSound();

            FragmentManager fm = getParentFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.fragment_place, new LevelSelectFragment5());
            ft.commit();
        });

        // set up the RecyclerView
        levelList = v.findViewById(R.id.recyclerview);
        // Keeps the soft keyboard hidden while the level list is showing.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        levelList.setLayoutManager(new LinearLayoutManager(getContext()));
        // This divider is removed again by the loop after the adapter is set.
        levelList.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireActivity());

        // A level counts as done only when its stored value is exactly "Level"; a missing key
        // yields "" and counts as not done.
        String levels_71 = preferences.getString("Level_done_71", "");
        String levels1_71 = preferences.getString("Level_done_72", "");
        String levels2_71 = preferences.getString("Level_done_73", "");
        String levels3_71 = preferences.getString("Level_done_74", "");
        String levels4_71 = preferences.getString("Level_done_75", "");
        String levels5_71 = preferences.getString("Level_done_76", "");
        String levels6_71 = preferences.getString("Level_done_77", "");
        String levels7_71 = preferences.getString("Level_done_78", "");
        String levels8_71 = preferences.getString("Level_done_79", "");
        String levels9_71 = preferences.getString("Level_done_80", "");


        // Skip keys use the same "Level" marker, and the checks below test skip before done.
        String levels0_71 = preferences.getString("Level_skip_71", "");
        String levels10_71 = preferences.getString("Level_skip_72", "");
        String levels11_71 = preferences.getString("Level_skip_73", "");
        String levels12_71 = preferences.getString("Level_skip_74", "");
        String levels13_71 = preferences.getString("Level_skip_75", "");
        String levels14_71 = preferences.getString("Level_skip_76", "");
        String levels15_71 = preferences.getString("Level_skip_77", "");
        String levels16_71 = preferences.getString("Level_skip_78", "");
        String levels17_71 = preferences.getString("Level_skip_79", "");
        String levels18_71 = preferences.getString("Level_skip_80", "");



        // Marker string that the stored done and skip values are compared against.
        String levels71 = "Level";
        StringBuilder levels71Builder = new StringBuilder();
        // The suffix for level 71 ends in two spaces, giving " 71  "; onItemClick matches the
        // tapped title against that exact suffix, so the two must change together.
        String levels711Builder = levels71Builder.append(" 71").toString() + "  ";
        // Skip wins over done: if both keys hold "Level", the row is red and labelled "Skip".
        if (Objects.equals(levels0_71, levels71)) {
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + levels711Builder, "Skip"));
        } else if (Objects.equals(levels_71, levels71)) {
            // Done and not skipped: green circle with an empty label.
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + levels711Builder, ""));
        } else {
            // Neither key holds "Level", including when both are absent: neutral circle.
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + levels711Builder, ""));
        }

        String levels72 = "Level";
        StringBuilder levels72Builder = new StringBuilder();
        // Levels 72 to 79 use one trailing space, so level 72's title is the localized level word
        // followed by " 72 ".
        String levels721Builder = levels72Builder.append(" 72").toString() + " ";
        if (Objects.equals(levels10_71, levels72)) {
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + levels721Builder, "Skip"));
        } else if (Objects.equals(levels1_71, levels72)) {
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + levels721Builder, ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + levels721Builder, ""));
        }

        String levels73 = "Level";
        StringBuilder levels73Builder = new StringBuilder();
        String levels731Builder = levels73Builder.append(" 73").toString() + " ";
        if (Objects.equals(levels11_71, levels73)) {
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + levels731Builder, "Skip"));
        } else if (Objects.equals(levels2_71, levels73)) {
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + levels731Builder, ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + levels731Builder, ""));
        }

        String levels74 = "Level";
        StringBuilder levels74Builder = new StringBuilder();
        String levels741Builder = levels74Builder.append(" 74").toString() + " ";
        if (Objects.equals(levels12_71, levels74)) {
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + levels741Builder, "Skip"));
        } else if (Objects.equals(levels3_71, levels74)) {
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + levels741Builder, ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + levels741Builder, ""));
        }

        String levels75 = "Level";
        StringBuilder levels75Builder = new StringBuilder();
        String levels751Builder = levels75Builder.append(" 75").toString() + " ";
        if (Objects.equals(levels13_71, levels75)) {
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + levels751Builder, "Skip"));
        } else if (Objects.equals(levels4_71, levels75)) {
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + levels751Builder, ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + levels751Builder, ""));
        }

        String levels76 = "Level";
        StringBuilder levels76Builder = new StringBuilder();
        String levels761Builder = levels76Builder.append(" 76").toString() + " ";
        if (Objects.equals(levels14_71, levels76)) {
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + levels761Builder, "Skip"));
        } else if (Objects.equals(levels5_71, levels76)) {
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + levels761Builder, ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + levels761Builder, ""));
        }

        String levels77 = "Level";
        StringBuilder levels77Builder = new StringBuilder();
        String levels771Builder = levels77Builder.append(" 77").toString() + " ";
        if (Objects.equals(levels15_71, levels77)) {
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + levels771Builder, "Skip"));
        } else if (Objects.equals(levels6_71, levels77)) {
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + levels771Builder, ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + levels771Builder, ""));
        }

        String levels78 = "Level";
        StringBuilder levels78Builder = new StringBuilder();
        String levels781Builder = levels78Builder.append(" 78").toString() + " ";
        if (Objects.equals(levels16_71, levels78)) {
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + levels781Builder, "Skip"));
        } else if (Objects.equals(levels7_71, levels78)) {
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + levels781Builder, ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + levels781Builder, ""));
        }

        String levels79 = "Level";
        StringBuilder levels79Builder = new StringBuilder();
        String levels791Builder = levels79Builder.append(" 79").toString() + " ";
        if (Objects.equals(levels17_71, levels79)) {
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + levels791Builder, "Skip"));
        } else if (Objects.equals(levels8_71, levels79)) {
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + levels791Builder, ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + levels791Builder, ""));
        }

        String levels710 = "Level";
        StringBuilder levels710Builder = new StringBuilder();
        // Level 80 has no trailing space, so its suffix is just " 80", matching the " 80" used in
        // onItemClick.
        String levels7101Builder = levels710Builder.append(" 80").toString();
        // Same skip-then-done-then-neutral order as the rows above, applied to the last row.
        if (Objects.equals(levels18_71, levels710)) {
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + levels7101Builder, "Skip"));
        } else if (Objects.equals(levels9_71, levels710)) {
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + levels7101Builder, ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + levels7101Builder, ""));
        }

        // Set up adapter
        ItemAdapter adapter = new ItemAdapter(levelItems, this);
        // The adapter gets the same list object, so it shows the ten rows in the order they were
        // added.
        levelList.setAdapter(adapter);

        // Status text to track item click
        statusText = v.findViewById(R.id.text1);

        // Clear existing DividerItemDecoration if necessary
        for (int i = 0; i < levelList.getItemDecorationCount(); i++) {
            // Removes each DividerItemDecoration found, which includes the one added when the list
            // was set up.
            if (levelList.getItemDecorationAt(i) instanceof DividerItemDecoration) {
                levelList.removeItemDecorationAt(i);
            }
        }

        // The returned view holds the coin count, title, arrows and the filled list.
        return v;
    }

    /**
     * Works out which level was tapped from the row's title and opens that level's puzzle only if
     * its done key holds "Level". The skip keys are not read here, so a skipped level that is not
     * done opens nothing. All ten checks run one after another with no early return.
     */
    @Override
    public void onItemClick(ListItem item) {
        // Load shared preferences
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        // Re-read on each tap rather than kept from onCreateView, so the current stored values
        // decide whether a level opens.
        String levels_71 = preferences.getString("Level_done_71", "");
        String levels1_71 = preferences.getString("Level_done_72", "");
        String levels2_71 = preferences.getString("Level_done_73", "");
        String levels3_71 = preferences.getString("Level_done_74", "");
        String levels4_71 = preferences.getString("Level_done_75", "");
        String levels5_71 = preferences.getString("Level_done_76", "");
        String levels6_71 = preferences.getString("Level_done_77", "");
        String levels7_71 = preferences.getString("Level_done_78", "");
        String levels8_71 = preferences.getString("Level_done_79", "");
        String levels9_71 = preferences.getString("Level_done_80", "");

        // The title is copied into statusText, and the text read back from it is what the checks
        // below match.
        statusText.setText(item.title);

        String levels71 = statusText.getText().toString();
        StringBuilder levels71Builder = new StringBuilder();
        // Each check passes the localized resources, the level string id, a fresh StringBuilder,
        // the level's suffix and the tapped text to TextFormatter.matches. The suffix " 71  " must
        // equal the one used when the row was built.
        if (TextFormatter.matches(resources, R.string.level, levels71Builder, " 71  ", levels71)) {
            // A matching title alone is not enough; the level opens only when its done key holds
            // "Level".
            if (Objects.equals(levels_71, "Level")) {
                clearBackStackWithSound();

                FragmentManager fm = getParentFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.fragment_place, new SpotDifferenceFragment());
                ft.commit();
            }
        }

        String levels72 = statusText.getText().toString();
        StringBuilder levels72Builder = new StringBuilder();
        if (TextFormatter.matches(resources, R.string.level, levels72Builder, " 72 ", levels72)) {
            if (Objects.equals(levels1_71, "Level")) {
                clearBackStackWithSound();

                FragmentManager fm = getParentFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.fragment_place, new PuzzleFragment());
                ft.commit();
            }
        }

        String levels73 = statusText.getText().toString();
        StringBuilder levels73Builder = new StringBuilder();
        if (TextFormatter.matches(resources, R.string.level, levels73Builder, " 73 ", levels73)) {
            if (Objects.equals(levels2_71, "Level")) {
                clearBackStackWithSound();

                FragmentManager fm = getParentFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // Fully qualified because app.levels.LevelFragment2 is imported; this and the next
                // check open the app.puzzle2 classes instead.
                ft.add(R.id.fragment_place, new app.puzzle2.LevelFragment());
                ft.commit();
            }
        }

        String levels74 = statusText.getText().toString();
        StringBuilder levels74Builder = new StringBuilder();
        if (TextFormatter.matches(resources, R.string.level, levels74Builder, " 74 ", levels74)) {
            if (Objects.equals(levels3_71, "Level")) {
                clearBackStackWithSound();

                FragmentManager fm = getParentFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // Written in full so it does not resolve to the imported app.levels.LevelFragment2
                // that the back arrow opens.
                ft.add(R.id.fragment_place, new app.puzzle2.LevelFragment2());
                ft.commit();
            }
        }

        String levels75 = statusText.getText().toString();
        StringBuilder levels75Builder = new StringBuilder();
        if (TextFormatter.matches(resources, R.string.level, levels75Builder, " 75 ", levels75)) {
            if (Objects.equals(levels4_71, "Level")) {
                clearBackStackWithSound();

                FragmentManager fm = getParentFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.fragment_place, new PuzzleFragment2());
                ft.commit();
            }
        }

        String levels76 = statusText.getText().toString();
        StringBuilder levels76Builder = new StringBuilder();
        if (TextFormatter.matches(resources, R.string.level, levels76Builder, " 76 ", levels76)) {
            if (Objects.equals(levels5_71, "Level")) {
                clearBackStackWithSound();

                FragmentManager fm = getParentFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.fragment_place, new MissingNumberFragment());
                ft.commit();
            }
        }

        String levels77 = statusText.getText().toString();
        StringBuilder levels77Builder = new StringBuilder();
        if (TextFormatter.matches(resources, R.string.level, levels77Builder, " 77 ", levels77)) {
            if (Objects.equals(levels6_71, "Level")) {
                clearBackStackWithSound();

                FragmentManager fm = getParentFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.fragment_place, new LongestTextFragment());
                ft.commit();
            }
        }

        String levels78 = statusText.getText().toString();
        StringBuilder levels78Builder = new StringBuilder();
        if (TextFormatter.matches(resources, R.string.level, levels78Builder, " 78 ", levels78)) {
            if (Objects.equals(levels7_71, "Level")) {
                clearBackStackWithSound();

                FragmentManager fm = getParentFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.fragment_place, new SpotDifferenceFragment2());
                ft.commit();
            }
        }

        String levels79 = statusText.getText().toString();
        StringBuilder levels79Builder = new StringBuilder();
        if (TextFormatter.matches(resources, R.string.level, levels79Builder, " 79 ", levels79)) {
            if (Objects.equals(levels8_71, "Level")) {
                clearBackStackWithSound();

                FragmentManager fm = getParentFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.fragment_place, new MoveLevelFragment());
                ft.commit();
            }
        }

        String levels710 = statusText.getText().toString();
        StringBuilder levels710Builder = new StringBuilder();
        // Last check, using the level 80 suffix without a trailing space.
        if (TextFormatter.matches(resources, R.string.level, levels710Builder, " 80", levels710)) {
            if (Objects.equals(levels9_71, "Level")) {
                clearBackStackWithSound();

                FragmentManager fm = getParentFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.fragment_place, new LevelFragment3());
                ft.commit();
            }
        }
    }

    /**
     * Shared step before any navigation from this screen. It shows the activity's main layout,
     * hands each fragment in the parent manager to FragmentHelper.removeFragment, then plays a click
     * sound.
     */
    public void clearBackStackWithSound() {
        ((Brain_Teaser) requireActivity()).showMainLayout();

        // The parent manager is the one whose R.id.fragment_place container the callers add their
        // next fragment to.
        FragmentManager fm = getParentFragmentManager();

        // Iterates the list returned by getFragments and hands each one to
        // FragmentHelper.removeFragment with the same manager.
        for (Fragment fragment : fm.getFragments()) {
            FragmentHelper.removeFragment(fm, fragment);
        }

        // Sound plays unless Sound_Check has been stored as false; a missing key counts as true.
        if (PreferenceManager.getDefaultSharedPreferences(requireActivity()).getBoolean("Sound_Check", true)) {
            // A new MediaPlayer is created for every navigation click, started at once and released
            // when it completes.
            MediaPlayer sound = MediaPlayer.create(getContext(), R.raw.sound3);
            // Releasing on completion frees the player without holding a reference to it after
            // this method returns.
            sound.setOnCompletionListener(MediaPlayer::release);
            sound.start();
        }
    }
}
