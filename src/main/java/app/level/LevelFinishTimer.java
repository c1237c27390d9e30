/*
 * Ends a Level2Fragment level when its countdown runs out. onFinish marks the level done in the
 * default shared preferences. When readPref returns true, it also updates the stored coin text and
 * the last-level entries. It then removes the host's fragments and adds a transaction on
 * R.id.fragment_place. onTick is empty, so the 1000 ms interval changes nothing.
 */
package app.level;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

public final class LevelFinishTimer extends CountDownTimer {
    public final Level2Fragment level;

    public LevelFinishTimer(Level2Fragment level, long initialLength) {
        super(initialLength, 1000L);
        this.level = level;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        final Level2Fragment level = this.level;
        // If the fragment is no longer added when the timer fires, nothing is written and the
        // screen is not changed.
        if (!level.isAdded()) {
            return;
        }
        final SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(level.f0());
        SharedPreferences.Editor preferencesEditor = mySharedPreferences.edit();

        // These writes are staged on the editor; KeyBuilder.saveKey below applies them with the
        // level keys.
        preferencesEditor.putString("Level_done_" + level.correctAnswer, "Level");
        // With correctAnswer "12", the key above is "Level_done_12". The same value goes next to
        // PrefWriter.putAndAppend alongside "Level_Number".
        String tempLevelNumber = level.correctAnswer;
        // Each helper returns the StringBuilder that the next one takes as its first argument. The
        // result from saveKey is the builder readPref receives. Here saveKey gets "" where
        // SaveCoinsClickListener passes "Level".
        final StringBuilder textNumber2 = KeyBuilder.saveKey(PrefWriter.putAndAppend(preferencesEditor, "Level_Number", tempLevelNumber, "Level_skip_"), level.backLevel, preferencesEditor, "", "Level_Number_");
        final boolean skipLvlNumberExist = PrefBooleanReader.readPref(textNumber2, level.backLevel, mySharedPreferences, true);
        if (skipLvlNumberExist) {
            PrefWriter2.putFlag(new StringBuilder("Level_Number_"), level.backLevel, preferencesEditor, false);

            final double coinPlusVal = UiUtils.parseAmount(level.coinPlusText);
            // Double.parseDouble throws NumberFormatException if the coin_rate string is not a
            // number. The "###" pattern has no fraction digits or grouping, so a value such as
            // 12.6 shows as 13.
            final double coinRate1 = Double.parseDouble(level.I(R.string.coin_rate));
            AmountFormatter.showFormattedSum(coinPlusVal, coinRate1, new DecimalFormat("###"), level.coinPlusText);
            // Coin_plus stores the text the view shows after showFormattedSum, not the raw double.
            preferencesEditor.putString("Coin_plus", level.coinPlusText.getText().toString());
            preferencesEditor.apply();
        }

        final boolean nextLvlNumberExist;
        // This check uses a new "skip_Lev_Number_" builder rather than the chain above. It runs
        // whether or not the first block ran.
        nextLvlNumberExist = PrefBooleanReader.readPref(new StringBuilder("skip_Lev_Number_"), level.backLevel, mySharedPreferences, true);
        if (nextLvlNumberExist) {
            PrefWriter2.putFlag(PrefWriter.putAndAppend(preferencesEditor, "Last_Level_Number", level.correctAnswer, "skip_Lev_Number_"), level.backLevel, preferencesEditor, false);

            // initialValue is the value kept under Sheet_number.
            preferencesEditor.putString("Sheet_number", level.initialValue);
            preferencesEditor.apply();
        }
        // The host's fragments are removed before the new transaction is built on the manager from
        // A().
        level.removeAllFragments();
        final androidx.fragment.app.a0_2 manager = level.A();
        UiUtils.addFragment(new androidx.fragment.app.a_2(manager), R.id.fragment_place, null, 1);
    }
}
