/*
 * Builds a level-list screen for levels 61 to 70. Each level gets one row whose status icon comes
 * from string flags in the default shared preferences, and back, left and right icons switch to
 * other screens. For each level N, a "Level_skip_N" value of "Level" gives a red circle with
 * "Skip"; otherwise a "Level_done_N" value of "Level" gives a green circle, and anything else
 * gives a neutral circle. Tapping a row rereads the done flags and opens that level's puzzle
 * fragment only when its done flag is "Level". Every switch, from an icon or a row, first runs
 * clearBackStack and then adds the new fragment to R.id.fragment_place. onCreateView must run
 * before onItemClick, because it sets resources and levelTxt, which the click handler reads.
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
import app.levels.LevelFragment2;
import app.level6.KeypadQuestionFragment;
import app.level6.LevelFragment;
import app.level6.LevelFragment3;
import app.level6.ImageSubmitFragment;
import app.level6.MoveLevelFragment;
import app.level6.MoveLevelFragment2;
import app.level6.QuestionFragment;
import app.level6.SpotDifferenceFragment;
import app.level6.SpotDifferenceFragment2;
import app.questionui.TextFormatter;

import com.norvozo.brainteaser.Brain_Teaser;
import com.norvozo.brainteaser.R;

import app.format.CoinFormatter;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Acts as the adapter's click listener, so taps on rows come back to onItemClick with the tapped
 * ListItem.
 */
public class LevelListFragment4 extends Fragment implements ItemAdapter.ItemClickListener {
    public static final int INITIAL_STATE = 0;
    public RecyclerView recyclerView;
    /**
     * Rows are appended in onCreateView in level order, 61 first and 70 last, and this same list
     * object is handed to the ItemAdapter.
     */
    public ArrayList<ListItem> myList = new ArrayList<>();
    /**
     * Holds the text of the last tapped row; onItemClick writes the title here and reads it back
     * for the label comparisons.
     */
    public TextView levelTxt;
    /**
     * Resources from the context returned by LocaleHelper.setLocale, so row labels and the header
     * follow the saved language; set in onCreateView and reused in onItemClick.
     */
    public Resources resources;

    public LevelListFragment4() {
    }

    /**
     * Inflates the screen, fills the header and coin counter, wires the three navigation icons,
     * builds the ten level rows from stored flags and attaches them to the list through an
     * ItemAdapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.level_frag, container, false);

        // The same default shared preferences hold both the display settings read here and the
        // per-level flags read further down.
        SharedPreferences myPrefrence1 = PreferenceManager.getDefaultSharedPreferences(f0());
        String lang_text = myPrefrence1.getString("Language_save", "");
        // The coin count is stored as a string and defaults to "0" when the key was never written;
        // CoinFormatter turns it into the displayed text.
        String coi = myPrefrence1.getString("Coin_plus", "0");
        TextView textPlus = (TextView) view.findViewById(R.id.coin_plus);
        textPlus.setText(CoinFormatter.format(coi));
        // An empty language value is passed on when "Language_save" is absent; the returned
        // context, not the fragment's own, supplies every string shown on this screen.
        Context app = LocaleHelper.setLocale(w(), lang_text);
        resources = app.getResources();
        TextView backReset = (TextView) view.findViewById(R.id.setting_text);
        // The levels string is parsed as HTML, so markup inside the resource text shows as styled
        // text in the header.
        backReset.setText(Html.fromHtml(resources.getString(R.string.levels)));
        Brain_Teaser m = (Brain_Teaser) f0();
        // Hides the host's main layout while this list is visible; clearBackStack calls
        // showMainLayout before leaving, so the two calls stay paired.
        m.hideMainLayout();
        ImageView backIcon = (ImageView) view.findViewById(R.id.back);
        // The back icon leads to LevelFragment2 from app.levels, not the app.level6 class of the
        // same simple name that level 66 opens.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View data) {

                // Runs before the add so the fragments handed to FragmentHelper are gone and the
                // click sound has started before the next screen is added.
                clearBackStack();


                // Builds a transaction that adds the target fragment into R.id.fragment_place with
                // no tag; the same three-step pattern repeats for every navigation target in this
                // class.
                BackStackRecord ft2 = new BackStackRecord(A());
                LevelFragment2 fragm1 = new LevelFragment2();
                ft2.doAddOp(R.id.fragment_place, fragm1, null, 1);
                ft2.e();


            }
        });


        // The left icon moves to the previous list screen, LevelListFragment3.
        ImageView leftIcon = (ImageView) view.findViewById(R.id.left);
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View data) {

                clearBackStack();

                BackStackRecord ft2 = new BackStackRecord(A());
                LevelListFragment3 fragm1 = new LevelListFragment3();
                ft2.doAddOp(R.id.fragment_place, fragm1, null, 1);
                ft2.e();


            }
        });
        // The right icon moves on to LevelSelectFragment4.
        ImageView rightIcon = (ImageView) view.findViewById(R.id.right);
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View data) {

                clearBackStack();

                BackStackRecord ft2 = new BackStackRecord(A());
                LevelSelectFragment4 fragm1 = new LevelSelectFragment4();
                ft2.doAddOp(R.id.fragment_place, fragm1, null, 1);
                ft2.e();


            }
        });


        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        f0().getWindow().setSoftInputMode(2);


        w();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        recyclerView.g(new DividerItemDecoration(g0()));
        // Both flag families default to the empty string, which matches neither branch below, so a
        // level with no stored flags gets the neutral circle.
        SharedPreferences myPrefrence = PreferenceManager.getDefaultSharedPreferences(f0());
        String str_result61 = myPrefrence.getString("Level_done_61", "");
        String str_result62 = myPrefrence.getString("Level_done_62", "");
        String str_result63 = myPrefrence.getString("Level_done_63", "");
        String str_result64 = myPrefrence.getString("Level_done_64", "");
        String str_result65 = myPrefrence.getString("Level_done_65", "");
        String str_result66 = myPrefrence.getString("Level_done_66", "");
        String str_result67 = myPrefrence.getString("Level_done_67", "");
        String str_result68 = myPrefrence.getString("Level_done_68", "");
        String str_result69 = myPrefrence.getString("Level_done_69", "");
        String str_result70 = myPrefrence.getString("Level_done_70", "");

        // Skip flags take priority over done flags in each if-chain below.
        String str_resultcheck61 = myPrefrence.getString("Level_skip_61", "");
        String str_resultcheck62 = myPrefrence.getString("Level_skip_62", "");
        String str_resultcheck63 = myPrefrence.getString("Level_skip_63", "");
        String str_resultcheck64 = myPrefrence.getString("Level_skip_64", "");
        String str_resultcheck65 = myPrefrence.getString("Level_skip_65", "");
        String str_resultcheck66 = myPrefrence.getString("Level_skip_66", "");
        String str_resultcheck67 = myPrefrence.getString("Level_skip_67", "");
        String str_resultcheck68 = myPrefrence.getString("Level_skip_68", "");
        String str_resultcheck69 = myPrefrence.getString("Level_skip_69", "");
        String str_resultcheck70 = myPrefrence.getString("Level_skip_70", "");


        // Example: if Level_skip_61 and Level_done_61 both hold "Level", the row is red with
        // "Skip", yet onItemClick still opens level 61 because it tests only the done flag. A
        // level that is skipped but not done shows red and opens nothing when tapped.
        if (Objects.equals(str_resultcheck61, "Level")) {
            // The label suffix " 61  " carries two trailing spaces, while 62 to 69 carry one and
            // 70 carries none; onItemClick passes identical suffixes, so edits must keep both
            // places in step.
            myList.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 61  "), "Skip"));
        } else if (Objects.equals(str_result61, "Level")) {
            myList.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 61  "), ""));
        } else {
            myList.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 61  "), ""));
        }
        if (Objects.equals(str_resultcheck62, "Level")) {
            myList.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 62 "), "Skip"));
        } else if (Objects.equals(str_result62, "Level")) {
            myList.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 62 "), ""));
        } else {
            myList.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 62 "), ""));
        }


        if (Objects.equals(str_resultcheck63, "Level")) {
            myList.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 63 "), "Skip"));
        } else if (Objects.equals(str_result63, "Level")) {
            myList.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 63 "), ""));
        } else {
            myList.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 63 "), ""));
        }


        if (Objects.equals(str_resultcheck64, "Level")) {
            myList.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 64 "), "Skip"));
        } else if (Objects.equals(str_result64, "Level")) {
            myList.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 64 "), ""));
        } else {
            myList.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 64 "), ""));
        }


        if (Objects.equals(str_resultcheck65, "Level")) {
            myList.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 65 "), "Skip"));
        } else if (Objects.equals(str_result65, "Level")) {
            myList.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 65 "), ""));
        } else {
            myList.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 65 "), ""));
        }


        if (Objects.equals(str_resultcheck66, "Level")) {
            myList.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 66 "), "Skip"));
        } else if (Objects.equals(str_result66, "Level")) {
            myList.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 66 "), ""));
        } else {
            myList.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 66 "), ""));
        }


        if (Objects.equals(str_resultcheck67, "Level")) {
            myList.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 67 "), "Skip"));
        } else if (Objects.equals(str_result67, "Level")) {
            myList.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 67 "), ""));
        } else {
            myList.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 67 "), ""));
        }


        if (Objects.equals(str_resultcheck68, "Level")) {
            myList.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 68 "), "Skip"));
        } else if (Objects.equals(str_result68, "Level")) {
            myList.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 68 "), ""));
        } else {
            myList.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 68 "), ""));
        }


        if (Objects.equals(str_resultcheck69, "Level")) {
            myList.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 69 "), "Skip"));
        } else if (Objects.equals(str_result69, "Level")) {
            myList.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 69 "), ""));
        } else {
            myList.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 69 "), ""));
        }


        // Last row: level 70 uses the suffix " 70" with no trailing space, mirrored in
        // onItemClick.
        if (Objects.equals(str_resultcheck70, "Level")) {
            myList.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 70"), "Skip"));
        } else if (Objects.equals(str_result70, "Level")) {
            myList.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 70"), ""));
        } else {
            myList.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 70"), ""));
        }

        // The adapter is created only after all ten rows are in myList, and it reports taps to
        // this fragment through onItemClick.
        ItemAdapter adapter = new ItemAdapter(myList, this);
        recyclerView.setAdapter(adapter);


        // Looked up after the list is set up; it is written only by onItemClick, which depends on
        // it being non-null.
        levelTxt = (TextView) view.findViewById(R.id.text1);


        // Scans the decorations by index and removes the DividerItemDecoration entries it finds,
        // such as the one added above.
        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            if (recyclerView.N(i) instanceof DividerItemDecoration) {
                recyclerView.d0(i);
            }
        }
        return view;
    }

    /**
     * Opens the puzzle fragment for the tapped level, but only if that level's done flag is
     * "Level"; otherwise the tap just updates levelTxt and nothing else happens.
     */
    @Override
    public void onItemClick(ListItem item) {

        // Done flags are reread on each tap, so a value stored after the list was built counts
        // here even though the row icon was drawn from the older value.
        SharedPreferences myPrefrence = PreferenceManager.getDefaultSharedPreferences(f0());
        String str_result61 = myPrefrence.getString("Level_done_61", "");
        String str_result62 = myPrefrence.getString("Level_done_62", "");
        String str_result63 = myPrefrence.getString("Level_done_63", "");
        String str_result64 = myPrefrence.getString("Level_done_64", "");
        String str_result65 = myPrefrence.getString("Level_done_65", "");
        String str_result66 = myPrefrence.getString("Level_done_66", "");
        String str_result67 = myPrefrence.getString("Level_done_67", "");
        String str_result68 = myPrefrence.getString("Level_done_68", "");
        String str_result69 = myPrefrence.getString("Level_done_69", "");
        String str_result70 = myPrefrence.getString("Level_done_70", "");

        // The title goes through levelTxt and is read back with getText().toString(), so the
        // comparisons below work on the text the TextView holds.
        levelTxt.setText(item.title);
        // Each check rebuilds a label from R.string.level and the same suffix used for that row in
        // onCreateView, and pairs it with that level's done flag.
        if (TextFormatter.matchesLabel(resources, R.string.level, new StringBuilder(), " 61  ", levelTxt.getText().toString()) && Objects.equals(str_result61, "Level")) {

            clearBackStack();

            BackStackRecord ft2 = new BackStackRecord(A());
            MoveLevelFragment fragm1 = new MoveLevelFragment();
            ft2.doAddOp(R.id.fragment_place, fragm1, null, 1);
            ft2.e();


        }
        if (TextFormatter.matchesLabel(resources, R.string.level, new StringBuilder(), " 62 ", levelTxt.getText().toString()) && Objects.equals(str_result62, "Level")) {
            clearBackStack();

            BackStackRecord ft2 = new BackStackRecord(A());
            MoveLevelFragment2 fragm1 = new MoveLevelFragment2();
            ft2.doAddOp(R.id.fragment_place, fragm1, null, 1);
            ft2.e();


        }


        if (TextFormatter.matchesLabel(resources, R.string.level, new StringBuilder(), " 63 ", levelTxt.getText().toString()) && Objects.equals(str_result63, "Level")) {
            clearBackStack();

            BackStackRecord ft2 = new BackStackRecord(A());
            LevelFragment fragm1 = new LevelFragment();
            ft2.doAddOp(R.id.fragment_place, fragm1, null, 1);
            ft2.e();


        }


        if (TextFormatter.matchesLabel(resources, R.string.level, new StringBuilder(), " 64 ", levelTxt.getText().toString()) && Objects.equals(str_result64, "Level")) {
            clearBackStack();

            BackStackRecord ft2 = new BackStackRecord(A());
            ImageSubmitFragment fragm1 = new ImageSubmitFragment();
            ft2.doAddOp(R.id.fragment_place, fragm1, null, 1);
            ft2.e();


        }


        if (TextFormatter.matchesLabel(resources, R.string.level, new StringBuilder(), " 65 ", levelTxt.getText().toString()) && Objects.equals(str_result65, "Level")) {
            clearBackStack();

            BackStackRecord ft2 = new BackStackRecord(A());
            SpotDifferenceFragment fragm1 = new SpotDifferenceFragment();
            ft2.doAddOp(R.id.fragment_place, fragm1, null, 1);
            ft2.e();


        }


        if (TextFormatter.matchesLabel(resources, R.string.level, new StringBuilder(), " 66 ", levelTxt.getText().toString()) && Objects.equals(str_result66, "Level")) {
            clearBackStack();

            BackStackRecord ft2 = new BackStackRecord(A());
            // The fully qualified name picks the app.level6 LevelFragment2, which differs from the
            // app.levels LevelFragment2 imported for the back icon.
            app.level6.LevelFragment2 fragm1 = new app.level6.LevelFragment2();
            ft2.doAddOp(R.id.fragment_place, fragm1, null, 1);
            ft2.e();


        }


        if (TextFormatter.matchesLabel(resources, R.string.level, new StringBuilder(), " 67 ", levelTxt.getText().toString()) && Objects.equals(str_result67, "Level")) {
            clearBackStack();

            BackStackRecord ft2 = new BackStackRecord(A());
            KeypadQuestionFragment fragm1 = new KeypadQuestionFragment();
            ft2.doAddOp(R.id.fragment_place, fragm1, null, 1);
            ft2.e();


        }


        if (TextFormatter.matchesLabel(resources, R.string.level, new StringBuilder(), " 68 ", levelTxt.getText().toString()) && Objects.equals(str_result68, "Level")) {
            clearBackStack();

            BackStackRecord ft2 = new BackStackRecord(A());
            SpotDifferenceFragment2 fragm1 = new SpotDifferenceFragment2();
            ft2.doAddOp(R.id.fragment_place, fragm1, null, 1);
            ft2.e();


        }


        if (TextFormatter.matchesLabel(resources, R.string.level, new StringBuilder(), " 69 ", levelTxt.getText().toString()) && Objects.equals(str_result69, "Level")) {
            clearBackStack();

            BackStackRecord ft2 = new BackStackRecord(A());
            LevelFragment3 fragm1 = new LevelFragment3();
            ft2.doAddOp(R.id.fragment_place, fragm1, null, 1);
            ft2.e();


        }


        // No trailing space in " 70", matching the row label built for level 70.
        if (TextFormatter.matchesLabel(resources, R.string.level, new StringBuilder(), " 70", levelTxt.getText().toString()) && Objects.equals(str_result70, "Level")) {
            clearBackStack();

            BackStackRecord ft2 = new BackStackRecord(A());
            QuestionFragment fragm1 = new QuestionFragment();
            ft2.doAddOp(R.id.fragment_place, fragm1, null, 1);
            ft2.e();


        }


    }

    // Shows the main layout again, hands every attached fragment to FragmentHelper and plays the click sound if enabled.
    public final void clearBackStack() {
        Brain_Teaser m = (Brain_Teaser) f0();
        m.showMainLayout();
        for (Fragment fragment : A().M()) {
            FragmentHelper.removeFragment(A(), fragment);
        }
        SharedPreferences myPrefrence = PreferenceManager.getDefaultSharedPreferences(f0());
        // Sound_Check defaults to true, so the click sound plays when the setting was never saved
        // and is skipped only when it was stored as false.
        Boolean soundStatus = myPrefrence.getBoolean("Sound_Check", true);
        MediaPlayer mp4;
        if (soundStatus) {
            // A new MediaPlayer is created on every call and released when it completes.
            mp4 = MediaPlayer.create(w(), R.raw.sound3);
            mp4.setOnCompletionListener(MediaPlayer::release);
            mp4.start();
        }
    }
}
