/*
 * Runs after the win delay that LevelFragment2 starts, and saves that level's progress from the
 * owner's fixed values. It writes the Level_done_ entry and Level_Number for 67, and pays coins
 * while the Level_Number_ flag for 66 is unset. While the skip flag for 66 is unset, it moves
 * Last_Level_Number to 67 and Sheet_number to "7". The ticks are ignored. onFinish does all the
 * work against the owner's coinPlusText and the default SharedPreferences, then hands
 * fragment_place to a new fragment.
 */
package app.level6;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.CoinPlusSaver;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefFlagWriter;
import app.fragments.PrefWriter;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

public final class LevelFinishTimer extends CountDownTimer {
    public final LevelFragment2 owner;

    @Override
    public final void onFinish() {
        LevelFragment2 level61Fragment = this.owner;
        // If the fragment is already detached, everything is skipped, because getString and the
        // transaction need an added fragment.
        if (!level61Fragment.isAdded()) {
            return;
        }
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(level61Fragment.f0());
        SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        String levelDonePrefix = "Level_done_";

        // This write stays pending until an apply in a branch below. If both flags read false,
        // this method never commits it.
        AmountFormatter.savePreference(PrefixBuilder.start(levelDonePrefix), level61Fragment.lastLevelNoValue, edit, "Level");

        StringBuilder nextLevelKey = KeyBuilder.saveKey(PrefWriter.putAndAppend(edit, "Level_Number", level61Fragment.lastLevelNoValue, "Level_skip_"), level61Fragment.backLevelNoValue, edit, "", "Level_Number_");
        String backLevelKey = "Level_Number_";

        if (PrefBooleanReader.readPref(nextLevelKey, level61Fragment.backLevelNoValue, defaultSharedPreferences, true)) {
            PrefFlagWriter.putFlag(PrefixBuilder.start(backLevelKey), level61Fragment.backLevelNoValue, edit, false);

            double parsedAmount = UiUtils.parseAmount(level61Fragment.coinPlusText);
            double rate = Double.parseDouble(level61Fragment.getString(R.string.coin_rate));
            // The ### pattern prints whole numbers only, so the coin total shown and then saved
            // under Coin_plus has no fraction. For example, 12.5 becomes 12 under DecimalFormat's
            // half-even rounding.
            AmountFormatter.showFormattedSum(parsedAmount, rate, new DecimalFormat("###"), level61Fragment.coinPlusText);
            CoinPlusSaver.save(level61Fragment.coinPlusText, edit, "Coin_plus");
            edit.apply();
        }
        String skipLevelKey = "skip_Lev_Number_";

        // The coin edits are applied only here. "Last_Level_Number" and "Sheet_number"
        // advance only the first time, while the skip flag of level 66 is still unset.
        if (PrefBooleanReader.readPref(PrefixBuilder.start(skipLevelKey), level61Fragment.backLevelNoValue, defaultSharedPreferences, true)) {
            PrefFlagWriter.putFlag(PrefWriter.putAndAppend(edit, "Last_Level_Number", level61Fragment.lastLevelNoValue, skipLevelKey), level61Fragment.backLevelNoValue, edit, false);
            edit.putString("Sheet_number", level61Fragment.sheetNumberValue);
            edit.apply();
        }

        level61Fragment.removeAllFragments();

        // This runs after the preference writes, whatever their outcome. The current fragments are
        // removed before the add into fragment_place.
        UiUtils.addFragment(new BackStackRecord(level61Fragment.A()), R.id.fragment_place, null, 1);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    public LevelFinishTimer(LevelFragment2 level61Fragment, long millisInFuture) {
        // Ticks come every second into an empty onTick, so the timer is only a delay of
        // millisInFuture.
        super(millisInFuture, 1000);
        this.owner = level61Fragment;
    }
}
