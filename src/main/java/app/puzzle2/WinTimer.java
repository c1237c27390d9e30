/*
 * Runs when a correct answer's delay ends: it records the level as done in shared preferences,
 * adds the coin reward once per level, updates last-level data once, and then shows a_2 in
 * fragment_place. The delay in milliseconds comes from LevelFragment2, and onTick does nothing.
 */
package app.puzzle2;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.CoinPlusSaver;

import com.norvozo.brainteaser.R;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

import java.text.DecimalFormat;

public final class WinTimer extends CountDownTimer {
    public final LevelFragment2 owner;

    public WinTimer(LevelFragment2 callback, long n) {
        // The tick interval is 1000 ms, but only onFinish has any effect.
        super(n, 1000);
        owner = callback;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        LevelFragment2 levelFragment2 = this.owner;
        // The timer can outlive the fragment. Returning early when it is detached avoids getString
        // and the child FragmentManager, which need an attached fragment.
        if (!levelFragment2.isAdded()) {
            return;
        }
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(levelFragment2.f0());

        SharedPreferences.Editor edit = defaultSharedPreferences.edit();

        AmountFormatter.savePreference(androidx.activity.PrefixBuilder.start("Level_done_"), levelFragment2.lastLevelKey, edit, "Level");

        // The flag is keyed by Level_Number_ plus levelKey and defaults to true. The same chain
        // also writes Level_Number and the Level_skip_ data into the editor.
        boolean getPrefJSONResult = PrefBooleanReader.readPref(
                KeyBuilder.saveKey(
                        PrefWriter.putAndAppend(edit, "Level_Number", levelFragment2.lastLevelKey, "Level_skip_"),
                        levelFragment2.levelKey, edit, "", "Level_Number_"),
                levelFragment2.levelKey, defaultSharedPreferences, true);
        if (getPrefJSONResult) {
            // Setting the flag false means a later win of this level skips the reward. The new
            // coin text, built from coinText and coin_rate, is saved as Coin_plus.
            PrefWriter2.appendAndPutBoolean(androidx.activity.PrefixBuilder.start("Level_Number_"), levelFragment2.levelKey, edit, false);
            double value_1 = UiUtils.parseAmount(levelFragment2.coinText);
            double value_2 = Double.parseDouble(levelFragment2.getString(R.string.coin_rate));
            DecimalFormat decimalFormat = new DecimalFormat("###");
            AmountFormatter.showFormattedSum(value_1, value_2, decimalFormat, levelFragment2.coinText);
            CoinPlusSaver.save(levelFragment2.coinText, edit, "Coin_plus");
            edit.apply();
        }

        boolean getPrefJSONResult_2 = PrefBooleanReader.readPref(androidx.activity.PrefixBuilder.start("skip_Lev_Number_"), levelFragment2.levelKey, defaultSharedPreferences, true);
        if (getPrefJSONResult_2) {
            // This writes Last_Level_Number and clears skip_Lev_Number_ plus levelKey, so the
            // block runs only the first time.
            PrefWriter2.appendAndPutBoolean(
                    PrefWriter.putAndAppend(edit, "Last_Level_Number", levelFragment2.lastLevelKey, "skip_Lev_Number_"),
                    levelFragment2.levelKey, edit, false);
            edit.putString("Sheet_number", levelFragment2.sheetNumber);
            edit.apply();
        }

        levelFragment2.removeFragments();
        FragmentManager fragmentManager = levelFragment2.A();
        UiUtils.addFragment(new a_2(fragmentManager), R.id.fragment_place, null, 1);
    }
}
