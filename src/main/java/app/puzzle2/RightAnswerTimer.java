/*
 * Finishes a solved puzzle after a delay. When the countdown ends it records the level through the
 * preference helpers, adds the coin reward and updates skip entries when their flags are set, then
 * swaps the screen. It reads the level values and coin view of the PuzzleFragment it was built
 * with.
 */
package app.puzzle2;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

import androidx.fragment.app.CoinPlusSaver;
import androidx.activity.PrefixBuilder;
import androidx.fragment.app.a_2;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;
import app.fragments.KeyBuilder;

public final class RightAnswerTimer extends CountDownTimer {
    public final PuzzleFragment puzzle;

    public RightAnswerTimer(PuzzleFragment levelPuz, long miliSecondOver) {
        // The one-second interval drives onTick, which is empty, so only the end of the delay
        // acts.
        super(miliSecondOver, 1000);
        this.puzzle = levelPuz;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // The delay can outlast the fragment, so nothing is written or replaced once it is no
        // longer added.
        if (!puzzle.isAdded()) {
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(puzzle.f0());
        SharedPreferences.Editor saveEditor = preferences.edit();
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), puzzle.levelIndex, saveEditor, "Level");
// update level coin
        boolean purchase_offered = PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndStartKey(saveEditor, "Level_Number", puzzle.levelIndex, "Level_skip_"), puzzle.currentLevel, saveEditor, "", "Level_Number_"), puzzle.currentLevel, preferences, true);
        if (purchase_offered) {
            PrefWriter2.putFlag(PrefixBuilder.start("Level_Number_"), puzzle.currentLevel, saveEditor, false);
            double getOldCoin = UiUtils.parseAmount(puzzle.coinText);
            double getAddCoin = Double.parseDouble(puzzle.I(R.string.coin_rate));
            // The ### pattern prints no decimals, so 120 plus 10 shows 130, and that text is then
            // saved as Coin_plus.
            AmountFormatter.showFormattedSum(getOldCoin, getAddCoin, new DecimalFormat("###"), puzzle.coinText);// Show Sum
            CoinPlusSaver.save(puzzle.coinText, saveEditor, "Coin_plus");
            saveEditor.apply();
        }
        boolean skip_level = PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), puzzle.currentLevel, preferences, true);
        if (skip_level) {
           PrefWriter2.putFlag(PrefWriter.putAndStartKey(saveEditor, "Last_Level_Number", puzzle.levelIndex, "skip_Lev_Number_"), puzzle.currentLevel, saveEditor, false);
           saveEditor.putString("Sheet_number", puzzle.sheetNumber);
           saveEditor.apply();
        }
        puzzle.clearFragments();
        a_2 transaction = new a_2(puzzle.A());
        UiUtils.addFragment(transaction, R.id.fragment_place, null, 1);
    }
}
