/*
 * Builds a ten-row level list from saved progress flags and turns taps on finished rows into a
 * switch to that level's screen. onCreateView reads the language and coin count from default
 * shared preferences, localises the header, wires three header icons that each swap in another
 * screen, then adds one row per level, 51 to 60, chosen from that level's skip and done flags.
 * onItemClick reads the done flags again, copies the tapped row's title into a text view and
 * compares that text with each level's label, rebuilt from the same resources and suffix used for
 * the row. Every screen change first goes through clearBackStack, so the main layout is shown
 * again, the current fragments are removed and the click sound plays before the new fragment is
 * added.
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

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStrings;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.coin.ItemAdapter;
import app.coin.ListItem;
import app.coin.LocaleHelper;
import app.fragments.FragmentHelper;
import app.format.CoinFormatter;
import app.questionui.TextFormatter;
import app.quiz.LevelFragment;
import app.quiz.NumberQuestionFragment;
import app.quiz.NumberQuizFragment;
import app.quiz.PuzzleFragment;
import app.quiz.QuestionFragment;
import app.quiz.QuestionFragment2;
import app.quiz.QuestionFragment3;
import app.quiz.QuestionFragment4;
import app.quiz.QuestionFragment5;

import com.norvozo.brainteaser.Brain_Teaser;
import com.norvozo.brainteaser.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Level list page for levels 51 to 60, between LevelFragment3 (41 to 50) and LevelListFragment4
 * (61 to 70). Each row shows whether that level was skipped, done or neither, and tapping a done
 * row opens that level's screen.
 */
public class LevelListFragment3 extends Fragment implements ItemAdapter.ItemClickListener {
    public static final int INITIAL_STATE = 0;
    /**
     * Set in onCreateView and shows one row per level, in the order the rows were added to myList.
     */
    public RecyclerView recyclerView;
    /**
     * Handed to ItemAdapter, so row position follows add order: index 0 is level 51 and index 9 is
     * level 60.
     */
    public ArrayList<ListItem> myList = new ArrayList<>();
    /**
     * Found at the end of onCreateView; onItemClick writes the tapped title here and matches on
     * the text read back, so it must be set before any tap arrives.
     */
    public TextView levelTxt;
    /**
     * Localised resources set in onCreateView; onItemClick must use this same object so the labels
     * it rebuilds equal the row titles built earlier.
     */
    public Resources resources;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; this one
     * sets nothing.
     */
    public LevelListFragment3() {
    }

    /**
     * Builds the page in a fixed order: header values, locale, navigation icons, then the rows.
     * resources must be assigned before the rows are made, since every title comes from it, and
     * before any tap, since onItemClick reads it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to container itself.
        View view = inflater.inflate(R.layout.level_frag, container, false);

        SharedPreferences myPrefrence1 = PreferenceManager.getDefaultSharedPreferences(f0());
        // Language_save reads as an empty string when never saved, and that value goes straight to
        // LocaleHelper.setLocale.
        String lang_text = myPrefrence1.getString("Language_save", "");
        // The coin count is stored as a string and defaults to "0", so a fresh install shows the
        // formatted zero.
        String coi = myPrefrence1.getString("Coin_plus", "0");
        TextView textPlus = (TextView) view.findViewById(R.id.coin_plus);
        textPlus.setText(CoinFormatter.format(coi));
        // Row labels and tap matching both use these resources, so they are in the same language.
        Context app = LocaleHelper.setLocale(w(), lang_text);
        resources = app.getResources();
        TextView backReset = (TextView) view.findViewById(R.id.setting_text);
        // Html.fromHtml renders any markup inside the levels string, so styling of the header
        // title comes from the string resource.
        backReset.setText(Html.fromHtml(resources.getString(R.string.levels)));
        // The cast needs the host activity to be a Brain_Teaser; any other host throws
        // ClassCastException here.
        Brain_Teaser m = (Brain_Teaser) f0();
        // Pairs with showMainLayout in clearBackStack; every way off this page calls
        // clearBackStack first, so the main layout comes back when this page is left.
        m.hideMainLayout();
        ImageView backIcon = (ImageView) view.findViewById(R.id.back);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View data) {
                // The back icon reopens the current level, as on the other list pages.
                clearBackStack();
                // Each icon handler takes the same steps: clearBackStack, a new BackStackRecord
                // with one add into fragment_place, then e(); only the fragment class differs.
                BackStackRecord ft2 = new BackStackRecord(A());
                // Written with its package because app.quiz also has a LevelFragment2, used for
                // level 56 below.
                app.levels.LevelFragment2 fragm1 = new app.levels.LevelFragment2();
                ft2.doAddOp(R.id.fragment_place, fragm1, null, 1);
                ft2.e();
            }
        });
        ImageView leftIcon = (ImageView) view.findViewById(R.id.left);
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View data) {
                clearBackStack();
                BackStackRecord ft2 = new BackStackRecord(A());
                // The left icon opens LevelFragment3, from this same package.
                LevelFragment3 fragm1 = new LevelFragment3();
                ft2.doAddOp(R.id.fragment_place, fragm1, null, 1);
                ft2.e();
            }
        });
        ImageView rightIcon = (ImageView) view.findViewById(R.id.right);
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View data) {
                clearBackStack();
                BackStackRecord ft2 = new BackStackRecord(A());
                // The right icon opens LevelListFragment4.
                LevelListFragment4 fragm1 = new LevelListFragment4();
                ft2.doAddOp(R.id.fragment_place, fragm1, null, 1);
                ft2.e();
            }
        });

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        f0().getWindow().setSoftInputMode(2);
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        recyclerView.g(new DividerItemDecoration(g0()));
        // Same default preferences store as myPrefrence1, so both handles see the same saved
        // values.
        SharedPreferences myPrefrence = PreferenceManager.getDefaultSharedPreferences(f0());
        // A flag counts as set only when its stored string is exactly "Level"; a missing key reads
        // as "" and any other text also counts as unset.
        String str_result51 = myPrefrence.getString("Level_done_51", "");
        String str_result52 = myPrefrence.getString("Level_done_52", "");
        String str_result53 = myPrefrence.getString("Level_done_53", "");
        String str_result54 = myPrefrence.getString("Level_done_54", "");
        String str_result55 = myPrefrence.getString("Level_done_55", "");
        String str_result56 = myPrefrence.getString("Level_done_56", "");
        String str_result57 = myPrefrence.getString("Level_done_57", "");
        String str_result58 = myPrefrence.getString("Level_done_58", "");
        String str_result59 = myPrefrence.getString("Level_done_59", "");
        String str_result60 = myPrefrence.getString("Level_done_60", "");

        // Skip flags only decide the row's look and label here; onItemClick never reads them.
        String str_resultcheck51 = myPrefrence.getString("Level_skip_51", "");
        String str_resultcheck52 = myPrefrence.getString("Level_skip_52", "");
        String str_resultcheck53 = myPrefrence.getString("Level_skip_53", "");
        String str_resultcheck54 = myPrefrence.getString("Level_skip_54", "");
        String str_resultcheck55 = myPrefrence.getString("Level_skip_55", "");
        String str_resultcheck56 = myPrefrence.getString("Level_skip_56", "");
        String str_resultcheck57 = myPrefrence.getString("Level_skip_57", "");
        String str_resultcheck58 = myPrefrence.getString("Level_skip_58", "");
        String str_resultcheck59 = myPrefrence.getString("Level_skip_59", "");
        String str_resultcheck60 = myPrefrence.getString("Level_skip_60", "");

        // Skip wins over done; the suffixes must match onItemClick exactly: " 51  " has two
        // trailing spaces, 52 to 59 have one and " 60" has none.
        if (Objects.equals(str_resultcheck51, "Level")) {
            // Worked case for 51: with Level_skip_51 and Level_done_51 both "Level", this branch
            // wins, giving a red circle and "Skip"; with only the done flag the row is green with
            // an empty third argument, and with neither it uses circle_nul.
            myList.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 51  "), "Skip"));
        } else if (Objects.equals(str_result51, "Level")) {
            myList.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 51  "), ""));
        } else {
            myList.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 51  "), ""));
        }
        // Levels 52 to 60 repeat the same three-way choice with their own keys and suffixes.
        if (Objects.equals(str_resultcheck52, "Level")) {
            myList.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 52 "), "Skip"));
        } else if (Objects.equals(str_result52, "Level")) {
            myList.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 52 "), ""));
        } else {
            myList.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 52 "), ""));
        }
        if (Objects.equals(str_resultcheck53, "Level")) {
            myList.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 53 "), "Skip"));
        } else if (Objects.equals(str_result53, "Level")) {
            myList.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 53 "), ""));
        } else {
            myList.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 53 "), ""));
        }
        if (Objects.equals(str_resultcheck54, "Level")) {
            myList.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 54 "), "Skip"));
        } else if (Objects.equals(str_result54, "Level")) {
            myList.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 54 "), ""));
        } else {
            myList.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 54 "), ""));
        }
        if (Objects.equals(str_resultcheck55, "Level")) {
            myList.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 55 "), "Skip"));
        } else if (Objects.equals(str_result55, "Level")) {
            myList.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 55 "), ""));
        } else {
            myList.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 55 "), ""));
        }
        if (Objects.equals(str_resultcheck56, "Level")) {
            myList.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 56 "), "Skip"));
        } else if (Objects.equals(str_result56, "Level")) {
            myList.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 56 "), ""));
        } else {
            myList.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 56 "), ""));
        }
        if (Objects.equals(str_resultcheck57, "Level")) {
            myList.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 57 "), "Skip"));
        } else if (Objects.equals(str_result57, "Level")) {
            myList.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 57 "), ""));
        } else {
            myList.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 57 "), ""));
        }
        if (Objects.equals(str_resultcheck58, "Level")) {
            myList.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 58 "), "Skip"));
        } else if (Objects.equals(str_result58, "Level")) {
            myList.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 58 "), ""));
        } else {
            myList.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 58 "), ""));
        }
        if (Objects.equals(str_resultcheck59, "Level")) {
            myList.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 59 "), "Skip"));
        } else if (Objects.equals(str_result59, "Level")) {
            myList.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 59 "), ""));
        } else {
            myList.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 59 "), ""));
        }
        if (Objects.equals(str_resultcheck60, "Level")) {
            myList.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 60"), "Skip"));
        } else if (Objects.equals(str_result60, "Level")) {
            myList.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 60"), ""));
        } else {
            myList.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 60"), ""));
        }
        // This fragment is passed as the adapter's click listener, so taps come back through
        // onItemClick with the tapped ListItem.
        ItemAdapter adapter = new ItemAdapter(myList, this);
        recyclerView.setAdapter(adapter);
        // levelTxt is found only here; onItemClick uses it to carry the tapped title into the
        // label checks.
        levelTxt = (TextView) view.findViewById(R.id.text1);
        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            if (recyclerView.N(i) instanceof DividerItemDecoration) {
                recyclerView.d0(i);
            }
        }
        // The returned view already has its adapter and icon listeners attached, so rows and icons
        // respond as soon as it is shown.
        return view;
    }

    /**
     * Opens a level only when the tapped title matches that level's label and its done flag is
     * "Level"; a tap on any other row does nothing. Because skip flags are not read here, a row
     * shown red still opens when its done flag is also set.
     */
    @Override
    public void onItemClick(ListItem item) {
        // Read again on every tap, so a level finished since the list was built still opens.
        SharedPreferences myPrefrence = PreferenceManager.getDefaultSharedPreferences(f0());
        String str_result51 = myPrefrence.getString("Level_done_51", "");
        String str_result52 = myPrefrence.getString("Level_done_52", "");
        String str_result53 = myPrefrence.getString("Level_done_53", "");
        String str_result54 = myPrefrence.getString("Level_done_54", "");
        String str_result55 = myPrefrence.getString("Level_done_55", "");
        String str_result56 = myPrefrence.getString("Level_done_56", "");
        String str_result57 = myPrefrence.getString("Level_done_57", "");
        String str_result58 = myPrefrence.getString("Level_done_58", "");
        String str_result59 = myPrefrence.getString("Level_done_59", "");
        String str_result60 = myPrefrence.getString("Level_done_60", "");

        // The check below reads the title back from levelTxt, so the match is done on the view's
        // text, not on item.title directly.
        levelTxt.setText(item.title);
        // Level to screen: 51 QuestionFragment, 52 NumberQuizFragment, 53 NumberQuestionFragment,
        // 54 LevelFragment, 55 QuestionFragment2, 56 app.quiz.LevelFragment2, 57
        // QuestionFragment3, 58 QuestionFragment4, 59 QuestionFragment5, 60 PuzzleFragment.
        if (TextFormatter.matchesLabel(resources, R.string.level, new StringBuilder(), " 51  ", levelTxt.getText().toString()) && Objects.equals(str_result51, "Level")) {
            // clearBackStack sits inside each branch, so fragments are removed and the sound plays
            // only when a level actually opens.
            clearBackStack();
            BackStackRecord ft2 = new BackStackRecord(A());
            QuestionFragment fragm1 = new QuestionFragment();
            ft2.doAddOp(R.id.fragment_place, fragm1, null, 1);
            ft2.e();
        }
        // These are separate ifs, not else-if, so every check runs on each tap and each has its
        // own done-flag test.
        if (TextFormatter.matchesLabel(resources, R.string.level, new StringBuilder(), " 52 ", levelTxt.getText().toString()) && Objects.equals(str_result52, "Level")) {
            clearBackStack();
            BackStackRecord ft2 = new BackStackRecord(A());
            NumberQuizFragment fragm1 = new NumberQuizFragment();
            ft2.doAddOp(R.id.fragment_place, fragm1, null, 1);
            ft2.e();
        }
        if (TextFormatter.matchesLabel(resources, R.string.level, new StringBuilder(), " 53 ", levelTxt.getText().toString()) && Objects.equals(str_result53, "Level")) {
            clearBackStack();
            BackStackRecord ft2 = new BackStackRecord(A());
            NumberQuestionFragment fragm1 = new NumberQuestionFragment();
            ft2.doAddOp(R.id.fragment_place, fragm1, null, 1);
            ft2.e();
        }
        // Level 54 maps to app.quiz.LevelFragment, imported at the top, which is a different class
        // from the levels list pages.
        if (TextFormatter.matchesLabel(resources, R.string.level, new StringBuilder(), " 54 ", levelTxt.getText().toString()) && Objects.equals(str_result54, "Level")) {
            clearBackStack();
            BackStackRecord ft2 = new BackStackRecord(A());
            LevelFragment fragm1 = new LevelFragment();
            ft2.doAddOp(R.id.fragment_place, fragm1, null, 1);
            ft2.e();
        }
        if (TextFormatter.matchesLabel(resources, R.string.level, new StringBuilder(), " 55 ", levelTxt.getText().toString()) && Objects.equals(str_result55, "Level")) {
            clearBackStack();
            BackStackRecord ft2 = new BackStackRecord(A());
            QuestionFragment2 fragm1 = new QuestionFragment2();
            ft2.doAddOp(R.id.fragment_place, fragm1, null, 1);
            ft2.e();
        }
        if (TextFormatter.matchesLabel(resources, R.string.level, new StringBuilder(), " 56 ", levelTxt.getText().toString()) && Objects.equals(str_result56, "Level")) {
            clearBackStack();
            BackStackRecord ft2 = new BackStackRecord(A());
            // Written with its package because app.levels also has a LevelFragment2, used by the
            // back icon.
            app.quiz.LevelFragment2 fragm1 = new app.quiz.LevelFragment2();
            ft2.doAddOp(R.id.fragment_place, fragm1, null, 1);
            ft2.e();
        }
        if (TextFormatter.matchesLabel(resources, R.string.level, new StringBuilder(), " 57 ", levelTxt.getText().toString()) && Objects.equals(str_result57, "Level")) {
            clearBackStack();
            BackStackRecord ft2 = new BackStackRecord(A());
            QuestionFragment3 fragm1 = new QuestionFragment3();
            ft2.doAddOp(R.id.fragment_place, fragm1, null, 1);
            ft2.e();
        }
        if (TextFormatter.matchesLabel(resources, R.string.level, new StringBuilder(), " 58 ", levelTxt.getText().toString()) && Objects.equals(str_result58, "Level")) {
            clearBackStack();
            BackStackRecord ft2 = new BackStackRecord(A());
            QuestionFragment4 fragm1 = new QuestionFragment4();
            ft2.doAddOp(R.id.fragment_place, fragm1, null, 1);
            ft2.e();
        }
        if (TextFormatter.matchesLabel(resources, R.string.level, new StringBuilder(), " 59 ", levelTxt.getText().toString()) && Objects.equals(str_result59, "Level")) {
            clearBackStack();
            BackStackRecord ft2 = new BackStackRecord(A());
            QuestionFragment5 fragm1 = new QuestionFragment5();
            ft2.doAddOp(R.id.fragment_place, fragm1, null, 1);
            ft2.e();
        }
        // Level 60 is the last check; a title matching none of the ten labels leaves the screen
        // unchanged apart from levelTxt's text.
        if (TextFormatter.matchesLabel(resources, R.string.level, new StringBuilder(), " 60", levelTxt.getText().toString()) && Objects.equals(str_result60, "Level")) {
            clearBackStack();
            BackStackRecord ft2 = new BackStackRecord(A());
            PuzzleFragment fragm1 = new PuzzleFragment();
            ft2.doAddOp(R.id.fragment_place, fragm1, null, 1);
            ft2.e();
        }
    }

    // Shows the main layout again, removes every attached fragment and plays the click sound if enabled.
    public final void clearBackStack() {
        // Undoes the hideMainLayout call made in onCreateView before the next screen is added.
        Brain_Teaser m = (Brain_Teaser) f0();
        m.showMainLayout();
        // Callers add their new fragment only after this loop returns, so the new screen is never
        // among the fragments removed here.
        for (Fragment fragment : A().M()) {
            FragmentHelper.removeFragment(A(), fragment);
        }
        SharedPreferences myPrefrence = PreferenceManager.getDefaultSharedPreferences(f0());
        // Sound_Check defaults to true, so the click sound plays until the setting is stored as
        // false.
        Boolean soundStatus = myPrefrence.getBoolean("Sound_Check", true);
        MediaPlayer mp4;
        if (soundStatus) {
            // A new MediaPlayer is created on every call; the completion listener releases it when
            // the clip ends, so players from repeated taps each free themselves.
            mp4 = MediaPlayer.create(w(), R.raw.sound3);
            mp4.setOnCompletionListener(MediaPlayer::release);
            mp4.start();
        }
    }
}
