/*
 * Builds the localized list screen for levels 31 to 40 and routes taps to each level's play screen
 * or to neighbouring list screens. onCreateView reads language, coin and per-level progress from
 * the default SharedPreferences, turns each level's state into a coloured ListItem, and hands the
 * list to an ItemAdapter that calls back into onItemClick. onItemClick re-reads the progress keys
 * and opens a level's fragment only when that level's done key holds "Level". Every navigation
 * path first calls resetBackStack, then places a new fragment in R.id.fragment_place. The
 * resources field set during onCreateView is shared with onItemClick, so taps depend on the view
 * having been created.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvozo.brainteaser.Brain_Teaser;
import com.norvozo.brainteaser.R;

import app.format.CoinFormatter;

import app.coin.ItemAdapter;
import app.coin.ListItem;
import app.coin.LocaleHelper;
import app.questionui.TextFormatter;
import app.fragments.FragmentHelper;
import app.levels.LevelFragment2;
import app.level4.FourTextLevelFragment;
import app.level4.ImageLevelFragment;
import app.level4.LevelFragment;
import app.level4.MathFragment;
import app.level4.ImageQuestionFragment;
import app.level4.KeypadQuestionFragment;
import app.level4.QuestionFragment;
import app.level4.QuestionFragment2;
import app.level4.ImageQuestionFragment2;
import app.level4.BoxQuestionFragment;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Acts as the adapter's click listener, so row taps from ItemAdapter arrive in onItemClick on this
 * same instance.
 */
public class LevelListFragment2 extends Fragment implements ItemAdapter.ItemClickListener {
    public RecyclerView levelList;
    public TextView titleText;
    /**
     * Filled in onCreateView with ten rows in order, Level 31 first and Level 40 last. It is not
     * cleared there, so each onCreateView call on the same instance appends ten more rows.
     */
    public ArrayList<ListItem> levels = new ArrayList<>();

    /**
     * Localized Resources built from the saved language in onCreateView. onItemClick reads it to
     * rebuild the level titles, so it must be set before any row can be tapped.
     */
    public Resources resources;

    public final static int START_INDEX = 0;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        View view = inflater.inflate(R.layout.level_frag, container, false);

        // Coin plus - Shared Preferences
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(f0());

        // Both preference handles come from the same default preferences file. One supplies the
        // language and the other the coin total.
        TextView coin_plus_text = view.findViewById(R.id.coin_plus);

        SharedPreferences coin_prefs = PreferenceManager.getDefaultSharedPreferences(f0());

        // An empty default is passed straight to LocaleHelper.localize when no language has been
        // saved.
        String languageToLoad = preferences.getString("Language_save", "");
        // The coin total is stored as a string and defaults to "0". CoinFormatter.format turns it
        // into the text shown in the header.
        String coin_plus = coin_prefs.getString("Coin_plus", "0");

        coin_plus_text.setText(CoinFormatter.format(coin_plus));

        //  Choose Language
        resources = LocaleHelper.localize(w(), languageToLoad).getResources();

        TextView settingText = view.findViewById(R.id.setting_text);
        // Html.fromHtml renders any markup inside the localized "levels" string, so the title can
        // carry styling.
        settingText.setText(Html.fromHtml(resources.getString(R.string.levels)));

        final Brain_Teaser activity = (Brain_Teaser) f0();
        // Hides the activity's main layout while this list is shown. resetBackStack calls
        // showMainLayout, so every exit route from this screen undoes this step.
        activity.hideMainLayout();

        ImageView back = view.findViewById(R.id.back);
        // The three header buttons share one pattern: reset, build the target fragment, and place
        // it in R.id.fragment_place. Back opens LevelFragment2, left opens LevelSelectFragment3
        // and right opens LevelFragment3.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Runs before the new fragment is created, so the existing fragments are removed
                // and the tap sound starts before the replacement is placed.
                resetBackStack();

                Fragment fragment = new LevelFragment2();

                FragmentManager manager = A();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
                // The new fragment is handed to the transaction for the R.id.fragment_place
                // container, the same container used by every navigation in this class.
                transaction.f(R.id.fragment_place, fragment, null, 1);
                transaction.e();
            }
        });

        ImageView left = view.findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                resetBackStack();

                Fragment fragment = new LevelSelectFragment3();

                FragmentManager manager = A();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
                transaction.f(R.id.fragment_place, fragment, null, 1);
                transaction.e();
            }
        });

        ImageView right = view.findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                resetBackStack();

                Fragment fragment = new LevelFragment3();

                FragmentManager manager = A();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
                transaction.f(R.id.fragment_place, fragment, null, 1);
                transaction.e();

            }
        });

        // The RecyclerView that shows the ten level rows built below.
        levelList = (RecyclerView) view.findViewById(R.id.recyclerview);

        f0().getWindow().setSoftInputMode(2);

        // LinearLayoutManager with only a context lays rows out vertically, one level per row.
        levelList.setLayoutManager(new LinearLayoutManager(w()));
        androidx.recyclerview.widget.m decoration = new androidx.recyclerview.widget.m(g0());
        levelList.addItemDecoration(decoration);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());

        // A level counts as done only when its key holds exactly "Level". The empty default and
        // any other value mean not done.
        String level_done_31 = prefs.getString("Level_done_31", "");
        String level_done_32 = prefs.getString("Level_done_32", "");
        String level_done_33 = prefs.getString("Level_done_33", "");
        String level_done_34 = prefs.getString("Level_done_34", "");
        String level_done_35 = prefs.getString("Level_done_35", "");
        String level_done_36 = prefs.getString("Level_done_36", "");
        String level_done_37 = prefs.getString("Level_done_37", "");
        String level_done_38 = prefs.getString("Level_done_38", "");
        String level_done_39 = prefs.getString("Level_done_39", "");
        String level_done_40 = prefs.getString("Level_done_40", "");

        // Skip keys follow the same rule: only the exact value "Level" marks a level as skipped.
        String level_skip_31 = prefs.getString("Level_skip_31", "");
        String level_skip_32 = prefs.getString("Level_skip_32", "");
        String level_skip_33 = prefs.getString("Level_skip_33", "");
        String level_skip_34 = prefs.getString("Level_skip_34", "");
        String level_skip_35 = prefs.getString("Level_skip_35", "");
        String level_skip_36 = prefs.getString("Level_skip_36", "");
        String level_skip_37= prefs.getString("Level_skip_37", "");
        String level_skip_38 = prefs.getString("Level_skip_38", "");
        String level_skip_39 = prefs.getString("Level_skip_39", "");
        String level_skip_40 = prefs.getString("Level_skip_40", "");

        // Skip is checked before done, so a skipped level shows red with the "Skip" label even
        // when its done key is also set. For example, Level_skip_33 = "Level" and Level_done_33 =
        // "Level" gives circle_red with "Skip".
        if (Objects.equals(level_skip_31, "Level")) {
            levels.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 31", "Skip"));
        } else {
            if (Objects.equals(level_done_31, "Level")) {
                // Reached only when the level is not skipped and its done key is "Level", giving a
                // green circle with an empty label.
                levels.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 31", ""));
            } else {
                // Neither key matched, for example on a fresh install where both defaults are
                // empty, so the neutral circle is used.
                levels.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 31", ""));
            }
        }

        if (Objects.equals(level_skip_32, "Level")) {
            levels.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 32", "Skip"));
        } else {
            if (Objects.equals(level_done_32, "Level")) {
                levels.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 32", ""));
            } else {
                levels.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 32", ""));
            }
        }

        if (Objects.equals(level_skip_33, "Level")) {
            levels.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 33", "Skip"));
        } else {
            if (Objects.equals(level_done_33, "Level")) {
                levels.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 33", ""));
            } else {
                levels.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 33", ""));
            }
        }

        if (Objects.equals(level_skip_34, "Level")) {
            levels.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 34", "Skip"));
        } else {
            if (Objects.equals(level_done_34, "Level")) {
                levels.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 34", ""));
            } else {
                levels.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 34", ""));
            }
        }

        if (Objects.equals(level_skip_35, "Level")) {
            levels.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 35", "Skip"));
        } else {
            if (Objects.equals(level_done_35, "Level")) {
                levels.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 35", ""));
            } else {
                levels.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 35", ""));
            }
        }

        if (Objects.equals(level_skip_36, "Level")) {
            levels.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 36", "Skip"));
        } else {
            if (Objects.equals(level_done_36, "Level")) {
                levels.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 36", ""));
            } else {
                levels.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 36", ""));
            }
        }

        if (Objects.equals(level_skip_37, "Level")) {
            levels.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 37", "Skip"));
        } else {
            if (Objects.equals(level_done_37, "Level")) {
                levels.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 37", ""));
            } else {
                levels.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 37", ""));
            }
        }

        if (Objects.equals(level_skip_38, "Level")) {
            levels.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 38", "Skip"));
        } else {
            if (Objects.equals(level_done_38, "Level")) {
                levels.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 38", ""));
            } else {
                levels.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 38", ""));
            }
        }

        if (Objects.equals(level_skip_39, "Level")) {
            levels.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 39", "Skip"));
        } else {
            if (Objects.equals(level_done_39, "Level")) {
                levels.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 39", ""));
            } else {
                levels.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 39", ""));
            }
        }


        // The same skip, then done, then neutral order is applied to the last level. That keeps
        // the list at exactly ten rows, one per level from 31 to 40.
        if (Objects.equals(level_skip_40, "Level")) {
            levels.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 40", "Skip"));
        } else {
            if (Objects.equals(level_done_40, "Level")) {
                levels.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 40", ""));
            } else {
                levels.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 40", ""));
            }
        }

        // Passing this as the listener routes row taps to onItemClick. The adapter receives the
        // same levels list built above.
        ItemAdapter adapter = new ItemAdapter(levels, this);
        levelList.setAdapter(adapter);

        // titleText receives the tapped row's title in onItemClick, and that text is then matched
        // against each level name.
        titleText = (TextView) view.findViewById(R.id.text1);

        // Removes every DividerItemDecoration-typed decoration found at the moment of the scan,
        // including the one added just above.
        for (int i = 0; i < levelList.getItemDecorationCount(); i++) {
            if (levelList.getItemDecorationAt(i) instanceof androidx.recyclerview.widget.m) {
                levelList.removeItemDecorationAt(i);
            }
        }
        return view;
    }

    @Override
    public final void onItemClick(ListItem item) {

        // Progress is read again at tap time rather than reused from onCreateView, so any change
        // saved since the list was built is honoured.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());

        String level_done_31 = prefs.getString("Level_done_31", "");
        String level_done_32 = prefs.getString("Level_done_32", "");
        String level_done_33 = prefs.getString("Level_done_33", "");
        String level_done_34 = prefs.getString("Level_done_34", "");
        String level_done_35 = prefs.getString("Level_done_35", "");
        String level_done_36 = prefs.getString("Level_done_36", "");
        String level_done_37 = prefs.getString("Level_done_37", "");
        String level_done_38 = prefs.getString("Level_done_38", "");
        String level_done_39 = prefs.getString("Level_done_39", "");
        String level_done_40 = prefs.getString("Level_done_40", "");

        // The tapped title is copied into titleText, and each branch below reads it back from
        // there. A row whose title matches none of the ten checks causes no navigation.
        titleText.setText(item.title);

        // Each branch passes the localized level string, a level-number suffix and the tapped text
        // to TextFormatter.matches. The same resources used to build the titles are used here, so
        // names built in one language are checked in that language.
        if (TextFormatter.matches(resources, R.string.level, new StringBuilder(), " 31", titleText.getText().toString())) {
            // Navigation requires the done key, not just any visible row. For example, Level 34
            // shown red with "Skip" and an empty Level_done_34 is tapped with no effect.
            if (Objects.equals(level_done_31, "Level")) {

                resetBackStack();

                // Level 31 opens LevelFragment. Each later branch maps its level number to its own
                // fragment class in the same way.
                Fragment fragment = new LevelFragment();

                FragmentManager manager = A();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
                transaction.f(R.id.fragment_place, fragment, null, 1);
                transaction.e();

            }
        }

        // The checks are separate if statements rather than an else-if chain, so every check is
        // evaluated on each tap.
        if (TextFormatter.matches(resources, R.string.level, new StringBuilder(), " 32", titleText.getText().toString())) {
            if (Objects.equals(level_done_32, "Level")) {

                resetBackStack();

                Fragment fragment = new FourTextLevelFragment();

                FragmentManager manager = A();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
                transaction.f(R.id.fragment_place, fragment, null, 1);
                transaction.e();

            }
        }

        if (TextFormatter.matches(resources, R.string.level, new StringBuilder(), " 33", titleText.getText().toString())) {
            if (Objects.equals(level_done_33, "Level")) {

                resetBackStack();

                Fragment fragment = new MathFragment();

                FragmentManager manager = A();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
                transaction.f(R.id.fragment_place, fragment, null, 1);
                transaction.e();

            }
        }

        if (TextFormatter.matches(resources, R.string.level, new StringBuilder(), " 34", titleText.getText().toString())) {
            if (Objects.equals(level_done_34, "Level")) {

                resetBackStack();

                // Level 34 opens ImageQuestionFragment. This differs from Level 38, which uses
                // ImageQuestionFragment2.
                Fragment fragment = new ImageQuestionFragment();

                FragmentManager manager = A();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
                transaction.f(R.id.fragment_place, fragment, null, 1);
                transaction.e();

            }
        }

        if (TextFormatter.matches(resources, R.string.level, new StringBuilder(), " 35", titleText.getText().toString())) {
            if (Objects.equals(level_done_35, "Level")) {

                resetBackStack();

                Fragment fragment = new KeypadQuestionFragment();

                FragmentManager manager = A();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
                transaction.f(R.id.fragment_place, fragment, null, 1);
                transaction.e();

            }
        }

        if (TextFormatter.matches(resources, R.string.level, new StringBuilder(), " 36", titleText.getText().toString())) {
            if (Objects.equals(level_done_36, "Level")) {

                resetBackStack();

                // Levels 36 and 37 use QuestionFragment and QuestionFragment2 respectively.
                Fragment fragment = new QuestionFragment();

                FragmentManager manager = A();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
                transaction.f(R.id.fragment_place, fragment, null, 1);
                transaction.e();

            }
        }


        if (TextFormatter.matches(resources, R.string.level, new StringBuilder(), " 37", titleText.getText().toString())) {
            if (Objects.equals(level_done_37, "Level")) {

                resetBackStack();

                Fragment fragment = new QuestionFragment2();

                FragmentManager manager = A();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
                transaction.f(R.id.fragment_place, fragment, null, 1);
                transaction.e();

            }
        }

        if (TextFormatter.matches(resources, R.string.level, new StringBuilder(), " 38", titleText.getText().toString())) {
            if (Objects.equals(level_done_38, "Level")) {

                resetBackStack();

                Fragment fragment = new ImageQuestionFragment2();

                FragmentManager manager = A();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
                transaction.f(R.id.fragment_place, fragment, null, 1);
                transaction.e();

            }
        }

        if (TextFormatter.matches(resources, R.string.level, new StringBuilder(), " 39", titleText.getText().toString())) {
            if (Objects.equals(level_done_39, "Level")) {

                resetBackStack();

                Fragment fragment = new BoxQuestionFragment();

                FragmentManager manager = A();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
                transaction.f(R.id.fragment_place, fragment, null, 1);
                transaction.e();

            }
        }

        if (TextFormatter.matches(resources, R.string.level, new StringBuilder(), " 40", titleText.getText().toString())) {
            if (Objects.equals(level_done_40, "Level")) {

                resetBackStack();

                // Level 40 opens ImageLevelFragment, the last mapping in this list.
                Fragment fragment = new ImageLevelFragment();

                FragmentManager manager = A();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
                transaction.f(R.id.fragment_place, fragment, null, 1);
                transaction.e();

            }
        }

    }

    /**
     * Shared by every navigation from this screen, and runs before each replace transaction. It
     * makes the main layout visible again, passes each fragment the manager currently holds to
     * FragmentHelper.removeFragment, then plays the tap sound if enabled.
     */
    public final void resetBackStack() {

        final Brain_Teaser activity = (Brain_Teaser) f0();
        // Restores the main layout that onCreateView hid, so it is visible again whichever button
        // or row triggered the navigation.
        activity.showMainLayout();

        // Each fragment held by the manager is removed through FragmentHelper.removeFragment,
        // using the manager returned by A() for each call.
        for (Fragment frag : A().M()) {
            FragmentHelper.removeFragment(A(), frag);
        }

        //  Sound
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        // The default of true means the sound plays unless "Sound_Check" has been explicitly
        // stored as false.
        boolean switch_checked = prefs.getBoolean("Sound_Check", true);

        if (switch_checked) {
            // A new player is created on every navigation and released when it completes.
            MediaPlayer mp_back = MediaPlayer.create(w(), R.raw.sound3);
            // Releasing the player in its completion callback frees each player's resources once
            // its sound finishes, because a new player is created on every call.
            mp_back.setOnCompletionListener(MediaPlayer::release);
            mp_back.start();
        }

    }
}
