/*
 * Moves the quiz on from the current question when its countdown ends. Level progress for
 * nextLevel and currentLevel is written through one shared SharedPreferences editor, and then up
 * to two one-time branches run, each gated by a boolean preference: a coin payout and a skip
 * record. The current fragments are replaced by a new a_2 screen.
 */
package app.level7;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.a_2;
import androidx.fragment.app.CoinPlusSaver;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

public final class LevelAdvanceTimer extends CountDownTimer {
    public final QuestionFragment3 fragment;

    public LevelAdvanceTimer(QuestionFragment3 fragment, long millisInFuture) {
        // The tick interval is one second, but onTick is empty, so only onFinish has any effect.
        super(millisInFuture, 1000L);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        QuestionFragment3 level117f = fragment;
        // If the fragment is no longer attached, nothing is written and no navigation happens.
        if (!level117f.isAdded()) {
            return;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(level117f.f0());
        SharedPreferences.Editor sPEditor = sp.edit();
        // These three writes are only staged in sPEditor; they reach storage when one of the later
        // branches calls apply.
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), level117f.nextLevel, sPEditor, "Level");
        StringBuilder lastLevelNumber = PrefWriter.putAndAppend(sPEditor, "Level_Number", level117f.nextLevel, "Level_skip_");
        StringBuilder levelNumberKey = KeyBuilder.saveKey(lastLevelNumber, level117f.currentLevel, sPEditor, "", "Level_Number_");

        if (PrefBooleanReader.readPref(levelNumberKey, level117f.currentLevel, sp, true)) {
            StringBuilder levelNumberPrefix = PrefixBuilder.start("Level_Number_");
            // Writing false here under the Level_Number_ key for currentLevel keeps the payout
            // from repeating.
            PrefWriter2.putBooleanKey(levelNumberPrefix, level117f.currentLevel, sPEditor, false);
            double amount = UiUtils.parseAmount(level117f.coinPlusText);
            String coinRate = level117f.I(R.string.coin_rate);
            // Throws NumberFormatException if the coin_rate string is not numeric.
            double coinRateValue = Double.parseDouble(coinRate);
            // The "###" pattern prints no fraction digits.
            DecimalFormat decimalFormat = new DecimalFormat("###");
            AmountFormatter.showFormattedSum(amount, coinRateValue, decimalFormat, level117f.coinPlusText);
            CoinPlusSaver.save(level117f.coinPlusText, sPEditor, "Coin_plus");
            sPEditor.apply();
        }

        if (PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), level117f.currentLevel, sp, true)) {
            StringBuilder lastLevelNumber2 = PrefWriter.putAndAppend(sPEditor, "Last_Level_Number", level117f.nextLevel, "skip_Lev_Number_");
            PrefWriter2.putBooleanKey(lastLevelNumber2, level117f.currentLevel, sPEditor, false);
            // Shares sPEditor, so any edits not yet applied are applied together here.
            sPEditor.putString("Sheet_number", level117f.sheetNumber).apply();
        }

        level117f.removeFragments();
        UiUtils.addFragment(new a_2(level117f.A()), R.id.fragment_place, null, 1);
    }

}
