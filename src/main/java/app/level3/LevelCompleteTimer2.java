/*
 * Counts down for a given number of milliseconds after a correct answer, then records the level's
 * outcome for the LevelFragment3 it holds and moves the screen on. onFinish works through one
 * editor on the default shared preferences. It updates the coin text from its current value and
 * the coin_rate string, and saves it under Coin_plus, only when the first per-level flag it reads
 * is set. It stores the sheet number under a second per-level flag, then clears the fragment
 * manager and adds a new transaction into fragment_place.
 */
package app.level3;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.CoinPlusSaver;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

public final class LevelCompleteTimer2 extends CountDownTimer {
    public final LevelFragment3 fragment;

    public LevelCompleteTimer2(LevelFragment3 fragment, long winTime) {

        // Ticks arrive every 1000 ms but onTick does nothing, so the timer acts only as a delay of
        // winTime milliseconds before onFinish.
        super(winTime, 1000L);
        this.fragment = fragment;
    }

    @Override
    public final void onFinish() {
        LevelFragment3 fragment = this.fragment;

        // If the fragment has been detached by the time the delay ends, nothing is written and no
        // transaction is started.
        if (!fragment.isAdded()) {
            return;
        }
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(fragment.f0());
        SharedPreferences.Editor edit = pref.edit();
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), fragment.nextLevel, edit, "Level");

        // Coins are awarded only the first time this level is solved
        boolean save2 = PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(edit, "Level_Number", fragment.nextLevel, "Level_skip_"), fragment.currentLevel, edit, "", "Level_Number_"), fragment.currentLevel, pref, true);
        if (save2) {
            PrefWriter2.putFlag(PrefixBuilder.start("Level_Number_"), fragment.currentLevel, edit, false);
            double coinPlusNumber= UiUtils.parseAmount(fragment.coinPlusText);
            double winCoin=Double.parseDouble(fragment.I(R.string.coin_rate));
            TextView coinPlusTextView= fragment.coinPlusText;
            DecimalFormat df = new DecimalFormat("###");
            AmountFormatter.showFormattedSum(coinPlusNumber, winCoin, df, coinPlusTextView);
            CoinPlusSaver.save(fragment.coinPlusText, edit, "Coin_plus");
            // apply() commits everything staged on this editor so far, including the writes made
            // at the top of onFinish, not just this branch's values.
            edit.apply();
        }

        boolean save3 = PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), fragment.currentLevel, pref, true);

        if (save3) {
            PrefWriter2.putFlag(PrefWriter.putAndAppend(edit, "Last_Level_Number", fragment.nextLevel, "skip_Lev_Number_"), fragment.currentLevel, edit, false);
            edit.putString("Sheet_number", fragment.sheetNumber);
            edit.apply();
        }
        fragment.removeAllFragments();
        FragmentManager fragmentManager = fragment.A();
        UiUtils.addFragment(new BackStackRecord(fragmentManager), R.id.fragment_place, null, 1);
    }

    @Override
    public final void onTick(long seconds) {
    }
}
