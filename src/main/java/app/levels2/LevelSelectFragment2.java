/*
 * Shows a localized list of levels 11 to 20, each with a status dot, and opens the matching level
 * screen when a finished level is tapped. onCreateView reads the saved language and coin count,
 * hides the activity's main layout and wires the back, left and right arrows to other fragments.
 * It then builds one ListItem per level from the Level_skip_N and Level_done_N preferences and
 * hands the list to ItemAdapter, with this fragment as the click listener. onItemClick reads the
 * done flags again, copies the tapped title into levelText and switches screens only when that
 * level's done flag is "Level". Every navigation calls resetFragmentStack first, which shows the
 * main layout again, passes the current fragments to FragmentHelper and may play a click sound.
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
import androidx.fragment.app.a_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvozo.brainteaser.Brain_Teaser;
import com.norvozo.brainteaser.R;

import app.format.CoinFormatter;

import app.coin.ItemAdapter;
import app.coin.ListItem;
import app.coin.LocaleHelper;
import app.fragments.FragmentHelper;
import app.level.ImageQuestionFragment;
import app.level.ImageQuestionFragment3;
import app.level.ImageQuestionFragment5;
import app.level.ImageQuestionFragment6;
import app.level.LevelFragment2;
import app.level.LevelFragment3;
import app.level.MathPuzzleFragment;
import app.level.QuestionFragment;
import app.level.QuestionFragment4;
import app.level.QuizFragment;
import app.questionui.TextFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as its own ItemAdapter.ItemClickListener. The fields resources and levelText are set in
 * onCreateView and read in onItemClick, so clicks depend on the view having been created first.
 */
public class LevelSelectFragment2 extends Fragment implements ItemAdapter.ItemClickListener {
    public TextView levelText;
    /**
     * Localized Resources from LocaleHelper. onItemClick passes this same object to TextFormatter,
     * so row titles and click matching use the same language.
     */
    public Resources resources;
    public RecyclerView recyclerView;
    public static final int initialIndex = 0;
    /**
     * Filled in order from 11 to 20, so row position 0 is level 11 and position 9 is level 20.
     */
    public ArrayList<ListItem> levelItems = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.level_frag, container, false);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(f0());
        String language = pref.getString("Language_save", "");
        // The coin count is stored as a string, defaulting to "0", and CoinFormatter turns it into
        // the displayed text.
        String coinPlus = pref.getString("Coin_plus", "0");

        TextView coinText = view.findViewById(R.id.coin_plus);

        coinText.setText(CoinFormatter.format(coinPlus));

        // Strings below come from the Resources of the object LocaleHelper returns, not from the
        // fragment's own, so they follow the saved language.
        resources = LocaleHelper.setLocale(w(), language).getResources();

        TextView setting = view.findViewById(R.id.setting_text);

        // The levels string is parsed as HTML, so any markup inside it is rendered as styled text.
        setting.setText(Html.fromHtml(resources.getString(R.string.levels)));

        Brain_Teaser activityHideLayout = (Brain_Teaser) f0();

        // Hides the activity's main layout while this list is shown; resetFragmentStack calls
        // showMainLayout to undo this before any navigation.
        activityHideLayout.hideMainLayout();
        // Back button
        ImageView back = view.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resetFragmentStack runs before the transaction is built, so the old fragments
                // are already handed to FragmentHelper and the click sound has started.
                resetFragmentStack();
                FragmentManager fragmentManager = A();
                a_2 fragmentTransaction = new a_2(fragmentManager);
                // The back target is written in full as app.levels.LevelFragment2 because the
                // imported LevelFragment2 from app.level is the level 11 screen opened in
                // onItemClick.
                fragmentTransaction.f(R.id.fragment_place, new app.levels.LevelFragment2(), null, 1);
                fragmentTransaction.e();
            }
        });

        // Left button
        ImageView left = view.findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFragmentStack();
                FragmentManager fragmentManager = A();
                a_2 fragmentTransaction = new a_2(fragmentManager);
                // LevelFragment is not imported, so it resolves to the class in this package,
                // app.levels2.
                fragmentTransaction.f(R.id.fragment_place, new LevelFragment(), null, 1);
                fragmentTransaction.e();
            }
        });

        // Right button
        ImageView right = view.findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFragmentStack();
                FragmentManager fragmentManager = A();
                a_2 fragmentTransaction = new a_2(fragmentManager);
                // The right arrow leads to LevelSelectFragment3 in this package.
                fragmentTransaction.f(R.id.fragment_place, new LevelSelectFragment3(), null, 1);
                fragmentTransaction.e();
            }
        });

        recyclerView = view.findViewById(R.id.recyclerview);

        // Keeps the soft keyboard hidden while the level list is on screen.
        f0().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // A LinearLayoutManager built with only a context lays the rows out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(w()));

        recyclerView.g(new androidx.recyclerview.widget.m(g0()));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        // Only the exact value "Level" marks a level as done. Any other stored value, or an absent
        // key that falls back to the default, counts as not done.
        String levelDone_11 = prefs.getString("Level_done_11", "");
        String levelDone_12 = prefs.getString("Level_done_12", "");
        String levelDone_13 = prefs.getString("Level_done_13", "");
        String levelDone_14 = prefs.getString("Level_done_14", "");
        String levelDone_15= prefs.getString("Level_done_15", "");
        String levelDone_16 = prefs.getString("Level_done_16", "");
        String levelDone_17 = prefs.getString("Level_done_17", "");
        String levelDone_18 = prefs.getString("Level_done_18", "");
        String levelDone_19 = prefs.getString("Level_done_19", "");
        String levelDone_20 = prefs.getString("Level_done_20", "");

        // Skip flags use the same rule: only the value "Level" counts as skipped.
        String levelSkip_11 = prefs.getString("Level_skip_11", "");
        String levelSkip_12 = prefs.getString("Level_skip_12", "");
        String levelSkip_13 = prefs.getString("Level_skip_13", "");
        String levelSkip_14 = prefs.getString("Level_skip_14", "");
        String levelSkip_15= prefs.getString("Level_skip_15", "");
        String levelSkip_16 = prefs.getString("Level_skip_16", "");
        String levelSkip_17 = prefs.getString("Level_skip_17", "");
        String levelSkip_18 = prefs.getString("Level_skip_18", "");
        String levelSkip_19 = prefs.getString("Level_skip_19", "");
        String levelSkip_20 = prefs.getString("Level_skip_20", "");

        // The skip flag is checked first. If both Level_skip_11 and Level_done_11 are "Level", the
        // row gets the red dot and the "Skip" tag. If only done is "Level", it gets the green dot
        // with an empty tag. If neither is, it gets circle_nul. Each title is the localized level
        // label followed by " 11".
        if (Objects.equals(levelSkip_11, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 11", "Skip"));
        } else if (Objects.equals(levelDone_11, "Level")){
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 11", ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 11", ""));
        }

        // Level 12 uses the same skip-before-done order and label-plus-suffix title as level 11.
        if (Objects.equals(levelSkip_12, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 12", "Skip"));
        } else if (Objects.equals(levelDone_12, "Level")){
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 12", ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 12", ""));
        }

        if (Objects.equals(levelSkip_13, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 13", "Skip"));
        } else if (Objects.equals(levelDone_13, "Level")){
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 13", ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 13", ""));
        }

        if (Objects.equals(levelSkip_14, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 14", "Skip"));
        } else if (Objects.equals(levelDone_14, "Level")){
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 14", ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 14", ""));
        }

        if (Objects.equals(levelSkip_15, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 15", "Skip"));
        } else if (Objects.equals(levelDone_15, "Level")){
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 15", ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 15", ""));
        }

        // The block is repeated once per level, with only the key suffix and the title suffix
        // changing.
        if (Objects.equals(levelSkip_16, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 16", "Skip"));
        } else if (Objects.equals(levelDone_16, "Level")){
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 16", ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 16", ""));
        }

        if (Objects.equals(levelSkip_17, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 17", "Skip"));
        } else if (Objects.equals(levelDone_17, "Level")){
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 17", ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 17", ""));
        }

        if (Objects.equals(levelSkip_18, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 18", "Skip"));
        } else if (Objects.equals(levelDone_18, "Level")){
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 18", ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 18", ""));
        }

        if (Objects.equals(levelSkip_19, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 19", "Skip"));
        } else if (Objects.equals(levelDone_19, "Level")){
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 19", ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 19", ""));
        }

        // Level 20 is the last row. The title suffixes here must stay in step with the suffixes
        // tested in onItemClick, because clicks are matched by title and not by position.
        if (Objects.equals(levelSkip_20, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, resources.getString(R.string.level) + " 20", "Skip"));
        } else if (Objects.equals(levelDone_20, "Level")){
            levelItems.add(new ListItem(R.drawable.circle_green, resources.getString(R.string.level) + " 20", ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, resources.getString(R.string.level) + " 20", ""));
        }

        // The adapter receives the filled list and this fragment, so a row tap comes back to
        // onItemClick carrying that row's ListItem.
        ItemAdapter adapter = new ItemAdapter(levelItems, this);
        recyclerView.setAdapter(adapter);

        // text1 holds the most recently tapped title, which onItemClick writes and then reads back
        // for matching.
        levelText = (TextView) view.findViewById(R.id.text1);

        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            if (recyclerView.N(i) instanceof androidx.recyclerview.widget.m) {
                recyclerView.d0(i);
            }
        }

        return view;
    }

    /**
     * Done flags are read fresh on each tap rather than cached, so the current stored value
     * decides. Skip flags are not read here, so a red skipped row opens only if its done flag is
     * also "Level".
     */
    @Override
    public final void onItemClick(ListItem item) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f0());
        String levelDone_11 = prefs.getString("Level_done_11", "");
        String levelDone_12 = prefs.getString("Level_done_12", "");
        String levelDone_13 = prefs.getString("Level_done_13", "");
        String levelDone_14 = prefs.getString("Level_done_14", "");
        String levelDone_15= prefs.getString("Level_done_15", "");
        String levelDone_16 = prefs.getString("Level_done_16", "");
        String levelDone_17 = prefs.getString("Level_done_17", "");
        String levelDone_18 = prefs.getString("Level_done_18", "");
        String levelDone_19 = prefs.getString("Level_done_19", "");
        String levelDone_20 = prefs.getString("Level_done_20", "");

        // The title must be written before the checks below, because each check reads it back from
        // levelText.
        levelText.setText(item.title);

        // Each level has its own independent if, not an else-if chain. Example: tapping the row
        // whose title is the level label plus " 11", with Level_done_11 equal to "Level", opens
        // app.level.LevelFragment2. With that flag unset, nothing opens and only levelText
        // changes.
        if(TextFormatter.labelEquals(resources, R.string.level, new StringBuilder(), " 11", levelText.getText().toString()) && Objects.equals(levelDone_11, "Level")) {
            resetFragmentStack();
            FragmentManager fragmentManager = A();
            a_2 fragmentTransaction = new a_2(fragmentManager);
            fragmentTransaction.f(R.id.fragment_place, new LevelFragment2(), null, 1);
            fragmentTransaction.e();
        }

        // Level 12 opens LevelFragment3 from app.level.
        if(TextFormatter.labelEquals(resources, R.string.level, new StringBuilder(), " 12", levelText.getText().toString()) && Objects.equals(levelDone_12, "Level")) {
            resetFragmentStack();
            FragmentManager fragmentManager = A();
            a_2 fragmentTransaction = new a_2(fragmentManager);
            fragmentTransaction.f(R.id.fragment_place, new LevelFragment3(), null, 1);
            fragmentTransaction.e();
        }

        // Level 13 opens MathPuzzleFragment, and level 14 below opens QuizFragment.
        if(TextFormatter.labelEquals(resources, R.string.level, new StringBuilder(), " 13", levelText.getText().toString()) && Objects.equals(levelDone_13, "Level")) {
            resetFragmentStack();
            FragmentManager fragmentManager = A();
            a_2 fragmentTransaction = new a_2(fragmentManager);
            fragmentTransaction.f(R.id.fragment_place, new MathPuzzleFragment(), null, 1);
            fragmentTransaction.e();
        }

        if(TextFormatter.labelEquals(resources, R.string.level, new StringBuilder(), " 14", levelText.getText().toString()) && Objects.equals(levelDone_14, "Level")) {
            resetFragmentStack();
            FragmentManager fragmentManager = A();
            a_2 fragmentTransaction = new a_2(fragmentManager);
            fragmentTransaction.f(R.id.fragment_place, new QuizFragment(), null, 1);
            fragmentTransaction.e();
        }

        // Level 15 opens QuestionFragment.
        if(TextFormatter.labelEquals(resources, R.string.level, new StringBuilder(), " 15", levelText.getText().toString()) && Objects.equals(levelDone_15, "Level")) {
            resetFragmentStack();
            FragmentManager fragmentManager = A();
            a_2 fragmentTransaction = new a_2(fragmentManager);
            fragmentTransaction.f(R.id.fragment_place, new QuestionFragment(), null, 1);
            fragmentTransaction.e();
        }

        // The numbers in class names do not follow level numbers: 16 opens QuestionFragment4, 17
        // opens ImageQuestionFragment3, 18 opens ImageQuestionFragment5 and 19 opens
        // ImageQuestionFragment6.
        if(TextFormatter.labelEquals(resources, R.string.level, new StringBuilder(), " 16", levelText.getText().toString()) && Objects.equals(levelDone_16, "Level")) {
            resetFragmentStack();
            FragmentManager fragmentManager = A();
            a_2 fragmentTransaction = new a_2(fragmentManager);
            fragmentTransaction.f(R.id.fragment_place, new QuestionFragment4(), null, 1);
            fragmentTransaction.e();
        }

        if(TextFormatter.labelEquals(resources, R.string.level, new StringBuilder(), " 17", levelText.getText().toString()) && Objects.equals(levelDone_17, "Level")) {
            resetFragmentStack();
            FragmentManager fragmentManager = A();
            a_2 fragmentTransaction = new a_2(fragmentManager);
            fragmentTransaction.f(R.id.fragment_place, new ImageQuestionFragment3(), null, 1);
            fragmentTransaction.e();
        }

        if(TextFormatter.labelEquals(resources, R.string.level, new StringBuilder(), " 18", levelText.getText().toString()) && Objects.equals(levelDone_18, "Level")) {
            resetFragmentStack();
            FragmentManager fragmentManager = A();
            a_2 fragmentTransaction = new a_2(fragmentManager);
            fragmentTransaction.f(R.id.fragment_place, new ImageQuestionFragment5(), null, 1);
            fragmentTransaction.e();
        }

        if(TextFormatter.labelEquals(resources, R.string.level, new StringBuilder(), " 19", levelText.getText().toString()) && Objects.equals(levelDone_19, "Level")) {
            resetFragmentStack();
            FragmentManager fragmentManager = A();
            a_2 fragmentTransaction = new a_2(fragmentManager);
            fragmentTransaction.f(R.id.fragment_place, new ImageQuestionFragment6(), null, 1);
            fragmentTransaction.e();
        }

        // Level 20, the last row, opens the plain ImageQuestionFragment.
        if(TextFormatter.labelEquals(resources, R.string.level, new StringBuilder(), " 20", levelText.getText().toString()) && Objects.equals(levelDone_20, "Level")) {
            resetFragmentStack();
            FragmentManager fragmentManager = A();
            a_2 fragmentTransaction = new a_2(fragmentManager);
            fragmentTransaction.f(R.id.fragment_place, new ImageQuestionFragment(), null, 1);
            fragmentTransaction.e();
        }
    }

    // Shows the main layout again, hands every current fragment to FragmentHelper and plays the click sound if enabled
    public final void resetFragmentStack() {
        Brain_Teaser activityHideLayout = (Brain_Teaser) f0();

        // Reverses the hideMainLayout call made in onCreateView, so the main layout is visible
        // again once this screen is left.
        activityHideLayout.showMainLayout();
        FragmentManager fm_resetFragmentStack = A();
        List<Fragment> frgs = fm_resetFragmentStack.M();
        for (Fragment frg : frgs) {
            FragmentHelper.removeFragment(A(), frg);
        }
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(f0());
        // The default is true, so the sound plays unless "Sound_Check" has been saved as false.
        boolean toggle_Sound = pref.getBoolean("Sound_Check", true);
        if (toggle_Sound) {
            // A new MediaPlayer is created for every click and is released once it finishes playing.
            final MediaPlayer sound3 = MediaPlayer.create(w(), R.raw.sound3);
            sound3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            // The completion listener is set before playback starts, so it is in place when the
            // sound ends and the player can be released.
            sound3.start();
        }
    }
}
