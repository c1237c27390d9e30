/*
 * Handles the positive button of a skip dialog for eight level screens, picking the screen type by
 * caseIndex: 0 to 6 each name one fragment class, and any other value falls to the quiz2 level
 * fragment. Every branch runs the same order: refresh the coin view and save its text as
 * Coin_plus, queue the level keys through the helper chain, write the last-level and sheet values
 * when the read flag is true, clear the screen's fragments, add a NextLevelFragment to
 * fragment_place, and play the click sound. The coin amount and rate are fixed at construction.
 */
package app.level;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.fragments.DifferenceView;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;
import app.level2.QuestionFragment6;
import app.level4.FourTextLevelFragment;
import app.level5.ImageQuestionFragment3;
import app.levels.NextLevelFragment;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

// Confirms a level skip: deducts the skip cost, records the level as skipped and opens the next-level screen.
public final class SkipLevelClickListener implements DialogInterface.OnClickListener
{
    /**
     * Selects the branch in onClick and must match the runtime class of fragment; a mismatch
     * throws ClassCastException at the cast that opens the branch.
     */
    public final int caseIndex;

    /**
     * Cast to a concrete screen type in each branch; its coin view, level values and
     * fragment-clearing method are all read from it.
     */
    public final Fragment fragment;
    /**
     * Used only for the Coin_plus write; the level keys go through a separate editor on the
     * fragment's default preferences.
     */
    public final SharedPreferences preferences;
    /**
     * The balance and the skip price as plain numbers, passed on unchanged to DifferenceView
     * together with the coin view.
     */
    public final double coinAmount;
    public final double skipCoinRate;

    /**
     * Stores the arguments as given, with no checks; the index is only interpreted when the dialog
     * button is pressed.
     */
    public SkipLevelClickListener(Fragment fragment,
                                  SharedPreferences preferences,
                                  double coinAmount,
                                  double skipCoinRate,
                                  int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
        this.preferences = preferences;
        this.coinAmount = coinAmount;
        this.skipCoinRate = skipCoinRate;
    }

    /**
     * Ignores the dialog and the button id and runs the branch for caseIndex; every branch ends
     * with break, so exactly one runs per click.
     */
    @Override
    public final void onClick(DialogInterface dialog, int id) {

        switch (caseIndex) {
            // Number puzzle screen: secondLevelNumber is the level value written, backLevelNumber
            // goes into the skip keys and the read, and firstLevelNumber becomes Sheet_number.
            case 0: {
                NumberPuzzleFragment target = (NumberPuzzleFragment) fragment;

                SharedPreferences.Editor editor = preferences.edit();
                // "###" prints a whole number with no grouping or fraction, so 70.0 becomes "70"
                // and 1234.0 becomes "1234"; DecimalFormat's default half-even rounding turns 12.5
                // into "12" and 13.5 into "14".
                DecimalFormat df = new DecimalFormat("###");
                DifferenceView.showDifference(coinAmount, skipCoinRate, df, target.coinPlusText);

                // Coin_plus stores whatever text the view holds after showDifference, so the saved
                // balance matches what is on screen. It is applied through its own editor before
                // any level key is queued.
                editor.putString("Coin_plus", target.coinPlusText.getText().toString());
                editor.apply();

                // A second editor is used here, so Coin_plus has already been applied
                // independently of these level writes.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(target.f0());
                SharedPreferences.Editor prefEditor = prefs.edit();

                NumberPuzzleFragment f1 = target;
                // Java evaluates the nested calls from the inside out, so the writes run in this
                // order: Level_Number with the level value and the Level_done_ key, then the
                // Level_skip_ key, then the skip_Lev_Number_ key built with the back value. The
                // builder returned by the outermost call is what the read below receives.
                StringBuilder levelKey = KeyBuilder.saveKey(
                        androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(
                                PrefWriter.putAndAppend(prefEditor, "Level_Number", f1.secondLevelNumber, "Level_done_"),
                                f1.secondLevelNumber, prefEditor, "Level", "Level_skip_"),
                        f1.backLevelNumber, prefEditor, "Level", "skip_Lev_Number_");

                // The built key, the back value and true are handed to PrefBooleanReader; its
                // result alone decides whether the last-level block runs.
                boolean isSkipped = PrefBooleanReader.readPref(levelKey, f1.backLevelNumber, prefs, true);

                // When false, Last_Level_Number and Sheet_number are left untouched.
                if (isSkipped) {
                    // The inner call queues Last_Level_Number first; PrefWriter2 then receives the
                    // returned builder, the back value and false.
                    PrefWriter2.write(
                            PrefWriter.putAndAppend(prefEditor, "Last_Level_Number", f1.secondLevelNumber, "skip_Lev_Number_"),
                            f1.backLevelNumber,
                            prefEditor,
                            false);

                    prefEditor.putString("Sheet_number", f1.firstLevelNumber);
                    // Only this branch applies the writes above; the level keys queued before the
                    // check were already applied by KeyBuilder.saveKey.
                    prefEditor.apply();
                }

                // Clearing runs before the add transaction is built, in every branch.
                target.removeFragments();

                FragmentManager fm = target.A();
                BackStackRecord ft = new BackStackRecord(fm);
                // Op code 1 is the transaction's add operation, placing the new fragment in
                // fragment_place with no tag.
                ft.doAddOp(R.id.fragment_place, new NextLevelFragment(), null, 1);
                ft.e();

                // The sound is requested after navigation, through the target's own method.
                target.playClickSound();

                break;
            }

            // Same steps as case 0 for QuestionFragment3, using coinPlusView, defaultLevel as the
            // level value, backLevel for the skip keys, startLevel for Sheet_number, and
            // clearFragments to empty the screen.
            case 1: {
                QuestionFragment3 target = (QuestionFragment3) fragment;

                SharedPreferences.Editor editor = preferences.edit();
                DecimalFormat df = new DecimalFormat("###");
                DifferenceView.showDifference(coinAmount, skipCoinRate, df, target.coinPlusView);

                editor.putString("Coin_plus", target.coinPlusView.getText().toString());
                editor.apply();

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(target.f0());
                SharedPreferences.Editor prefEditor = prefs.edit();

                QuestionFragment3 f1 = target;
                StringBuilder levelKey = KeyBuilder.saveKey(
                        androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(
                                PrefWriter.putAndAppend(prefEditor, "Level_Number", f1.defaultLevel, "Level_done_"),
                                f1.defaultLevel, prefEditor, "Level", "Level_skip_"),
                        f1.backLevel, prefEditor, "Level", "skip_Lev_Number_");

                // backLevel feeds both the skip_Lev_Number_ key and this read, as backLevelNumber
                // does in case 0.
                boolean isSkipped = PrefBooleanReader.readPref(levelKey, f1.backLevel, prefs, true);

                if (isSkipped) {
                    PrefWriter2.write(
                            PrefWriter.putAndAppend(prefEditor, "Last_Level_Number", f1.defaultLevel, "skip_Lev_Number_"),
                            f1.backLevel,
                            prefEditor,
                            false);

                    prefEditor.putString("Sheet_number", f1.startLevel);
                    prefEditor.apply();
                }

                target.clearFragments();

                FragmentManager fm = target.A();
                BackStackRecord ft = new BackStackRecord(fm);
                ft.doAddOp(R.id.fragment_place, new NextLevelFragment(), null, 1);
                ft.e();

                target.playClickSound();

                break;
            }
            // QuestionFragment6 variant: coinText, lastLevelNumber as the level value, levelNumber
            // for the skip keys and the read, sheetNumber for Sheet_number, and removeAllFragments
            // for clearing.
            case 2: {
                QuestionFragment6 target = (QuestionFragment6) fragment;

                SharedPreferences.Editor editor = preferences.edit();
                DecimalFormat df = new DecimalFormat("###");
                DifferenceView.showDifference(coinAmount, skipCoinRate, df, target.coinText);

                editor.putString("Coin_plus", target.coinText.getText().toString());
                editor.apply();

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(target.f0());
                SharedPreferences.Editor prefEditor = prefs.edit();

                QuestionFragment6 f1 = target;
                StringBuilder levelKey = KeyBuilder.saveKey(
                        androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(
                                PrefWriter.putAndAppend(prefEditor, "Level_Number", f1.lastLevelNumber, "Level_done_"),
                                f1.lastLevelNumber, prefEditor, "Level", "Level_skip_"),
                        f1.levelNumber, prefEditor, "Level", "skip_Lev_Number_");

                boolean isSkipped = PrefBooleanReader.readPref(levelKey, f1.levelNumber, prefs, true);

                if (isSkipped) {
                    PrefWriter2.write(
                            PrefWriter.putAndAppend(prefEditor, "Last_Level_Number", f1.lastLevelNumber, "skip_Lev_Number_"),
                            f1.levelNumber,
                            prefEditor,
                            false);

                    prefEditor.putString("Sheet_number", f1.sheetNumber);
                    prefEditor.apply();
                }

                target.removeAllFragments();

                FragmentManager fm = target.A();
                BackStackRecord ft = new BackStackRecord(fm);
                ft.doAddOp(R.id.fragment_place, new NextLevelFragment(), null, 1);
                ft.e();

                target.playClickSound();

                break;
            }
            // FourTextLevelFragment variant: coinText, currentLevelNumber as the level value,
            // backLevelNumber for the skip keys, sheetNumber, and clearChildFragments before the
            // add.
            case 3: {
                FourTextLevelFragment target = (FourTextLevelFragment) fragment;

                SharedPreferences.Editor editor = preferences.edit();
                DecimalFormat df = new DecimalFormat("###");
                DifferenceView.showDifference(coinAmount, skipCoinRate, df, target.coinText);

                editor.putString("Coin_plus", target.coinText.getText().toString());
                editor.apply();

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(target.f0());
                SharedPreferences.Editor prefEditor = prefs.edit();

                FourTextLevelFragment f1 = target;
                StringBuilder levelKey = KeyBuilder.saveKey(
                        androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(
                                PrefWriter.putAndAppend(prefEditor, "Level_Number", f1.currentLevelNumber, "Level_done_"),
                                f1.currentLevelNumber, prefEditor, "Level", "Level_skip_"),
                        f1.backLevelNumber, prefEditor, "Level", "skip_Lev_Number_");

                boolean isSkipped = PrefBooleanReader.readPref(levelKey, f1.backLevelNumber, prefs, true);

                if (isSkipped) {
                    PrefWriter2.write(
                            PrefWriter.putAndAppend(prefEditor, "Last_Level_Number", f1.currentLevelNumber, "skip_Lev_Number_"),
                            f1.backLevelNumber,
                            prefEditor,
                            false);

                    prefEditor.putString("Sheet_number", f1.sheetNumber);
                    prefEditor.apply();
                }

                target.clearChildFragments();

                FragmentManager fm = target.A();
                BackStackRecord ft = new BackStackRecord(fm);
                ft.doAddOp(R.id.fragment_place, new NextLevelFragment(), null, 1);
                ft.e();

                target.playClickSound();

                break;
            }
            // ImageQuestionFragment3 variant: coin_plus is the coin view, nextLevel is written as
            // both Level_Number and Last_Level_Number, and currentLevel goes into the skip keys
            // and the read.
            case 4: {
                ImageQuestionFragment3 target = (ImageQuestionFragment3) fragment;

                SharedPreferences.Editor editor = preferences.edit();
                DecimalFormat df = new DecimalFormat("###");
                DifferenceView.showDifference(coinAmount, skipCoinRate, df, target.coin_plus);

                editor.putString("Coin_plus", target.coin_plus.getText().toString());
                editor.apply();

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(target.f0());
                SharedPreferences.Editor prefEditor = prefs.edit();

                ImageQuestionFragment3 f1 = target;
                StringBuilder levelKey = KeyBuilder.saveKey(
                        androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(
                                PrefWriter.putAndAppend(prefEditor, "Level_Number", f1.nextLevel, "Level_done_"),
                                f1.nextLevel, prefEditor, "Level", "Level_skip_"),
                        f1.currentLevel, prefEditor, "Level", "skip_Lev_Number_");

                boolean isSkipped = PrefBooleanReader.readPref(levelKey, f1.currentLevel, prefs, true);

                if (isSkipped) {
                    PrefWriter2.write(
                            PrefWriter.putAndAppend(prefEditor, "Last_Level_Number", f1.nextLevel, "skip_Lev_Number_"),
                            f1.currentLevel,
                            prefEditor,
                            false);

                    prefEditor.putString("Sheet_number", f1.sheetNumber);
                    prefEditor.apply();
                }

                target.removeAllFragments();

                FragmentManager fm = target.A();
                BackStackRecord ft = new BackStackRecord(fm);
                ft.doAddOp(R.id.fragment_place, new NextLevelFragment(), null, 1);
                ft.e();

                target.playClickSound();

                break;
            }
            // The level6 LevelFragment2 is named in full because three classes called
            // LevelFragment2 are used here; it supplies coinPlusText, lastLevelNoValue,
            // backLevelNoValue and sheetNumberValue.
            case 5: {
                app.level6.LevelFragment2 target = (app.level6.LevelFragment2) fragment;

                SharedPreferences.Editor editor = preferences.edit();
                DecimalFormat df = new DecimalFormat("###");
                DifferenceView.showDifference(coinAmount, skipCoinRate, df, target.coinPlusText);

                editor.putString("Coin_plus", target.coinPlusText.getText().toString());
                editor.apply();

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(target.f0());
                SharedPreferences.Editor prefEditor = prefs.edit();

                app.level6.LevelFragment2 f1 = target;
                StringBuilder levelKey = KeyBuilder.saveKey(
                        androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(
                                PrefWriter.putAndAppend(prefEditor, "Level_Number", f1.lastLevelNoValue, "Level_done_"),
                                f1.lastLevelNoValue, prefEditor, "Level", "Level_skip_"),
                        f1.backLevelNoValue, prefEditor, "Level", "skip_Lev_Number_");

                boolean isSkipped = PrefBooleanReader.readPref(levelKey, f1.backLevelNoValue, prefs, true);

                if (isSkipped) {
                    PrefWriter2.write(
                            PrefWriter.putAndAppend(prefEditor, "Last_Level_Number", f1.lastLevelNoValue, "skip_Lev_Number_"),
                            f1.backLevelNoValue,
                            prefEditor,
                            false);

                    prefEditor.putString("Sheet_number", f1.sheetNumberValue);
                    prefEditor.apply();
                }

                target.removeAllFragments();

                FragmentManager fm = target.A();
                BackStackRecord ft = new BackStackRecord(fm);
                ft.doAddOp(R.id.fragment_place, new NextLevelFragment(), null, 1);
                ft.e();

                target.playClickSound();

                break;
            }
            // level7 LevelFragment2 variant: the field levelKey is the level value and levelId the
            // back value; the local builder below is also named levelKey but is unrelated to that
            // field.
            case 6: {
                app.level7.LevelFragment2 target = (app.level7.LevelFragment2) fragment;

                SharedPreferences.Editor editor = preferences.edit();
                DecimalFormat df = new DecimalFormat("###");
                DifferenceView.showDifference(coinAmount, skipCoinRate, df, target.coinPlusText);

                editor.putString("Coin_plus", target.coinPlusText.getText().toString());
                editor.apply();

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(target.f0());
                SharedPreferences.Editor prefEditor = prefs.edit();

                app.level7.LevelFragment2 f1 = target;
                StringBuilder levelKey = KeyBuilder.saveKey(
                        androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(
                                PrefWriter.putAndAppend(prefEditor, "Level_Number", f1.levelKey, "Level_done_"),
                                f1.levelKey, prefEditor, "Level", "Level_skip_"),
                        f1.levelId, prefEditor, "Level", "skip_Lev_Number_");

                boolean isSkipped = PrefBooleanReader.readPref(levelKey, f1.levelId, prefs, true);

                if (isSkipped) {
                    PrefWriter2.write(
                            PrefWriter.putAndAppend(prefEditor, "Last_Level_Number", f1.levelKey, "skip_Lev_Number_"),
                            f1.levelId,
                            prefEditor,
                            false);

                    prefEditor.putString("Sheet_number", f1.sheetNumber);
                    prefEditor.apply();
                }

                target.clearFragments();

                FragmentManager fm = target.A();
                BackStackRecord ft = new BackStackRecord(fm);
                ft.doAddOp(R.id.fragment_place, new NextLevelFragment(), null, 1);
                ft.e();

                target.playClickSound();

                break;
            }
            // Any index other than 0 to 6, negatives included, lands here and casts to the quiz2
            // LevelFragment2, which supplies coinPlus, levelDoneValue, backLevelNumber and
            // sheetNumber.
            default: {
                app.quiz2.LevelFragment2 target = (app.quiz2.LevelFragment2) fragment;

                SharedPreferences.Editor editor = preferences.edit();
                DecimalFormat df = new DecimalFormat("###");
                DifferenceView.showDifference(coinAmount, skipCoinRate, df, target.coinPlus);

                editor.putString("Coin_plus", target.coinPlus.getText().toString());
                editor.apply();

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(target.f0());
                SharedPreferences.Editor prefEditor = prefs.edit();

                app.quiz2.LevelFragment2 f1 = target;
                StringBuilder levelKey = KeyBuilder.saveKey(
                        androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(
                                PrefWriter.putAndAppend(prefEditor, "Level_Number", f1.levelDoneValue, "Level_done_"),
                                f1.levelDoneValue, prefEditor, "Level", "Level_skip_"),
                        f1.backLevelNumber, prefEditor, "Level", "skip_Lev_Number_");

                boolean isSkipped = PrefBooleanReader.readPref(levelKey, f1.backLevelNumber, prefs, true);

                if (isSkipped) {
                    PrefWriter2.write(
                            PrefWriter.putAndAppend(prefEditor, "Last_Level_Number", f1.levelDoneValue, "skip_Lev_Number_"),
                            f1.backLevelNumber,
                            prefEditor,
                            false);

                    prefEditor.putString("Sheet_number", f1.sheetNumber);
                    prefEditor.apply();
                }

                // clearFragmentStack is this class's clearing step; it runs before the add, as in
                // every other branch.
                target.clearFragmentStack();

                FragmentManager fm = target.A();
                BackStackRecord ft = new BackStackRecord(fm);
                ft.doAddOp(R.id.fragment_place, new NextLevelFragment(), null, 1);
                ft.e();

                target.playClickSound();
                break;
            }
        }
    }
}
