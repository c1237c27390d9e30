/*
 * Handles a dialog click for seven question-fragment types, selected by kind: values 0 to 5 each
 * cast host to a specific class, and any other value casts it to QuestionFragment2. Each branch
 * follows the same order. It formats coinAmount with coinRate into the host's coin text and stores
 * that text as "Coin_plus" in the given preferences. It then writes level keys to the host's
 * default preferences, clears the host's fragments, shows a NextLevelFragment in
 * R.id.fragment_place, and plays a click sound. The int passed to onClick is ignored.
 */
package app.level;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.norvozo.brainteaser.R;

import app.fragments.CoinTextFormatter;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;
import app.levels.NextLevelFragment;
import app.level3.LevelFragment2;
import app.level5.MathQuizFragment;
import app.puzzle.QuestionFragment7;
import app.puzzle2.LongestTextFragment;
import app.quiz.PuzzleFragment;
import app.quiz2.QuestionFragment2;

import java.text.DecimalFormat;

public final class LevelDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the branch in onClick and must match the runtime class of host, otherwise the cast
     * there throws ClassCastException.
     */
    public final int kind;
    /**
     * Held as the general fragment type and cast per branch to reach each class's own coin view
     * and level fields.
     */
    public final androidx.fragment.app.m host;
    /**
     * Receives the "Coin_plus" text; the level keys go instead to the default preferences of the
     * host's context, which need not be this object.
     */
    public final SharedPreferences preferences;
    /**
     * Primitive copies taken at construction, so later changes in the host do not change what a
     * click credits.
     */
    public final double coinAmount;
    public final double coinRate;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0: {
                ImageQuestionFragment host = (ImageQuestionFragment) this.host;
                SharedPreferences preferences = this.preferences;
                double coinAmount = this.coinAmount;
                double coinRate = this.coinRate;
                // The coin text is formatted and saved first, with its own apply, before any level
                // key is touched.
                SharedPreferences.Editor edit = preferences.edit();
                // The "###" pattern keeps no fraction digits and DecimalFormat rounds half-even,
                // so a result of 12.5 would display as "12" and 13.5 as "14".
                CoinTextFormatter.showFormattedSum(coinAmount, coinRate, new DecimalFormat("###"), host.coinPlusView);
                // The saved value is the text left in the view, not a raw double, so the stored
                // amount carries the same rounding as the display.
                edit.putString("Coin_plus", host.coinPlusView.getText().toString());
                edit.apply();

                // Level progress is written to the default preferences of the host's context,
                // opened here rather than reusing this.preferences.
                SharedPreferences preferences2 = PreferenceManager.getDefaultSharedPreferences(host.f0());
                SharedPreferences.Editor edit2 = preferences2.edit();

                // Arguments are evaluated innermost first. The calls passing nextLevel with
                // "Level_Number", "Level_done_" and "Level_skip_" run, then the call passing
                // currentLevel with "skip_Lev_Number_", and readPref then receives that result
                // with currentLevel and preferences2. The block runs only when it returns true.
                if (PrefBooleanReader.readPref(KeyBuilder.saveKey(androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(edit2, "Level_Number", host.nextLevel, "Level_done_"), host.nextLevel, edit2, "Level", "Level_skip_"), host.currentLevel, edit2, "Level", "skip_Lev_Number_"), host.currentLevel, preferences2, true)) {
                    PrefWriter2.write(PrefWriter.putAndAppend(edit2, "Last_Level_Number", host.nextLevel, "skip_Lev_Number_"), host.currentLevel, edit2, false);
                    // sheetNumber is stored only when the block runs, in the same apply as the
                    // last-level write.
                    edit2.putString("Sheet_number", host.sheetNumber);
                    // Edits queued by the key-building calls were applied by KeyBuilder.saveKey;
                    // this apply commits the last level and the sheet number.
                    edit2.apply();
                }
                // Old fragments are removed before the transaction is built, so NextLevelFragment
                // goes into a cleared R.id.fragment_place.
                host.removeAllFragments();
                androidx.fragment.app.a0_2 supportFragmentManager = host.A();
                androidx.fragment.app.a_2 beginTransaction = new androidx.fragment.app.a_2(supportFragmentManager);
                beginTransaction.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                beginTransaction.e();
                // The sound plays after the transaction call e(), so it follows the navigation
                // request.
                host.playClickSound();
                return;
            }
            case 1: {
                // For QuestionFragment7 the next level is extraLevelCode, the current one is
                // backLevelNumber, and answerCode is what gets stored as Sheet_number.
                QuestionFragment7 host = (QuestionFragment7) this.host;
                SharedPreferences preferences = this.preferences;
                double coinAmount = this.coinAmount;
                double coinRate = this.coinRate;
                SharedPreferences.Editor edit = preferences.edit();
                // The coin view in this class is coinPlusText; the same "###" rounding applies.
                CoinTextFormatter.showFormattedSum(coinAmount, coinRate, new DecimalFormat("###"), host.coinPlusText);
                edit.putString("Coin_plus", host.coinPlusText.getText().toString());
                edit.apply();

                SharedPreferences preferences2 = PreferenceManager.getDefaultSharedPreferences(host.f0());
                SharedPreferences.Editor edit2 = preferences2.edit();
                // The nesting and argument order match kind 0, with extraLevelCode in the inner
                // calls and backLevelNumber in the outer ones.
                if (PrefBooleanReader.readPref(KeyBuilder.saveKey(androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(edit2, "Level_Number", host.extraLevelCode, "Level_done_"), host.extraLevelCode, edit2, "Level", "Level_skip_"), host.backLevelNumber, edit2, "Level", "skip_Lev_Number_"), host.backLevelNumber, preferences2, true)) {
                    PrefWriter2.write(PrefWriter.putAndAppend(edit2, "Last_Level_Number", host.extraLevelCode, "skip_Lev_Number_"), host.backLevelNumber, edit2, false);
                    edit2.putString("Sheet_number", host.answerCode);
                    edit2.apply();
                }
                // This class clears its screen with clearFragments rather than removeAllFragments.
                host.clearFragments();
                androidx.fragment.app.a0_2 supportFragmentManager2 = host.A();
                androidx.fragment.app.a_2 beginTransaction2 = new androidx.fragment.app.a_2(supportFragmentManager2);
                beginTransaction2.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                beginTransaction2.e();
                host.playClickSound();
                return;
            }
            case 2: {
                // LevelFragment2 uses the same field names as kind 0 (nextLevel, currentLevel,
                // sheetNumber) but a different class, so the two kinds cannot be swapped.
                LevelFragment2 host = (LevelFragment2) this.host;
                SharedPreferences preferences = this.preferences;
                double coinAmount = this.coinAmount;
                double coinRate = this.coinRate;
                SharedPreferences.Editor edit = preferences.edit();
                CoinTextFormatter.showFormattedSum(coinAmount, coinRate, new DecimalFormat("###"), host.coinPlusText);
                edit.putString("Coin_plus", host.coinPlusText.getText().toString());
                edit.apply();

                SharedPreferences preferences2 = PreferenceManager.getDefaultSharedPreferences(host.f0());
                SharedPreferences.Editor edit2 = preferences2.edit();

                // The inner calls take nextLevel and the saveKey and readPref steps take
                // currentLevel; a false result leaves Last_Level_Number and Sheet_number
                // unchanged.
                if (PrefBooleanReader.readPref(KeyBuilder.saveKey(androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(edit2, "Level_Number", host.nextLevel, "Level_done_"), host.nextLevel, edit2, "Level", "Level_skip_"), host.currentLevel, edit2, "Level", "skip_Lev_Number_"), host.currentLevel, preferences2, true)) {
                    PrefWriter2.write(PrefWriter.putAndAppend(edit2, "Last_Level_Number", host.nextLevel, "skip_Lev_Number_"), host.currentLevel, edit2, false);
                    edit2.putString("Sheet_number", host.sheetNumber);
                    edit2.apply();
                }
                // As in kind 1, the host is cleared with clearFragments before NextLevelFragment
                // is added.
                host.clearFragments();
                androidx.fragment.app.a0_2 supportFragmentManager3 = host.A();
                androidx.fragment.app.a_2 beginTransaction3 = new androidx.fragment.app.a_2(supportFragmentManager3);
                beginTransaction3.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                beginTransaction3.e();
                host.playClickSound();
                return;
            }
            case 3: {
                // MathQuizFragment keeps its coin view in coinText and its level values in
                // lastLevelNo and backLevelNo.
                MathQuizFragment host = (MathQuizFragment) this.host;
                SharedPreferences preferences = this.preferences;
                double coinAmount = this.coinAmount;
                double coinRate = this.coinRate;
                SharedPreferences.Editor edit = preferences.edit();
                CoinTextFormatter.showFormattedSum(coinAmount, coinRate, new DecimalFormat("###"), host.coinText);
                edit.putString("Coin_plus", host.coinText.getText().toString());
                edit.apply();

                SharedPreferences preferences2 = PreferenceManager.getDefaultSharedPreferences(host.f0());
                SharedPreferences.Editor edit2 = preferences2.edit();

                // lastLevelNo fills the places that nextLevel fills in kind 0, and backLevelNo
                // fills those of currentLevel.
                if (PrefBooleanReader.readPref(KeyBuilder.saveKey(androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(edit2, "Level_Number", host.lastLevelNo, "Level_done_"), host.lastLevelNo, edit2, "Level", "Level_skip_"), host.backLevelNo, edit2, "Level", "skip_Lev_Number_"), host.backLevelNo, preferences2, true)) {
                    PrefWriter2.write(PrefWriter.putAndAppend(edit2, "Last_Level_Number", host.lastLevelNo, "skip_Lev_Number_"), host.backLevelNo, edit2, false);
                    edit2.putString("Sheet_number", host.sheetNumber);
                    edit2.apply();
                }
                // The transaction uses the manager returned by host.A(), so it belongs to this
                // host's fragment manager.
                host.clearFragments();
                androidx.fragment.app.a0_2 supportFragmentManager4 = host.A();
                androidx.fragment.app.a_2 beginTransaction4 = new androidx.fragment.app.a_2(supportFragmentManager4);
                beginTransaction4.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                beginTransaction4.e();
                host.playClickSound();
                return;
            }
            case 4: {
                // PuzzleFragment names its level values nextLevelId and currentLevelId.
                PuzzleFragment host = (PuzzleFragment) this.host;
                SharedPreferences preferences = this.preferences;
                double coinAmount = this.coinAmount;
                double coinRate = this.coinRate;
                SharedPreferences.Editor edit = preferences.edit();
                CoinTextFormatter.showFormattedSum(coinAmount, coinRate, new DecimalFormat("###"), host.coinPlusText);
                edit.putString("Coin_plus", host.coinPlusText.getText().toString());
                edit.apply();

                SharedPreferences preferences2 = PreferenceManager.getDefaultSharedPreferences(host.f0());
                SharedPreferences.Editor edit2 = preferences2.edit();

                // nextLevelId feeds the inner calls and currentLevelId the outer ones, including
                // the value readPref checks.
                if (PrefBooleanReader.readPref(KeyBuilder.saveKey(androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(edit2, "Level_Number", host.nextLevelId, "Level_done_"), host.nextLevelId, edit2, "Level", "Level_skip_"), host.currentLevelId, edit2, "Level", "skip_Lev_Number_"), host.currentLevelId, preferences2, true)) {
                    PrefWriter2.write(PrefWriter.putAndAppend(edit2, "Last_Level_Number", host.nextLevelId, "skip_Lev_Number_"), host.currentLevelId, edit2, false);
                    edit2.putString("Sheet_number", host.sheetNumber);
                    edit2.apply();
                }
                // Removal happens whatever readPref returned, so navigation to NextLevelFragment
                // does not depend on the level-key result.
                host.removeAllFragments();
                androidx.fragment.app.a0_2 supportFragmentManager5 = host.A();
                androidx.fragment.app.a_2 beginTransaction5 = new androidx.fragment.app.a_2(supportFragmentManager5);
                beginTransaction5.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                beginTransaction5.e();
                host.playClickSound();
                return;
            }
            case 5: {
                // LongestTextFragment stores its level values as lastLevelKey and levelKey.
                LongestTextFragment host = (LongestTextFragment) this.host;
                SharedPreferences preferences = this.preferences;
                double coinAmount = this.coinAmount;
                double coinRate = this.coinRate;
                SharedPreferences.Editor edit = preferences.edit();
                CoinTextFormatter.showFormattedSum(coinAmount, coinRate, new DecimalFormat("###"), host.coinPlusText);
                edit.putString("Coin_plus", host.coinPlusText.getText().toString());
                edit.apply();

                SharedPreferences preferences2 = PreferenceManager.getDefaultSharedPreferences(host.f0());
                SharedPreferences.Editor edit2 = preferences2.edit();

                // lastLevelKey goes to the inner calls and levelKey to saveKey and readPref, in
                // the same order as the other branches.
                if (PrefBooleanReader.readPref(KeyBuilder.saveKey(androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(edit2, "Level_Number", host.lastLevelKey, "Level_done_"), host.lastLevelKey, edit2, "Level", "Level_skip_"), host.levelKey, edit2, "Level", "skip_Lev_Number_"), host.levelKey, preferences2, true)) {
                    PrefWriter2.write(PrefWriter.putAndAppend(edit2, "Last_Level_Number", host.lastLevelKey, "skip_Lev_Number_"), host.levelKey, edit2, false);
                    edit2.putString("Sheet_number", host.sheetNumber);
                    edit2.apply();
                }
                // Even when no level keys were written, the screen still moves on to
                // NextLevelFragment.
                host.removeAllFragments();
                androidx.fragment.app.a0_2 supportFragmentManager6 = host.A();
                androidx.fragment.app.a_2 beginTransaction6 = new androidx.fragment.app.a_2(supportFragmentManager6);
                beginTransaction6.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                beginTransaction6.e();
                host.playClickSound();
                return;
            }
            // Any kind other than 0 to 5, including negative values, ends here and requires host
            // to be a QuestionFragment2.
            default: {
                QuestionFragment2 host = (QuestionFragment2) this.host;
                SharedPreferences preferences = this.preferences;
                double coinAmount = this.coinAmount;
                double coinRate = this.coinRate;
                SharedPreferences.Editor edit = preferences.edit();
                // Unlike the countdown timers, the amount here comes from the constructor
                // arguments, not from the text already in the view.
                CoinTextFormatter.showFormattedSum(coinAmount, coinRate, new DecimalFormat("###"), host.coinText);
                edit.putString("Coin_plus", host.coinText.getText().toString());
                edit.apply();

                SharedPreferences preferences2 = PreferenceManager.getDefaultSharedPreferences(host.f0());
                SharedPreferences.Editor edit2 = preferences2.edit();

                // firstLevel goes to the inner calls and currentLevel to the outer ones; only a
                // true result stores Last_Level_Number and Sheet_number.
                if (PrefBooleanReader.readPref(KeyBuilder.saveKey(androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(edit2, "Level_Number", host.firstLevel, "Level_done_"), host.firstLevel, edit2, "Level", "Level_skip_"), host.currentLevel, edit2, "Level", "skip_Lev_Number_"), host.currentLevel, preferences2, true)) {
                    PrefWriter2.write(PrefWriter.putAndAppend(edit2, "Last_Level_Number", host.firstLevel, "skip_Lev_Number_"), host.currentLevel, edit2, false);
                    edit2.putString("Sheet_number", host.sheetNumber);
                    edit2.apply();
                }
                // QuestionFragment2 clears its screen with removeFragments before
                // NextLevelFragment is added.
                host.removeFragments();
                androidx.fragment.app.a0_2 supportFragmentManager7 = host.A();
                androidx.fragment.app.a_2 beginTransaction7 = new androidx.fragment.app.a_2(supportFragmentManager7);
                beginTransaction7.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                beginTransaction7.e();
                host.playClickSound();
                return;
            }
        }
    }

    /**
     * kind comes last in the parameter list but picks the cast in onClick, so it must agree with
     * the class of host.
     */
    public LevelDialogClickListener(androidx.fragment.app.m host, SharedPreferences preferences, double coinAmount, double coinRate, int kind) {
        this.kind = kind;
        this.host = host;
        this.preferences = preferences;
        this.coinAmount = coinAmount;
        this.coinRate = coinRate;
    }
}
