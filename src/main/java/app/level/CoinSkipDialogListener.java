/*
 * Handles the positive button of a skip-level dialog that several puzzle fragments share. The kind
 * value fixed at construction picks which class owner is cast to, and every branch then runs the
 * same sequence. First it passes coinRate and coinBase to DifferenceView to update the fragment's
 * coin text, and stores that text as "Coin_plus" through the preferences handed in. Next it feeds
 * the fragment's two level values through a chain of key helpers on an editor of the default
 * preferences. When that chain yields true it also records "Last_Level_Number" and "Sheet_number".
 * Finally it removes the fragment manager's fragments, adds a NextLevelFragment into
 * R.id.fragment_place and plays a sound.
 */
package app.level;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.widget.PendingKeyWriter;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;

import app.fragments.DifferenceView;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;
import app.levels.NextLevelFragment;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

/**
 * All fields are final and set once in the constructor, so one instance serves exactly one dialog
 * button and one owner fragment.
 */
public final class CoinSkipDialogListener implements DialogInterface.OnClickListener {
    /**
     * Second number argument to DifferenceView.showDifference, after coinRate; it comes from the
     * constructor's fourth parameter.
     */
    public final double coinBase;

    /**
     * First number argument to DifferenceView.showDifference; it comes from the constructor's
     * third parameter, so callers must pass the pair in that order.
     */
    public final double coinRate;
    /**
     * Values 0 to 5 map to specific fragment classes in onClick; every other value, negatives
     * included, falls to the QuizFragment branch.
     */
    public final int kind;
    /**
     * Must be an instance of the class that kind selects, otherwise the cast in onClick throws
     * ClassCastException before any preference is touched.
     */
    public final Fragment owner;

    /**
     * Used only for the "Coin_plus" write; the level progress keys go to the default preferences
     * obtained from the owner fragment.
     */
    public final SharedPreferences preferences;

    /**
     * Ignores both the dialog and the button index, so the outcome depends only on kind and the
     * owner's fields. Each branch ends in return, so no case falls through to the next.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // kind selects the fragment type that owns the dialog
        switch (kind) {
            // skipLevelNo is the value given to the "Level_done_" and "Level_skip_" helpers, and
            // backLevelNo the value given to the "skip_Lev_Number_" helper and to readPref. Cases
            // 1 and 3 use the same field pair.
            case 0: {
                MathLevelFragment puzzleFragment = (MathLevelFragment) owner;
                SharedPreferences.Editor editor = preferences.edit();
                // The "###" pattern keeps no fraction digits, so under DecimalFormat's default
                // half-even rounding 12.5 would print as 12.
                DifferenceView.showDifference(coinRate, coinBase, new DecimalFormat("###"), puzzleFragment.coinPlusText);
                // The view is read only after showDifference has run, so the saved "Coin_plus"
                // string is whatever that call left in coinPlusText.
                editor.putString("Coin_plus", puzzleFragment.coinPlusText.getText().toString());
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so later reads in this process already see the new coin text.
                editor.apply();

                // Progress keys go to the default preferences for the owner's f0() rather than to
                // the preferences field. editor2 collects every progress write in this branch.
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(puzzleFragment.f0());
                SharedPreferences.Editor editor2 = sharedPreferences.edit();
                // Evaluated from the inside out. putAndAppend gets "Level_Number", skipLevelNo and
                // "Level_done_"; writeAndAppend gets skipLevelNo, "Level" and "Level_skip_";
                // saveKey gets backLevelNo, "Level" and "skip_Lev_Number_"; readPref gets
                // backLevelNo, the preferences and true. Each call takes the previous call's
                // result, so the nesting fixes the order.
                boolean storedBoolean = PrefBooleanReader.readPref(KeyBuilder.saveKey(PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(editor2, "Level_Number",
                        puzzleFragment.skipLevelNo, "Level_done_"), puzzleFragment.skipLevelNo, editor2,
                        "Level", "Level_skip_"), puzzleFragment.backLevelNo, editor2, "Level",
                        "skip_Lev_Number_"), puzzleFragment.backLevelNo, sharedPreferences, true);
                // Only on true does the branch pass "Last_Level_Number", skipLevelNo and
                // "skip_Lev_Number_" on to PrefWriter2 with backLevelNo and false, put
                // "Sheet_number", and call apply on editor2. On false, editor2 gets no apply call
                // here.
                if (storedBoolean) {
                    PrefWriter2.write(PrefWriter.putAndAppend(editor2, "Last_Level_Number", puzzleFragment.skipLevelNo, "skip_Lev_Number_"),
                            puzzleFragment.backLevelNo, editor2, false);
                    editor2.putString("Sheet_number", puzzleFragment.sheetNo);
                    editor2.apply();
                }
                // Issued before the add transaction is built, so the add is the last fragment
                // operation this listener requests.
                puzzleFragment.removeAllFragments();
                BackStackRecord transaction = new BackStackRecord(puzzleFragment.A());
                // Uses the same container id, null tag and op 1 that ImageQuestionFragment2 passes
                // to FragmentReplacer for its all-levels button.
                transaction.doAddOp(R.id.fragment_place, new NextLevelFragment(), null, 1);
                transaction.e();
                // The sound comes after navigation is requested and uses the owner's own sound
                // method.
                puzzleFragment.playClickSound();
                return;
            }
            // Same sequence as case 0, for QuestionFragment2, with the same skipLevelNo and
            // backLevelNo fields.
            case 1: {
                app.puzzle.QuestionFragment2 puzzleFragment = (app.puzzle.QuestionFragment2) owner;
                SharedPreferences.Editor editor = preferences.edit();
                DifferenceView.showDifference(coinRate, coinBase, new DecimalFormat("###"), puzzleFragment.coinPlusText);
                editor.putString("Coin_plus", puzzleFragment.coinPlusText.getText().toString());
                editor.apply();

                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(puzzleFragment.f0());
                SharedPreferences.Editor editor2 = sharedPreferences.edit();
                boolean storedBoolean = PrefBooleanReader.readPref(KeyBuilder.saveKey(PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(editor2, "Level_Number",
                        puzzleFragment.skipLevelNo, "Level_done_"), puzzleFragment.skipLevelNo, editor2,
                        "Level", "Level_skip_"), puzzleFragment.backLevelNo, editor2, "Level",
                        "skip_Lev_Number_"), puzzleFragment.backLevelNo, sharedPreferences, true);
                if (storedBoolean) {
                    PrefWriter2.write(PrefWriter.putAndAppend(editor2, "Last_Level_Number", puzzleFragment.skipLevelNo, "skip_Lev_Number_"),
                            puzzleFragment.backLevelNo, editor2, false);
                    editor2.putString("Sheet_number", puzzleFragment.sheetNo);
                    editor2.apply();
                }
                puzzleFragment.removeAllFragments();
                BackStackRecord transaction = new BackStackRecord(puzzleFragment.A());
                transaction.doAddOp(R.id.fragment_place, new NextLevelFragment(), null, 1);
                transaction.e();
                puzzleFragment.playClickSound();
                return;
            }
            // LevelFragment3 keeps its pair as nextLevel, in the skipLevelNo role, and
            // currentLevel, in the backLevelNo role. Its sound method is playTapSound.
            case 2: {
                app.level3.LevelFragment3 puzzleFragment = (app.level3.LevelFragment3) owner;
                SharedPreferences.Editor editor = preferences.edit();
                DifferenceView.showDifference(coinRate, coinBase, new DecimalFormat("###"), puzzleFragment.coinPlusText);
                editor.putString("Coin_plus", puzzleFragment.coinPlusText.getText().toString());
                editor.apply();

                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(puzzleFragment.f0());
                SharedPreferences.Editor editor2 = sharedPreferences.edit();
                boolean storedBoolean = PrefBooleanReader.readPref(KeyBuilder.saveKey(PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(editor2, "Level_Number",
                        puzzleFragment.nextLevel, "Level_done_"), puzzleFragment.nextLevel, editor2,
                        "Level", "Level_skip_"), puzzleFragment.currentLevel, editor2, "Level",
                        "skip_Lev_Number_"), puzzleFragment.currentLevel, sharedPreferences, true);
                if (storedBoolean) {
                    PrefWriter2.write(PrefWriter.putAndAppend(editor2, "Last_Level_Number", puzzleFragment.nextLevel, "skip_Lev_Number_"),
                            puzzleFragment.currentLevel, editor2, false);
                    editor2.putString("Sheet_number", puzzleFragment.sheetNumber);
                    editor2.apply();
                }
                puzzleFragment.removeAllFragments();
                BackStackRecord transaction = new BackStackRecord(puzzleFragment.A());
                transaction.doAddOp(R.id.fragment_place, new NextLevelFragment(), null, 1);
                transaction.e();
                puzzleFragment.playTapSound();
                return;
            }
            // Mirrors case 0 for app.level5.ImageQuestionFragment2, which is a different class
            // from the app.level fragment of the same name.
            case 3: {
                app.level5.ImageQuestionFragment2 puzzleFragment = (app.level5.ImageQuestionFragment2) owner;
                SharedPreferences.Editor editor = preferences.edit();
                DifferenceView.showDifference(coinRate, coinBase, new DecimalFormat("###"), puzzleFragment.coinPlusText);
                editor.putString("Coin_plus", puzzleFragment.coinPlusText.getText().toString());
                editor.apply();

                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(puzzleFragment.f0());
                SharedPreferences.Editor editor2 = sharedPreferences.edit();
                boolean storedBoolean = PrefBooleanReader.readPref(KeyBuilder.saveKey(PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(editor2, "Level_Number",
                        puzzleFragment.skipLevelNo, "Level_done_"), puzzleFragment.skipLevelNo, editor2,
                        "Level", "Level_skip_"), puzzleFragment.backLevelNo, editor2, "Level",
                        "skip_Lev_Number_"), puzzleFragment.backLevelNo, sharedPreferences, true);
                if (storedBoolean) {
                    PrefWriter2.write(PrefWriter.putAndAppend(editor2, "Last_Level_Number", puzzleFragment.skipLevelNo, "skip_Lev_Number_"),
                            puzzleFragment.backLevelNo, editor2, false);
                    editor2.putString("Sheet_number", puzzleFragment.sheetNo);
                    editor2.apply();
                }
                puzzleFragment.removeAllFragments();
                BackStackRecord transaction = new BackStackRecord(puzzleFragment.A());
                transaction.doAddOp(R.id.fragment_place, new NextLevelFragment(), null, 1);
                transaction.e();
                puzzleFragment.playClickSound();
                return;
            }
            // MoveLevelFragment uses coinText instead of coinPlusText and nextLevelId and levelId
            // as its level pair. It removes its fragments through clearFragments.
            case 4: {
                app.level6.MoveLevelFragment puzzleFragment = (app.level6.MoveLevelFragment) owner;
                SharedPreferences.Editor editor = preferences.edit();
                DifferenceView.showDifference(coinRate, coinBase, new DecimalFormat("###"), puzzleFragment.coinText);
                editor.putString("Coin_plus", puzzleFragment.coinText.getText().toString());
                editor.apply();

                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(puzzleFragment.f0());
                SharedPreferences.Editor editor2 = sharedPreferences.edit();
                boolean storedBoolean = PrefBooleanReader.readPref(KeyBuilder.saveKey(PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(editor2, "Level_Number",
                        puzzleFragment.nextLevelId, "Level_done_"), puzzleFragment.nextLevelId, editor2,
                        "Level", "Level_skip_"), puzzleFragment.levelId, editor2, "Level",
                        "skip_Lev_Number_"), puzzleFragment.levelId, sharedPreferences, true);
                if (storedBoolean) {
                    PrefWriter2.write(PrefWriter.putAndAppend(editor2, "Last_Level_Number", puzzleFragment.nextLevelId, "skip_Lev_Number_"),
                            puzzleFragment.levelId, editor2, false);
                    editor2.putString("Sheet_number", puzzleFragment.sheetNumber);
                    editor2.apply();
                }
                puzzleFragment.clearFragments();
                BackStackRecord transaction = new BackStackRecord(puzzleFragment.A());
                transaction.doAddOp(R.id.fragment_place, new NextLevelFragment(), null, 1);
                transaction.e();
                puzzleFragment.playClickSound();
                return;
            }
            // lastLevelKey fills the skipLevelNo role and levelKey the backLevelNo role;
            // sheetNumber supplies "Sheet_number".
            case 5: {
                app.puzzle2.SpotDifferenceFragment2 puzzleFragment = (app.puzzle2.SpotDifferenceFragment2) owner;
                SharedPreferences.Editor editor = preferences.edit();
                DifferenceView.showDifference(coinRate, coinBase, new DecimalFormat("###"), puzzleFragment.coinPlusText);
                editor.putString("Coin_plus", puzzleFragment.coinPlusText.getText().toString());
                editor.apply();

                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(puzzleFragment.f0());
                SharedPreferences.Editor editor2 = sharedPreferences.edit();
                boolean storedBoolean = PrefBooleanReader.readPref(KeyBuilder.saveKey(PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(editor2, "Level_Number",
                        puzzleFragment.lastLevelKey, "Level_done_"), puzzleFragment.lastLevelKey, editor2,
                        "Level", "Level_skip_"), puzzleFragment.levelKey, editor2, "Level",
                        "skip_Lev_Number_"), puzzleFragment.levelKey, sharedPreferences, true);
                if (storedBoolean) {
                    PrefWriter2.write(PrefWriter.putAndAppend(editor2, "Last_Level_Number", puzzleFragment.lastLevelKey, "skip_Lev_Number_"),
                            puzzleFragment.levelKey, editor2, false);
                    editor2.putString("Sheet_number", puzzleFragment.sheetNumber);
                    editor2.apply();
                }
                puzzleFragment.removeAllFragments();
                BackStackRecord transaction = new BackStackRecord(puzzleFragment.A());
                transaction.doAddOp(R.id.fragment_place, new NextLevelFragment(), null, 1);
                transaction.e();
                puzzleFragment.playClickSound();
                return;
            }
            // Catch-all for any kind outside 0 to 5. QuizFragment's coin view is coin_plus, and
            // its level pair is nextLevelNumber and levelNumber.
            default: {
                app.quiz2.QuizFragment puzzleFragment = (app.quiz2.QuizFragment) owner;
                SharedPreferences.Editor editor = preferences.edit();
                DifferenceView.showDifference(coinRate, coinBase, new DecimalFormat("###"), puzzleFragment.coin_plus);
                editor.putString("Coin_plus", puzzleFragment.coin_plus.getText().toString());
                editor.apply();

                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(puzzleFragment.f0());
                SharedPreferences.Editor editor2 = sharedPreferences.edit();
                boolean storedBoolean = PrefBooleanReader.readPref(KeyBuilder.saveKey(PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(editor2, "Level_Number",
                        puzzleFragment.nextLevelNumber, "Level_done_"), puzzleFragment.nextLevelNumber, editor2,
                        "Level", "Level_skip_"), puzzleFragment.levelNumber, editor2, "Level",
                        "skip_Lev_Number_"), puzzleFragment.levelNumber, sharedPreferences, true);
                if (storedBoolean) {
                    PrefWriter2.write(PrefWriter.putAndAppend(editor2, "Last_Level_Number", puzzleFragment.nextLevelNumber, "skip_Lev_Number_"),
                            puzzleFragment.levelNumber, editor2, false);
                    editor2.putString("Sheet_number", puzzleFragment.sheetNumber);
                    editor2.apply();
                }
                puzzleFragment.removeAllFragments();
                BackStackRecord transaction = new BackStackRecord(puzzleFragment.A());
                transaction.doAddOp(R.id.fragment_place, new NextLevelFragment(), null, 1);
                transaction.e();
                puzzleFragment.playClickSound();
                return;
            }
        }
    }


    /**
     * Arguments arrive in the order owner, preferences for "Coin_plus", coinRate, coinBase, kind.
     * None is checked, so a wrong kind or a null owner only surfaces when the button is clicked.
     */
    public CoinSkipDialogListener(Fragment fragment, SharedPreferences sharedPreferences, double d, double d2, int i) {
        this.kind = i;
        this.owner = fragment;
        this.preferences = sharedPreferences;
        this.coinRate = d;
        this.coinBase = d2;
    }
}
