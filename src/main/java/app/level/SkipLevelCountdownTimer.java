/*
 * Counts down on behalf of a QuestionFragment2 and, when the time is up, writes level keys to the
 * host's default preferences and may add a coin reward. It then swaps in a new screen. Level
 * numbers come from alternateLevelNumber and levelNumber, and the sheet number comes from
 * sheetNumber.
 */
package app.level;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

import com.norvozo.brainteaser.R;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

import java.text.DecimalFormat;

public final class SkipLevelCountdownTimer extends CountDownTimer {
    public final QuestionFragment2 host;

    @Override
    public final void onTick(long j) {
    }

    public SkipLevelCountdownTimer(QuestionFragment2 host, long j) {
        super(j, 1000);
        this.host = host;
    }

    @Override
    public final void onFinish() {
        QuestionFragment2 host = this.host;
        // If the fragment was removed before the countdown ended, nothing is written and no
        // transaction is started.
        if (!host.isAdded()) {
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(host.f0());
        SharedPreferences.Editor edit = preferences.edit();
        AmountFormatter.savePreference(androidx.activity.PrefixBuilder.start("Level_done_"), host.alternateLevelNumber, edit, "Level");
        // The nested calls taking alternateLevelNumber and levelNumber run first, and their
        // result, levelNumber and preferences go to readPref; the reward block runs only on true.
        if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(edit, "Level_Number", host.alternateLevelNumber, "Level_skip_"), host.levelNumber, edit, "", "Level_Number_"), host.levelNumber, preferences, true)) {
            PrefWriter2.write(androidx.activity.PrefixBuilder.start("Level_Number_"), host.levelNumber, edit, false);
            double parseAmount = UiUtils.parseAmount(host.coinPlusText);
            // The rate comes from the coin_rate string resource; a value that is not numeric makes
            // Double.parseDouble throw NumberFormatException.
            double parseDouble = Double.parseDouble(host.I(R.string.coin_rate));
            AmountFormatter.showFormattedSum(parseAmount, parseDouble, new DecimalFormat("###"), host.coinPlusText);
            androidx.fragment.app.CoinPlusSaver.save(host.coinPlusText, edit, "Coin_plus");
            edit.apply();
        }
        // This check is evaluated whether or not the reward block ran.
        if (PrefBooleanReader.readPref(androidx.activity.PrefixBuilder.start("skip_Lev_Number_"), host.levelNumber, preferences, true)) {
            PrefWriter2.write(PrefWriter.putAndAppend(edit, "Last_Level_Number", host.alternateLevelNumber, "skip_Lev_Number_"), host.levelNumber, edit, false);
            edit.putString("Sheet_number", host.sheetNumber);
            edit.apply();
        }
        // Existing fragments are cleared before a transaction on the host's manager adds into
        // R.id.fragment_place.
        host.removeAllFragments();
        androidx.fragment.app.a0_2 supportFragmentManager = host.A();
        UiUtils.addFragment(new androidx.fragment.app.a_2(supportFragmentManager), R.id.fragment_place, null, 1);
    }
}
