/*
 * Handles the confirming button of a skip-level dialog for several question screens. The
 * constructor stores a host fragment, a preferences store, two coin amounts and a page type.
 * onClick uses the page type to choose which class the host is cast to, then runs the same
 * sequence for every type. It renders the coin amounts into the host's coin view and saves that
 * text, then writes the level-progress keys and, when a check passes, the last level and sheet.
 * Finally it cleans up the host's screen, hands a new NextLevelFragment to a transaction on the
 * host's fragment manager and plays a sound. Every branch reads views and level fields straight
 * off the host, so a host of the wrong class fails at the cast.
 */
package app.level;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.widget.PendingKeyWriter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import app.fragments.DifferenceView;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;
import app.levels.NextLevelFragment;
import app.level2.QuestionFragment8;
import app.level4.KeypadQuestionFragment;
import app.level6.LevelFragment3;
import app.level7.QuestionFragment2;
import app.puzzle.QuestionFragment;
import app.quiz.NumberQuizFragment;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

/**
 * All fields are final and set once in the constructor, so one listener always acts on the same
 * host, preferences and amounts.
 */
public final class ConfirmSkipClickListener implements DialogInterface.OnClickListener {

    /**
     * Selects the onClick branch: 0 MathPuzzleFragment, 1 QuestionFragment, 2 QuestionFragment8, 3
     * KeypadQuestionFragment, 4 NumberQuizFragment, 5 LevelFragment3. Every other value, including
     * negatives, falls to the QuestionFragment2 branch.
     */
    public final int pageType;
    /**
     * Cast in onClick to the class chosen by pageType; a mismatch throws ClassCastException before
     * any preference is written.
     */
    public final Fragment host;
    /**
     * Only the "Coin_plus" string is written here; the level-progress keys go to the default
     * shared preferences, opened separately in each branch.
     */
    public final SharedPreferences preferences;
    /**
     * Together with maxCoins, passed unchanged to DifferenceView.showDifference; this class never
     * compares or combines the two itself.
     */
    public final double minCoins;
    public final double maxCoins;

    /**
     * Ignores both the dialog and the button index, so attaching this listener to any button runs
     * the whole skip sequence.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        switch (pageType) {

            // Each branch copies the fields into locals and repeats the same steps; only the host
            // class, its field names and the cleanup and sound calls differ, so a change to the
            // sequence must be made in all seven branches.
            case 0:
                MathPuzzleFragment fragment0 = (MathPuzzleFragment)host;
                SharedPreferences sPref = preferences;
                double minPValue = minCoins;
                double maxPValue = maxCoins;

                // The coin editor is applied before the level editor is created, so "Coin_plus" is
                // already stored even if a later step in the branch throws.
                SharedPreferences.Editor editor1 = sPref.edit();
                // The "###" pattern formats with no fraction digits and no grouping, rounding
                // half-even, e.g. 45.0 as "45" and 1234.6 as "1235".
                DifferenceView.showDifference(minPValue, maxPValue,
                        new DecimalFormat("###"),
                        fragment0.coinText);
                // Reads the view after showDifference, so the saved "Coin_plus" is whatever text
                // that call left there; swapping the two steps would save the previous text.
                editor1.putString("Coin_plus", fragment0.coinText.getText().toString());
                editor1.apply();

                // One editor on the default shared preferences collects every level write in this
                // branch.
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(fragment0.f0());
                SharedPreferences.Editor editor = pref.edit();

                // The nested helpers run innermost first. The "Level_Number"/"Level_done_" call on
                // the level value runs, then the "Level"/"Level_skip_" call on the same value,
                // then "Level"/"skip_Lev_Number_" on backLevelValue. Last, readPref runs with the
                // default store and true, and its boolean alone decides whether the block below
                // runs.
                if (PrefBooleanReader.readPref(
                        KeyBuilder.saveKey(
                                PendingKeyWriter.writeAndAppend(
                                        PrefWriter.putAndAppend(editor,
                                                "Level_Number", fragment0.defaultNumberValue, "Level_done_"),
                                        fragment0.defaultNumberValue, editor, "Level", "Level_skip_"),
                                fragment0.backLevelValue, editor, "Level", "skip_Lev_Number_"),
                        fragment0.backLevelValue, pref,true)) {

                    // Reached only when readPref returned true; the inner putAndAppend with
                    // "Last_Level_Number" and "skip_Lev_Number_" runs before putFlag, which
                    // receives false.
                    PrefWriter2.putFlag(
                            PrefWriter.putAndAppend(editor,
                                    "Last_Level_Number", fragment0.defaultNumberValue, "skip_Lev_Number_"),
                            fragment0.backLevelValue, editor, false);

                    // This apply also flushes the writes queued on editor by the helper chain;
                    // when readPref returns false this method never calls apply on editor, so
                    // those writes are stored only if a helper applies them.
                    editor.putString("Sheet_number", fragment0.multiplierValue);
                    editor.apply();
                }

                // Host cleanup runs before the new fragment and transaction are created.
                fragment0.removeAllFragments();

                FragmentManager fragmentManager0 = fragment0.A();
                // A fresh transaction is built for every click; the new NextLevelFragment is
                // passed with the fragment_place container id, null and 1, and e() is called
                // afterwards.
                a_2 fragmentTransaction0 = new a_2(fragmentManager0);
                Fragment fragment_Low = new NextLevelFragment();
                fragmentTransaction0.f(R.id.fragment_place, fragment_Low, null, 1);
                fragmentTransaction0.e();
                // Case 0 and the default branch use playKeySound; the other branches use
                // playClickSound.
                fragment0.playKeySound();
                break;

            case 1:

                // Same sequence as case 0, with alternateLevelCode in place of defaultNumberValue
                // and shortLevelCode as the sheet value.
                QuestionFragment fragment2 = (QuestionFragment)host;
                SharedPreferences cPref = preferences;
                double minValue = minCoins;
                double maxValue = maxCoins;

                SharedPreferences.Editor editor2 = cPref.edit();
                DifferenceView.showDifference(minValue, maxValue,
                        new DecimalFormat("###"),
                        fragment2.coinText);
                editor2.putString("Coin_plus", fragment2.coinText.getText().toString());
                editor2.apply();

                SharedPreferences pref2 = PreferenceManager.getDefaultSharedPreferences(fragment2.f0());
                SharedPreferences.Editor editor3 = pref2.edit();

                if (PrefBooleanReader.readPref(
                        KeyBuilder.saveKey(
                                PendingKeyWriter.writeAndAppend(
                                        PrefWriter.putAndAppend(editor3,
                                                "Level_Number", fragment2.alternateLevelCode, "Level_done_"),
                                        fragment2.alternateLevelCode, editor3, "Level", "Level_skip_"),
                                fragment2.backLevelValue, editor3, "Level", "skip_Lev_Number_"),
                        fragment2.backLevelValue, pref2,true)) {

                    PrefWriter2.putFlag(
                            PrefWriter.putAndAppend(editor3,
                                    "Last_Level_Number", fragment2.alternateLevelCode, "skip_Lev_Number_"),
                            fragment2.backLevelValue, editor3, false);

                    editor3.putString("Sheet_number", fragment2.shortLevelCode );
                    editor3.apply();

                }

                fragment2.removeAllFragments();

                FragmentManager fragmentManager2 = fragment2.A();
                a_2 fragmentTransaction2 = new a_2(fragmentManager2);
                Fragment fragment_Low2 = new NextLevelFragment();
                fragmentTransaction2.f(R.id.fragment_place, fragment_Low2, null, 1);
                fragmentTransaction2.e();
                fragment2.playClickSound();

                break;

            case 2:

                // Here the coin view is coin_plus, the level fields are Level_Number,
                // back_Level_NO and Sheet_Number, and cleanup goes through clearFragments.
                QuestionFragment8 fragment8 = (QuestionFragment8)host;
                SharedPreferences sPref8 = preferences;
                double minValue8 = minCoins;
                double maxValue8 = maxCoins;

                SharedPreferences.Editor editor8 = sPref8.edit();
                DifferenceView.showDifference(minValue8, maxValue8,
                        new DecimalFormat("###"),
                        fragment8.coin_plus);
                editor8.putString("Coin_plus", fragment8.coin_plus.getText().toString());
                editor8.apply();

                SharedPreferences pref8 = PreferenceManager.getDefaultSharedPreferences(fragment8.f0());
                SharedPreferences.Editor editor81 = pref8.edit();

                if (PrefBooleanReader.readPref(
                        KeyBuilder.saveKey(
                                PendingKeyWriter.writeAndAppend(
                                        PrefWriter.putAndAppend(editor81,
                                                "Level_Number", fragment8.Level_Number, "Level_done_"),
                                        fragment8.Level_Number, editor81, "Level", "Level_skip_"),
                                fragment8.back_Level_NO, editor81, "Level", "skip_Lev_Number_"),
                        fragment8.back_Level_NO, pref8,true)) {

                    PrefWriter2.putFlag(
                            PrefWriter.putAndAppend(editor81,
                                    "Last_Level_Number", fragment8.Level_Number, "skip_Lev_Number_"),
                            fragment8.back_Level_NO, editor81, false);

                    editor81.putString("Sheet_number", fragment8.Sheet_Number);
                    editor81.apply();
                }

                fragment8.clearFragments();

                FragmentManager fragmentManager8 = fragment8.A();
                a_2 fragmentTransaction8 = new a_2(fragmentManager8);
                Fragment fragment_Low8 = new NextLevelFragment();
                fragmentTransaction8.f(R.id.fragment_place, fragment_Low8, null, 1);
                fragmentTransaction8.e();
                fragment8.playClickSound();

                break;

            case 3:
                // nextLevelNumber takes the "Level_Number" role and levelNumber the back-level
                // role.
                KeypadQuestionFragment fragment3 = (KeypadQuestionFragment)host;
                SharedPreferences sPref3 = preferences;
                double minValue3 = minCoins;
                double maxValue3 = maxCoins;

                SharedPreferences.Editor editor4 = sPref3.edit();
                DifferenceView.showDifference(minValue3, maxValue3,
                        new DecimalFormat("###"),
                        fragment3.coinPlusText);
                editor4.putString("Coin_plus", fragment3.coinPlusText.getText().toString());
                editor4.apply();

                SharedPreferences pref3 = PreferenceManager.getDefaultSharedPreferences(fragment3.f0());
                SharedPreferences.Editor editor31 = pref3.edit();

                if (PrefBooleanReader.readPref(
                        KeyBuilder.saveKey(
                                PendingKeyWriter.writeAndAppend(
                                        PrefWriter.putAndAppend(editor31,
                                                "Level_Number", fragment3.nextLevelNumber, "Level_done_"),
                                        fragment3.nextLevelNumber, editor31, "Level", "Level_skip_"),
                                fragment3.levelNumber, editor31, "Level", "skip_Lev_Number_"),
                        fragment3.levelNumber, pref3,true)) {

                    PrefWriter2.putFlag(
                            PrefWriter.putAndAppend(editor31,
                                    "Last_Level_Number", fragment3.nextLevelNumber, "skip_Lev_Number_"),
                            fragment3.levelNumber, editor31, false);

                    editor31.putString("Sheet_number", fragment3.sheetNumber);
                    editor31.apply();
                }

                // Unlike the other branches, this host's cleanup step before the transaction is
                // startResetMarks.
                fragment3.startResetMarks();

                FragmentManager fragmentManager3 = fragment3.A();
                a_2 fragmentTransaction3 = new a_2(fragmentManager3);
                Fragment fragment_Low3 = new NextLevelFragment();
                fragmentTransaction3.f(R.id.fragment_place, fragment_Low3, null, 1);
                fragmentTransaction3.e();
                fragment3.playClickSound();

                break;

            case 4:
                // levelSuffix fills the level role and levelId the back-level role.
                NumberQuizFragment fragment4 = (NumberQuizFragment)host;
                SharedPreferences sPref4 = preferences;
                double minValue4 = minCoins;
                double maxValue4 = maxCoins;

                SharedPreferences.Editor editor5 = sPref4.edit();
                DifferenceView.showDifference(minValue4, maxValue4,
                        new DecimalFormat("###"), fragment4.coinPlusText);
                editor5.putString("Coin_plus", fragment4.coinPlusText.getText().toString());
                editor5.apply();

                SharedPreferences pref4 = PreferenceManager.getDefaultSharedPreferences(fragment4.f0());
                SharedPreferences.Editor editor41 = pref4.edit();

                if (PrefBooleanReader.readPref(
                        KeyBuilder.saveKey(
                                PendingKeyWriter.writeAndAppend(
                                        PrefWriter.putAndAppend(editor41,
                                                "Level_Number", fragment4.levelSuffix, "Level_done_"),
                                        fragment4.levelSuffix, editor41, "Level", "Level_skip_"),
                                fragment4.levelId, editor41, "Level", "skip_Lev_Number_"),
                        fragment4.levelId, pref4,true)) {

                    PrefWriter2.putFlag(
                            PrefWriter.putAndAppend(editor41,
                                    "Last_Level_Number", fragment4.levelSuffix, "skip_Lev_Number_"),
                            fragment4.levelId, editor41, false);

                    editor41.putString("Sheet_number", fragment4.sheetNumber);
                    editor41.apply();

                }

                fragment4.removeAllFragments();

                FragmentManager fragmentManager4 = fragment4.A();
                a_2 fragmentTransaction4 = new a_2(fragmentManager4);
                Fragment fragment_Low4 = new NextLevelFragment();
                fragmentTransaction4.f(R.id.fragment_place, fragment_Low4, null, 1);
                fragmentTransaction4.e();
                fragment4.playClickSound();
                break;

            case 5:

                // nextLevelKey and levelKey take the level and back-level roles; cleanup is
                // clearFragments, as in case 2.
                LevelFragment3 fragment5 = (LevelFragment3)host;
                SharedPreferences sPref5 = preferences;
                double minValue5 = minCoins;
                double maxValue5 = maxCoins;

                SharedPreferences.Editor editor6 = sPref5.edit();
                DifferenceView.showDifference(minValue5, maxValue5,
                        new DecimalFormat("###"), fragment5.coinPlusText);
                editor6.putString("Coin_plus", fragment5.coinPlusText.getText().toString());
                editor6.apply();

                SharedPreferences pref5 = PreferenceManager.getDefaultSharedPreferences(fragment5.f0());
                SharedPreferences.Editor editor51 = pref5.edit();

                if (PrefBooleanReader.readPref(
                        KeyBuilder.saveKey(
                                PendingKeyWriter.writeAndAppend(
                                        PrefWriter.putAndAppend(editor51,
                                                "Level_Number", fragment5.nextLevelKey, "Level_done_"),
                                        fragment5.nextLevelKey, editor51, "Level", "Level_skip_"),
                                fragment5.levelKey, editor51, "Level", "skip_Lev_Number_"),
                        fragment5.levelKey, pref5,true)) {

                    PrefWriter2.putFlag(
                            PrefWriter.putAndAppend(editor51,
                                    "Last_Level_Number", fragment5.nextLevelKey, "skip_Lev_Number_"),
                            fragment5.levelKey, editor51, false);

                    editor51.putString("Sheet_number", fragment5.sheetNumber);
                    editor51.apply();
                }

                fragment5.clearFragments();

                FragmentManager fragmentManager5 = fragment5.A();
                a_2 fragmentTransaction5 = new a_2(fragmentManager5);
                Fragment fragment_Low5 = new NextLevelFragment();
                fragmentTransaction5.f(R.id.fragment_place, fragment_Low5, null, 1);
                fragmentTransaction5.e();
                fragment5.playClickSound();

                break;

            default:

                // Any pageType outside 0 to 5 reaches this cast, so an unexpected value paired
                // with a host of another class throws here.
                QuestionFragment2 fragment7 = (QuestionFragment2)host;

                SharedPreferences sPref7 = preferences;
                double minValue7 = minCoins;
                double maxValue7 = maxCoins;

                SharedPreferences.Editor editor77 = sPref7.edit();
                DifferenceView.showDifference(minValue7, maxValue7,
                        new DecimalFormat("###"), fragment7.coinPlusText);
                editor77.putString("Coin_plus", fragment7.coinPlusText.getText().toString());
                editor77.apply();

                SharedPreferences pref7 = PreferenceManager.getDefaultSharedPreferences(fragment7.f0());
                SharedPreferences.Editor editor71 = pref7.edit();

                if (PrefBooleanReader.readPref(
                        KeyBuilder.saveKey(
                                PendingKeyWriter.writeAndAppend(
                                        PrefWriter.putAndAppend(editor71,
                                                "Level_Number", fragment7.levelCode, "Level_done_"),
                                        fragment7.levelCode, editor71, "Level", "Level_skip_"),
                                fragment7.levelNumber, editor71, "Level", "skip_Lev_Number_"),
                        fragment7.levelNumber, pref7,true)) {

                    PrefWriter2.putFlag(
                            PrefWriter.putAndAppend(editor71,
                                    "Last_Level_Number", fragment7.levelCode, "skip_Lev_Number_"),
                            fragment7.levelNumber, editor71, false);

                    editor71.putString("Sheet_number", fragment7.sheetNumber);
                    editor71.apply();
                }

                fragment7.removeAllFragments();

                FragmentManager fragmentManager7 = fragment7.A();
                a_2 fragmentTransaction7 = new a_2(fragmentManager7);
                Fragment fragment_Low7 = new NextLevelFragment();
                fragmentTransaction7.f(R.id.fragment_place, fragment_Low7, null, 1);
                fragmentTransaction7.e();
                fragment7.playKeySound();

                break;

        }

    }

    /**
     * The page type is the last argument and is not validated; a value outside 0 to 5 is only
     * detected by the cast in the default branch.
     */
    public ConfirmSkipClickListener(Fragment host, SharedPreferences preferences, double minCoins, double maxCoins, int i) {
        this.pageType = i;
        this.host = host;
        this.preferences = preferences;
        this.minCoins = minCoins;
        this.maxCoins = maxCoins;
    }
}
