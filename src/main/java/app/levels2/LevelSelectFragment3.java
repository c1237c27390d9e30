/*
 * Builds a ten-row list of levels 21 to 30 whose icons reflect the skip and done flags in the
 * default SharedPreferences, with labels taken from resources localized by the saved language.
 * onCreateView inflates the layout, shows the coin count, wires the back, left and right arrows,
 * fills levelItems and hands it to an ItemAdapter with this fragment as the click listener.
 * onItemClick, the ItemAdapter.ItemClickListener method, copies the tapped title into titleText
 * and opens that level's screen only when its done flag equals "Level". Every navigation path,
 * arrows and list taps alike, first calls popBackStackWithSound. levelResources and titleText are
 * set only in onCreateView, so onItemClick depends on the view having been built first.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
import app.level3.BoxQuestionFragment;
import app.level3.BoxQuestionFragment2;
import app.level3.LevelFragment2;
import app.level3.LevelFragment3;
import app.level3.KeypadQuestionFragment;
import app.level3.FourTextLevelFragment;
import app.level3.LevelFragment;
import app.level3.ImageQuestionFragment;
import app.level3.MathLevelFragment;
import app.level3.ImageLevelFragment;
import app.questionui.TextFormatter;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Third page of the level picker, covering levels 21 to 30. The arrows move to
 * LevelSelectFragment2 (left) and LevelListFragment2 (right), and back reopens the current level.
 * Level state is read from the default SharedPreferences on every build and every click, so there
 * is no cached copy to keep in sync.
 */
public class LevelSelectFragment3 extends Fragment implements ItemAdapter.ItemClickListener {

    /**
     * Rows in display order: onCreateView appends ten entries and passes this same list to the
     * ItemAdapter, so index 0 is level 21 and index 9 is level 30.
     */
    public ArrayList<ListItem> levelItems = new ArrayList<>();
    /**
     * Assigned in onCreateView from R.id.recyclerview before its layout manager, decoration and
     * adapter are set.
     */
    public RecyclerView levelList;
    /**
     * Resources of the context returned by LocaleHelper.setLocale for the saved language, so every
     * label is built from that context. onItemClick reuses it to match titles, so onCreateView
     * must have set it first.
     */
    public Resources levelResources;
    /**
     * Holds the title of the last tapped row. onItemClick writes item.title here and reads it back
     * as the string that every level check compares against.
     */
    public TextView titleText;

    public static final int START_INDEX = 0;

    /**
     * Builds the whole screen on each call: the coin count, the localized heading, three
     * navigation arrows and the ten level rows, with each row's icon chosen from two preference
     * flags. attachToRoot is false because the fragment system attaches the returned view itself.
     */
    @Override
    @NonNull
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.level_frag, container, false);

        SharedPreferences sharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(f0());
        String languageSave = (sharedPreferences2.getString("Language_save", ""));
        // Coin_plus is stored as a string. When it has never been written, "0" is what reaches
        // CoinFormatter.format.
        String coinPlus = (sharedPreferences2.getString("Coin_plus", "0"));
        TextView coinAll = (TextView) view.findViewById(R.id.coin_plus);
        coinAll.setText(CoinFormatter.format(coinPlus));

        // Labels below come from this localized context's resources, not from the fragment's own,
        // so R.string.levels and R.string.level follow the value saved under Language_save.
        Context context2 = LocaleHelper.setLocale(w(), languageSave);
        levelResources = context2.getResources();

        TextView setting = (TextView) view.findViewById(R.id.setting_text);
        // R.string.levels is parsed as HTML, so markup in the string resource is rendered rather
        // than shown as raw text.
        setting.setText(Html.fromHtml(levelResources.getString(R.string.levels)));

        ((Brain_Teaser) f0()).hideMainLayout();

        ImageView back = view.findViewById(R.id.back);
        // Back leads to app.levels.LevelFragment2. It is written fully qualified because the
        // imported LevelFragment2 from app.level3 is a different class, the one opened for level
        // 26.
        back.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View unusedView) {
                        // popBackStackWithSound runs before the new transaction is built, so the
                        // main layout is shown again and the current fragments go through
                        // FragmentHelper.removeFragment before the next screen is placed.
                        popBackStackWithSound();
                        FragmentManager fragmentManager2 = A();
                        a_2 fragmentTransaction2 = new a_2(fragmentManager2);
                        // Back always replaces the content with the current level screen, whatever
                        // screen was open before.
                        fragmentTransaction2.f(R.id.fragment_place, new app.levels.LevelFragment2(), null, 1);
                        fragmentTransaction2.e();
                    }
                });

        ImageView left = (ImageView) view.findViewById(R.id.left);
        // Left goes to the previous picker page, LevelSelectFragment2, and right goes to
        // LevelListFragment2. Both follow the same sequence as back: popBackStackWithSound, then a
        // new a_2 over A(), then f with R.id.fragment_place and the new fragment, then e.
        left.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View unusedView) {
                        popBackStackWithSound();
                        FragmentManager fragmentManager2 = A();
                        a_2 fragmentTransaction2 = new a_2(fragmentManager2);
                        fragmentTransaction2.f(R.id.fragment_place, new LevelSelectFragment2(), null, 1);
                        fragmentTransaction2.e();
                    }
                });

        ImageView right = (ImageView) view.findViewById(R.id.right);
        right.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View unusedView) {
                        popBackStackWithSound();
                        FragmentManager fragmentManager2 = A();
                        a_2 fragmentTransaction2 = new a_2(fragmentManager2);
                        fragmentTransaction2.f(R.id.fragment_place, new LevelListFragment2(), null, 1);
                        fragmentTransaction2.e();
                    }
                });

        levelList = (RecyclerView) view.findViewById(R.id.recyclerview);

        f0().getWindow().setSoftInputMode(2);

        // Rows stack vertically, the default orientation of a LinearLayoutManager built from a
        // context alone.
        levelList.setLayoutManager(new LinearLayoutManager(w()));

        // The loop after the adapter is set matches decorations of class m, so this decoration is
        // taken off again before the view is returned.
        androidx.recyclerview.widget.m levelDecoration = new androidx.recyclerview.widget.m(g0());
        levelList.addItemDecoration(levelDecoration);

        // This is read again rather than reusing sharedPreferences2, but both come from the same
        // default preferences.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());

        // A level counts as done only when its value equals "Level" exactly. Missing keys default
        // to "" and therefore count as not done.
        String level_done_21 = (sharedPreferences.getString("Level_done_21", ""));
        String level_done_22 = (sharedPreferences.getString("Level_done_22", ""));
        // From here the variable suffixes run 203 to 210 while the keys run Level_done_23 to
        // Level_done_30, so match by key, not by variable name.
        String level_done_203 = (sharedPreferences.getString("Level_done_23", ""));
        String level_done_204 = (sharedPreferences.getString("Level_done_24", ""));
        String level_done_205 = (sharedPreferences.getString("Level_done_25", ""));
        String level_done_206 = (sharedPreferences.getString("Level_done_26", ""));
        String level_done_207 = (sharedPreferences.getString("Level_done_27", ""));
        String level_done_208 = (sharedPreferences.getString("Level_done_28", ""));
        String level_done_209 = (sharedPreferences.getString("Level_done_29", ""));
        String level_done_210 = (sharedPreferences.getString("Level_done_30", ""));

        // Skip flags use the same convention: "Level" marks the level as skipped, and any other
        // value or a missing key does not.
        String level_skip_21 = (sharedPreferences.getString("Level_skip_21", ""));
        String level_skip_22 = (sharedPreferences.getString("Level_skip_22", ""));
        String level_skip_203 = (sharedPreferences.getString("Level_skip_23", ""));
        String level_skip_204 = (sharedPreferences.getString("Level_skip_24", ""));
        String level_skip_205 = (sharedPreferences.getString("Level_skip_25", ""));
        String level_skip_206 = (sharedPreferences.getString("Level_skip_26", ""));
        String level_skip_207 = (sharedPreferences.getString("Level_skip_27", ""));
        String level_skip_208 = (sharedPreferences.getString("Level_skip_28", ""));
        String level_skip_209 = (sharedPreferences.getString("Level_skip_29", ""));
        String level_skip_210 = (sharedPreferences.getString("Level_skip_30", ""));

        // A skipped level is shown as skipped even if it is also marked done
        if (Objects.equals(level_skip_21, "Level")) {
            // Each level has three cases. A set skip flag gives circle_red with "Skip" as the
            // third argument; otherwise a set done flag gives circle_green; otherwise the row gets
            // circle_nul, and the last two pass "". Example: with Level_skip_21 absent and
            // Level_done_21 = "Level", the row is circle_green and its title is R.string.level
            // plus " 21".
            levelItems.add(new ListItem(R.drawable.circle_red, levelResources.getString(R.string.level) + " 21", "Skip"));
        } else if (Objects.equals(level_done_21, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, levelResources.getString(R.string.level) + " 21", ""));
        } else {
            // Reached when neither key holds "Level", including when both reads returned their
            // defaults.
            levelItems.add(new ListItem(R.drawable.circle_nul, levelResources.getString(R.string.level) + " 21", ""));
        }

        // Levels 22 to 30 repeat the same three-way choice, changing only the keys, the number in
        // the title and the variables. The order of the adds fixes each row's position.
        if (Objects.equals(level_skip_22, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, levelResources.getString(R.string.level) + " 22", "Skip"));
        } else if (Objects.equals(level_done_22, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, levelResources.getString(R.string.level) + " 22", ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, levelResources.getString(R.string.level) + " 22", ""));
        }

        // level_skip_203 and level_done_203 hold the Level_skip_23 and Level_done_23 values.
        if (Objects.equals(level_skip_203, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, levelResources.getString(R.string.level) + " 23", "Skip"));
        } else if (Objects.equals(level_done_203, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, levelResources.getString(R.string.level) + " 23", ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, levelResources.getString(R.string.level) + " 23", ""));
        }

        if (Objects.equals(level_skip_204, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, levelResources.getString(R.string.level) + " 24", "Skip"));
        } else if (Objects.equals(level_done_204, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, levelResources.getString(R.string.level) + " 24", ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, levelResources.getString(R.string.level) + " 24", ""));
        }

        if (Objects.equals(level_skip_205, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, levelResources.getString(R.string.level) + " 25", "Skip"));
        } else if (Objects.equals(level_done_205, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, levelResources.getString(R.string.level) + " 25", ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, levelResources.getString(R.string.level) + " 25", ""));
        }

        if (Objects.equals(level_skip_206, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, levelResources.getString(R.string.level) + " 26", "Skip"));
        } else if (Objects.equals(level_done_206, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, levelResources.getString(R.string.level) + " 26", ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, levelResources.getString(R.string.level) + " 26", ""));
        }

        if (Objects.equals(level_skip_207, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, levelResources.getString(R.string.level) + " 27", "Skip"));
        } else if (Objects.equals(level_done_207, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, levelResources.getString(R.string.level) + " 27", ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, levelResources.getString(R.string.level) + " 27", ""));
        }

        if (Objects.equals(level_skip_208, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, levelResources.getString(R.string.level) + " 28", "Skip"));
        } else if (Objects.equals(level_done_208, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, levelResources.getString(R.string.level) + " 28", ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, levelResources.getString(R.string.level) + " 28", ""));
        }

        if (Objects.equals(level_skip_209, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, levelResources.getString(R.string.level) + " 29", "Skip"));
        } else if (Objects.equals(level_done_209, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, levelResources.getString(R.string.level) + " 29", ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, levelResources.getString(R.string.level) + " 29", ""));
        }

        // Level 30 is the last row added, at index 9, and uses level_skip_210 and level_done_210
        // for the Level_*_30 keys.
        if (Objects.equals(level_skip_210, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, levelResources.getString(R.string.level) + " 30", "Skip"));
        } else if (Objects.equals(level_done_210, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, levelResources.getString(R.string.level) + " 30", ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, levelResources.getString(R.string.level) + " 30", ""));
        }


        // The adapter receives levelItems itself and this fragment as its ItemClickListener.
        ItemAdapter levelAdapter = new ItemAdapter(levelItems, this);

        levelList.setAdapter(levelAdapter);

        // titleText is assigned only here, and onItemClick writes into it, so clicks rely on this
        // line having run.
        titleText = (TextView) view.findViewById(R.id.text1);

        // Remove the divider decorations from the list again
        int decorationCount = levelList.getItemDecorationCount();
        // With only the decoration added above, the count is 1, and the pass with k = 0 removes
        // it, leaving the list with no m decoration.
        for (int k = 0; k < decorationCount; k++) {
            if (levelList.getItemDecorationAt(k) instanceof androidx.recyclerview.widget.m) {
                levelList.removeItemDecorationAt(k);
            }
        }

        return view;
    }

    /**
     * Handles a tap on one row. It puts the row's title in titleText, then tests all ten levels in
     * turn against that text with TextFormatter.matchesLabel, opening a level's screen only if its
     * Level_done flag is "Level". The ten ifs are independent rather than an else-if chain, so
     * every test runs on each tap. Skip flags are not read here, so a row shown as skipped still
     * opens when its done flag is set.
     */
    @Override
    public final void onItemClick(ListItem item) {

        // Done flags are read fresh on every tap, so a level whose flag was set after the list was
        // built opens here even though its row icon still shows the state from onCreateView.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());

        String level_done_21 = (sharedPreferences.getString("Level_done_21", ""));
        String level_done_22 = (sharedPreferences.getString("Level_done_22", ""));
        String level_done_203 = (sharedPreferences.getString("Level_done_23", ""));
        String level_done_204 = (sharedPreferences.getString("Level_done_24", ""));
        String level_done_205 = (sharedPreferences.getString("Level_done_25", ""));
        String level_done_206 = (sharedPreferences.getString("Level_done_26", ""));
        String level_done_207 = (sharedPreferences.getString("Level_done_27", ""));
        String level_done_208 = (sharedPreferences.getString("Level_done_28", ""));
        String level_done_209 = (sharedPreferences.getString("Level_done_29", ""));
        String level_done_210 = (sharedPreferences.getString("Level_done_30", ""));

        // The checks below use the TextView's text rather than item directly, so whatever setText
        // stores is what gets compared.
        titleText.setText(item.title);

        // Only completed levels can be opened again
        if (TextFormatter.matchesLabel(levelResources, R.string.level, new StringBuilder(), " 21", titleText.getText().toString()) && Objects.equals(level_done_21, "Level")) {

            // Example: tapping the row that matchesLabel accepts for " 21" while Level_done_21 is
            // "Level" calls popBackStackWithSound and passes a new LevelFragment with
            // R.id.fragment_place to f, then calls e. With any other flag value, the tap only
            // changes titleText.
            popBackStackWithSound();
            FragmentManager fragmentManager22 = A();
            a_2 fragmentTransaction22 = new a_2(fragmentManager22);
            fragmentTransaction22.f(R.id.fragment_place, new LevelFragment(), null, 1);
            fragmentTransaction22.e();

        }

        // Level 22 opens FourTextLevelFragment under the same match-and-done test.
        if (TextFormatter.matchesLabel(levelResources, R.string.level, new StringBuilder(), " 22", titleText.getText().toString()) && Objects.equals(level_done_22, "Level")) {

            popBackStackWithSound();
            FragmentManager fragmentManager22 = A();
            a_2 fragmentTransaction22 = new a_2(fragmentManager22);
            fragmentTransaction22.f(R.id.fragment_place, new FourTextLevelFragment(), null, 1);
            fragmentTransaction22.e();

        }

        // Level 23 opens MathLevelFragment, and its flag comes from level_done_203, the
        // Level_done_23 value.
        if (TextFormatter.matchesLabel(levelResources, R.string.level, new StringBuilder(), " 23", titleText.getText().toString()) && Objects.equals(level_done_203, "Level")) {

            popBackStackWithSound();
            FragmentManager fragmentManager22 = A();
            a_2 fragmentTransaction22 = new a_2(fragmentManager22);
            fragmentTransaction22.f(R.id.fragment_place, new MathLevelFragment(), null, 1);
            fragmentTransaction22.e();

        }

        // Levels 24 to 29 map, in order, to ImageQuestionFragment, BoxQuestionFragment,
        // LevelFragment2, LevelFragment3, KeypadQuestionFragment and BoxQuestionFragment2, all
        // imported from app.level3.
        if (TextFormatter.matchesLabel(levelResources, R.string.level, new StringBuilder(), " 24", titleText.getText().toString()) && Objects.equals(level_done_204, "Level")) {

            popBackStackWithSound();
            FragmentManager fragmentManager22 = A();
            a_2 fragmentTransaction22 = new a_2(fragmentManager22);
            fragmentTransaction22.f(R.id.fragment_place, new ImageQuestionFragment(), null, 1);
            fragmentTransaction22.e();

        }

        if (TextFormatter.matchesLabel(levelResources, R.string.level, new StringBuilder(), " 25", titleText.getText().toString()) && Objects.equals(level_done_205, "Level")) {

            popBackStackWithSound();
            FragmentManager fragmentManager22 = A();
            a_2 fragmentTransaction22 = new a_2(fragmentManager22);
            fragmentTransaction22.f(R.id.fragment_place, new BoxQuestionFragment(), null, 1);
            fragmentTransaction22.e();

        }

        if (TextFormatter.matchesLabel(levelResources, R.string.level, new StringBuilder(), " 26", titleText.getText().toString()) && Objects.equals(level_done_206, "Level")) {

            popBackStackWithSound();
            FragmentManager fragmentManager22 = A();
            a_2 fragmentTransaction22 = new a_2(fragmentManager22);
            // This LevelFragment2 is the app.level3 class from the imports, not the app.levels
            // class the back arrow opens.
            fragmentTransaction22.f(R.id.fragment_place, new LevelFragment2(), null, 1);
            fragmentTransaction22.e();

        }

        if (TextFormatter.matchesLabel(levelResources, R.string.level, new StringBuilder(), " 27", titleText.getText().toString()) && Objects.equals(level_done_207, "Level")) {

            popBackStackWithSound();
            FragmentManager fragmentManager22 = A();
            a_2 fragmentTransaction22 = new a_2(fragmentManager22);
            fragmentTransaction22.f(R.id.fragment_place, new LevelFragment3(), null, 1);
            fragmentTransaction22.e();

        }

        if (TextFormatter.matchesLabel(levelResources, R.string.level, new StringBuilder(), " 28", titleText.getText().toString()) && Objects.equals(level_done_208, "Level")) {

            popBackStackWithSound();
            FragmentManager fragmentManager22 = A();
            a_2 fragmentTransaction22 = new a_2(fragmentManager22);
            fragmentTransaction22.f(R.id.fragment_place, new KeypadQuestionFragment(), null, 1);
            fragmentTransaction22.e();

        }

        if (TextFormatter.matchesLabel(levelResources, R.string.level, new StringBuilder(), " 29", titleText.getText().toString()) && Objects.equals(level_done_209, "Level")) {

            popBackStackWithSound();
            FragmentManager fragmentManager22 = A();
            a_2 fragmentTransaction22 = new a_2(fragmentManager22);
            fragmentTransaction22.f(R.id.fragment_place, new BoxQuestionFragment2(), null, 1);
            fragmentTransaction22.e();

        }

        // Level 30 is the last test. A title that matches none of the ten leaves the screen
        // unchanged except for titleText.
        if (TextFormatter.matchesLabel(levelResources, R.string.level, new StringBuilder(), " 30", titleText.getText().toString()) && Objects.equals(level_done_210, "Level")) {

            popBackStackWithSound();
            FragmentManager fragmentManager22 = A();
            a_2 fragmentTransaction22 = new a_2(fragmentManager22);
            // Level 30 opens ImageLevelFragment.
            fragmentTransaction22.f(R.id.fragment_place, new ImageLevelFragment(), null, 1);
            fragmentTransaction22.e();

        }

    }

    /**
     * Runs before every screen change from this fragment. It restores the main layout hidden in
     * onCreateView, then hands each fragment the manager currently holds to
     * FragmentHelper.removeFragment, then plays the click sound.
     */
    public final void popBackStackWithSound() {
        ((Brain_Teaser) f0()).showMainLayout();
        // Each fragment in the list from A().getFragments() is passed, together with A(), to
        // FragmentHelper.removeFragment.
        for (Fragment fragment : A()
                .getFragments()) {
            FragmentHelper.removeFragment(A(), fragment);
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        // Sound_Check defaults to true, so the click plays unless the preference has been stored
        // as false.
        if (sharedPreferences.getBoolean("Sound_Check", true)) {
            // Each call creates a new MediaPlayer for R.raw.sound3, released once playback completes.
            MediaPlayer clickSound = MediaPlayer.create(w(), R.raw.sound3);
            clickSound.setOnCompletionListener(
                    new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer finishedPlayer) {
                            finishedPlayer.release();
                        }
                    });
            // start is called after the completion listener is attached, so the release is already
            // in place before playback can end.
            clickSound.start();
        }
    }
}
