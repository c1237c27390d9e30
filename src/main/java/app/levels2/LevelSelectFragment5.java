/*
 * Builds a level-select screen for levels 81 to 90 and sends taps to the fragment that plays each
 * level. onCreateView inflates the layout, shows the saved coin count and loads localized
 * resources into the resources field. It wires the back, left and right arrows to other screens
 * and fills the list with one row per level, choosing each row's icon from the "Level_skip_NN" and
 * "Level_done_NN" preferences. The adapter reports taps to onItemClick, which reads the done flags
 * again and opens a level only when its flag equals "Level". Every navigation, from an arrow or
 * from a row, first calls clearStackAndPlaySound, and onItemClick depends on resources and
 * levelNameView, so it must run only after onCreateView has set them.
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

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStrings;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvozo.brainteaser.Brain_Teaser;
import com.norvozo.brainteaser.R;

import app.format.CoinFormatter;

import app.coin.ItemAdapter;
import app.coin.ListItem;
import app.coin.LocaleHelper;
import app.fragments.FragmentHelper;
import app.level7.QuestionFragment2;
import app.level7.QuestionFragment3;
import app.level7.LevelFragment3;
import app.level7.LevelFragment4;
import app.level7.NumberKeypadFragment;
import app.level7.NumberPadLevelFragment;
import app.level7.LevelFragment;
import app.level7.QuestionFragment;
import app.level7.SpotDifferenceFragment;
import app.levels.LevelFragment2;
import app.questionui.TextFormatter;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The fragment is its own row-click listener: the adapter created in onCreateView is given this
 * instance, so row taps arrive in onItemClick.
 */
public class LevelSelectFragment5 extends Fragment implements ItemAdapter.ItemClickListener{
    /**
     * Rows in display order, one per level from 81 to 90, appended in onCreateView and then handed
     * to the adapter.
     */
    public ArrayList<ListItem> levelItems = new ArrayList<>();
    public RecyclerView levelRecycler;
    /**
     * Holds the tapped row's title; onItemClick writes it here and then compares the view's text
     * against each level label.
     */
    public TextView levelNameView;
    /**
     * Resources for the saved language. onItemClick rebuilds every label from this same object, so
     * a tap matches a row only because both sides build their text from it.
     */
    public Resources resources;
    public static final int DEFAULT_INDEX = 0;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; no state
     * is set here.
     */
    public LevelSelectFragment5() {
    }

    /**
     * Builds the whole screen in one pass. The preferences are read only here, so the row icons
     * show the stored flags as they were when the view was created.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.level_frag, container, false);

        // If no language was ever saved, the empty string is passed on as the language to load.
        SharedPreferences mainPrefs = PreferenceManager.getDefaultSharedPreferences(f0());
        String lang = mainPrefs.getString("Language_save", "");

        // The coin total is stored as a string, defaults to "0" when absent, and is formatted for
        // display by CoinFormatter.
        String Coin_plus = mainPrefs.getString("Coin_plus", "0");
        ((TextView) rootView.findViewById(R.id.coin_plus)).setText(CoinFormatter.format(Coin_plus));

        String languageToLoad = lang;
        // Kept in a field rather than a local because onItemClick rebuilds the row labels from
        // these same resources.
        resources = LocaleHelper.setLocale(w(), languageToLoad).getResources();

        //set texts according to language
        ((TextView) rootView.findViewById(R.id.setting_text)).setText(Html.fromHtml(resources.getString(R.string.levels)));

        ((Brain_Teaser) f0()).hideMainLayout();

        ((ImageView) rootView.findViewById(R.id.back)).setOnClickListener(new android.view.View.OnClickListener() {
            // Back arrow: clears the current fragments and plays the sound, then passes
            // R.id.fragment_place and a new LevelFragment2 to a BackStackRecord. This is the
            // imported app.levels.LevelFragment2, not the app.level7 class of the same name that
            // row 83 opens.
            public final void onClick(View view) {
                clearStackAndPlaySound();
                androidx.fragment.app.FragmentManager fragmentManager = A();
                // The record is built on the manager returned by A(), the same manager whose
                // fragments clearStackAndPlaySound has just removed.
                BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                fragmentTransaction.f(R.id.fragment_place, new LevelFragment2(), null, 1);
                fragmentTransaction.e();
            }
        });

        ((ImageView) rootView.findViewById(R.id.left)).setOnClickListener(new View.OnClickListener() {
            // Left arrow leads to LevelSelectFragment4 through the same steps as the back arrow,
            // with only the target class changed.
            public final void onClick(View view) {
                clearStackAndPlaySound();
                FragmentManager fragmentManager = A();
                BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                fragmentTransaction.f(R.id.fragment_place, new LevelSelectFragment4(), null, 1);
                fragmentTransaction.e();
            }
        });
        
        ((ImageView) rootView.findViewById(R.id.right)).setOnClickListener(new View.OnClickListener() {
            // Right arrow leads to LevelListFragment, again after clearStackAndPlaySound has run.
            public final void onClick(View view) {
                clearStackAndPlaySound();
                FragmentManager fragmentManager = A();
                BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                fragmentTransaction.f(R.id.fragment_place, new LevelListFragment(), null, 1);
                fragmentTransaction.e();
            }
        });

        levelRecycler = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        // Keeps the soft keyboard hidden when this screen opens.
        f0().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        levelRecycler.setLayoutManager(new LinearLayoutManager(1));
        levelRecycler.g(new androidx.recyclerview.widget.m(g0()));
        // The flags are plain strings. A missing key yields "", which never equals "Level", so a
        // level with no stored flags falls through to the neutral circle_nul icon.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        // Key suffixes 81 to 90 map in order to Level_done1..10 and Level_skip1..10; onItemClick
        // reads the same done keys again, so the numbering must stay aligned in both methods.
        String Level_done1 = sharedPreferences.getString("Level_done_81", "");
        String Level_done2 = sharedPreferences.getString("Level_done_82", "");
        String Level_done3 = sharedPreferences.getString("Level_done_83", "");
        String Level_done4 = sharedPreferences.getString("Level_done_84", "");
        String Level_done5 = sharedPreferences.getString("Level_done_85", "");
        String Level_done6 = sharedPreferences.getString("Level_done_86", "");
        String Level_done7 = sharedPreferences.getString("Level_done_87", "");
        String Level_done8 = sharedPreferences.getString("Level_done_88", "");
        String Level_done9 = sharedPreferences.getString("Level_done_89", "");
        String Level_done10 = sharedPreferences.getString("Level_done_90", "");
        String Level_skip1 = sharedPreferences.getString("Level_skip_81", "");
        String Level_skip2 = sharedPreferences.getString("Level_skip_82", "");
        String Level_skip3 = sharedPreferences.getString("Level_skip_83", "");
        String Level_skip4 = sharedPreferences.getString("Level_skip_84", "");
        String Level_skip5 = sharedPreferences.getString("Level_skip_85", "");
        String Level_skip6 = sharedPreferences.getString("Level_skip_86", "");
        String Level_skip7 = sharedPreferences.getString("Level_skip_87", "");
        String Level_skip8 = sharedPreferences.getString("Level_skip_88", "");
        String Level_skip9 = sharedPreferences.getString("Level_skip_89", "");
        String Level_skip10 = sharedPreferences.getString("Level_skip_90", "");
        //Level 81
        if (Objects.equals(Level_skip1, "Level")) {
            // Skip is checked before done, so a level with both flags set to "Level" shows the red
            // icon and the "Skip" text. Example: Level_skip_81 = "Level" with Level_done_81 = ""
            // gives red with "Skip"; Level_skip_81 = "" with Level_done_81 = "Level" gives green
            // with empty text; both "" gives circle_nul.
            levelItems.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 81  ") , "Skip"));
        } else if (Objects.equals(Level_done1, "Level")) {
            // Only the done flag decides in onItemClick whether a tap opens the level, so a red
            // row whose done flag is also "Level" still opens when tapped.
            levelItems.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 81  "), ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 81  "), ""));
        }
        //Level 82
        if (Objects.equals(Level_skip2, "Level")) {
            // Label suffix spacing differs by row: " 81  " has two trailing spaces, " 82 " through
            // " 89 " have one, and " 90" has none. onItemClick matches on these exact suffixes, so
            // a change to one must be made in both methods.
            levelItems.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 82 ") , "Skip"));
        } else if (Objects.equals(Level_done2, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 82 "), ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 82 "), ""));
        }
        //Level 83
        if (Objects.equals(Level_skip3, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 83 ") , "Skip"));
        } else if (Objects.equals(Level_done3, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 83 "), ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 83 "), ""));
        }
        //Level 84
        if (Objects.equals(Level_skip4, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 84 ") , "Skip"));
        } else if (Objects.equals(Level_done4, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 84 "), ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 84 "), ""));
        }
        //Level 85
        if (Objects.equals(Level_skip5, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 85 ") , "Skip"));
        } else if (Objects.equals(Level_done5, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 85 "), ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 85 "), ""));
        }
        //Level 86
        if (Objects.equals(Level_skip6, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 86 ") , "Skip"));
        } else if (Objects.equals(Level_done6, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 86 "), ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 86 "), ""));
        }
        //Level 87
        if (Objects.equals(Level_skip7, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 87 ") , "Skip"));
        } else if (Objects.equals(Level_done7, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 87 "), ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 87 "), ""));
        }
        //Level 88
        if (Objects.equals(Level_skip8, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 88 ") , "Skip"));
        } else if (Objects.equals(Level_done8, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 88 "), ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 88 "), ""));
        }
        //Level 89
        if (Objects.equals(Level_skip9, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 89 ") , "Skip"));
        } else if (Objects.equals(Level_done9, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 89 "), ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 89 "), ""));
        }
        //Level 90
        if (Objects.equals(Level_skip10, "Level")) {
            // The last row uses " 90" with no trailing space, the same suffix the level 90 check
            // in onItemClick uses.
            levelItems.add(new ListItem(R.drawable.circle_red, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 90") , "Skip"));
        } else if (Objects.equals(Level_done10, "Level")) {
            levelItems.add(new ListItem(R.drawable.circle_green, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 90"), ""));
        } else {
            levelItems.add(new ListItem(R.drawable.circle_nul, FragmentStrings.appendedString(resources, R.string.level, new StringBuilder(), " 90"), ""));
        }
        // Passing this registers the fragment as the click listener; the adapter receives the same
        // list object held in levelItems.
        ItemAdapter itemAdapter = new ItemAdapter(levelItems, this);
        levelRecycler.setAdapter(itemAdapter);

        // text1 is not one of the rows; onItemClick writes the tapped row's title into it.
        levelNameView = (TextView) rootView.findViewById(R.id.text1);

        // Walks the decorations by index and calls d0 on each one whose N(i) result is an
        // androidx.recyclerview.widget.m, the same class that was instantiated a few lines above.
        for (int i = 0; i < levelRecycler.getItemDecorationCount(); i++) {
            if (levelRecycler.N(i) instanceof androidx.recyclerview.widget.m) {
                levelRecycler.d0(i);
            }
        }

        return rootView;
    }

    /**
     * Picks the target from the tapped title, not from the item's position: the title is copied
     * into levelNameView and that text is compared with each rebuilt label. Example: tapping the "
     * 85 " row with Level_done_85 = "Level" passes only the 85 check and opens
     * NumberKeypadFragment; with Level_done_85 = "" nothing happens and the screen stays as it is.
     */
    @Override
    public final void onItemClick(ListItem item) {

        // The flags are read again on each tap, so a value written after the list was built is
        // used here even though the row icon still shows the old state.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        String Level_done1 = sharedPreferences.getString("Level_done_81", "");
        String Level_done2 = sharedPreferences.getString("Level_done_82", "");
        String Level_done3 = sharedPreferences.getString("Level_done_83", "");
        String Level_done4 = sharedPreferences.getString("Level_done_84", "");
        String Level_done5 = sharedPreferences.getString("Level_done_85", "");
        String Level_done6 = sharedPreferences.getString("Level_done_86", "");
        String Level_done7 = sharedPreferences.getString("Level_done_87", "");
        String Level_done8 = sharedPreferences.getString("Level_done_88", "");
        String Level_done9 = sharedPreferences.getString("Level_done_89", "");
        String Level_done10 = sharedPreferences.getString("Level_done_90", "");

        // The checks below read the text back from the view, so the comparison uses the view's
        // text rather than item.title itself.
        levelNameView.setText(item.title);

        // The ten checks are separate ifs rather than else-ifs, so every check runs on each tap.
        if (TextFormatter.labelEquals(resources, R.string.level, new StringBuilder(), " 81  ", levelNameView.getText().toString())) {
            if (Objects.equals(Level_done1, "Level")) {
                clearStackAndPlaySound();
                FragmentManager fragmentManager = A();
                BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                // A finished level 81 opens app.level7.LevelFragment.
                fragmentTransaction.f(R.id.fragment_place, new LevelFragment(), null, 1);
                fragmentTransaction.e();
            }
        }
        if (TextFormatter.labelEquals(resources, R.string.level, new StringBuilder(), " 82 ", levelNameView.getText().toString())) {
            if (Objects.equals(Level_done2, "Level")) {
                clearStackAndPlaySound();
                FragmentManager fragmentManager = A();
                BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                // A finished level 82 opens QuestionFragment.
                fragmentTransaction.f(R.id.fragment_place, new QuestionFragment(), null, 1);
                fragmentTransaction.e();
            }
        }
        if (TextFormatter.labelEquals(resources, R.string.level, new StringBuilder(), " 83 ", levelNameView.getText().toString())) {
            if (Objects.equals(Level_done3, "Level")) {
                clearStackAndPlaySound();
                FragmentManager fragmentManager = A();
                BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                // Written with its full name because app.levels.LevelFragment2 is already imported
                // for the back arrow; this row needs the app.level7 class of the same name.
                fragmentTransaction.f(R.id.fragment_place, new app.level7.LevelFragment2(), null, 1);
                fragmentTransaction.e();
            }
        }
        if (TextFormatter.labelEquals(resources, R.string.level, new StringBuilder(), " 84 ", levelNameView.getText().toString())) {
            if (Objects.equals(Level_done4, "Level")) {
                clearStackAndPlaySound();
                FragmentManager fragmentManager = A();
                BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                // A finished level 84 opens SpotDifferenceFragment.
                fragmentTransaction.f(R.id.fragment_place, new SpotDifferenceFragment(), null, 1);
                fragmentTransaction.e();
            }
        }
        if (TextFormatter.labelEquals(resources, R.string.level, new StringBuilder(), " 85 ", levelNameView.getText().toString())) {
            if (Objects.equals(Level_done5, "Level")) {
                clearStackAndPlaySound();
                FragmentManager fragmentManager = A();
                BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                fragmentTransaction.f(R.id.fragment_place, new NumberKeypadFragment(), null, 1);
                fragmentTransaction.e();
            }
        }
        if (TextFormatter.labelEquals(resources, R.string.level, new StringBuilder(), " 86 ", levelNameView.getText().toString())) {
            if (Objects.equals(Level_done6, "Level")) {
                clearStackAndPlaySound();
                FragmentManager fragmentManager = A();
                BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                // Rows 86 to 89 open QuestionFragment2, QuestionFragment3, LevelFragment3 and
                // LevelFragment4, so each row's number and the class it opens differ. Match rows to
                // classes by this mapping, not by number.
                fragmentTransaction.f(R.id.fragment_place, new QuestionFragment2(), null, 1);
                fragmentTransaction.e();
            }
        }
        if (TextFormatter.labelEquals(resources, R.string.level, new StringBuilder(), " 87 ", levelNameView.getText().toString())) {
            if (Objects.equals(Level_done7, "Level")) {
                clearStackAndPlaySound();
                FragmentManager fragmentManager = A();
                BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                fragmentTransaction.f(R.id.fragment_place, new QuestionFragment3(), null, 1);
                fragmentTransaction.e();
            }
        }
        if (TextFormatter.labelEquals(resources, R.string.level, new StringBuilder(), " 88 ", levelNameView.getText().toString())) {
            if (Objects.equals(Level_done8, "Level")) {
                clearStackAndPlaySound();
                FragmentManager fragmentManager = A();
                BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                fragmentTransaction.f(R.id.fragment_place, new LevelFragment3(), null, 1);
                fragmentTransaction.e();
            }
        }
        if (TextFormatter.labelEquals(resources, R.string.level, new StringBuilder(), " 89 ", levelNameView.getText().toString())) {
            if (Objects.equals(Level_done9, "Level")) {
                clearStackAndPlaySound();
                FragmentManager fragmentManager = A();
                BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                fragmentTransaction.f(R.id.fragment_place, new LevelFragment4(), null, 1);
                fragmentTransaction.e();
            }
        }
        // " 90" has no trailing space, matching the row built in onCreateView; a finished level 90
        // opens NumberPadLevelFragment.
        if (TextFormatter.labelEquals(resources, R.string.level, new StringBuilder(), " 90", levelNameView.getText().toString())) {
            if (Objects.equals(Level_done10, "Level")) {
                clearStackAndPlaySound();
                FragmentManager fragmentManager = A();
                BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                fragmentTransaction.f(R.id.fragment_place, new NumberPadLevelFragment(), null, 1);
                fragmentTransaction.e();
            }
        }
    }

    /**
     * Runs before every navigation from this screen. It restores the main layout that onCreateView
     * hid, removes each fragment in the list from A().M() through FragmentHelper.removeFragment,
     * and then plays a click sound if sound is enabled.
     */
    public final void clearStackAndPlaySound() {
        ((Brain_Teaser) f0()).showMainLayout();
        for (Fragment fragment : A().M()) {
            FragmentHelper.removeFragment(A(), fragment);
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        // Sound defaults to on: only a stored false for "Sound_Check" keeps it silent.
        if (sharedPreferences.getBoolean("Sound_Check", true)) {
            // A new player is created on every call and released when its playback completes.
            MediaPlayer mediaPlayer5 = MediaPlayer.create(w(), R.raw.sound3);
            mediaPlayer5.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public final void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            // start returns without waiting for playback to finish, so the caller goes straight on
            // to its transaction while the sound plays.
            mediaPlayer5.start();
        }
    }
}
