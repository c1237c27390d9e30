/*
 * Ends a FourTextFragment level after a delay. onTick is empty; onFinish records nextLevelNumber
 * as done and as the current level number. It then checks two preference flags keyed by
 * levelNumber: the reward flag credits coins, and the skip flag stores skip progress and the sheet
 * number. Finally it removes all fragments and adds one into fragment_place. Every write goes
 * through a single Editor from the default SharedPreferences.
 */
package app.level5;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.activity.PrefixBuilder;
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

public final class LevelAdvanceTimer extends CountDownTimer {
    public final FourTextFragment fragment;

    @Override
    public final void onFinish() {
        FourTextFragment fourTextFragment = this.fragment;
        // The timer can outlive the fragment; once it is detached, resource and manager lookups on
        // it can fail, so the whole finish is dropped.
        if (!fourTextFragment.isAdded()) {
            return;
        }
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(fourTextFragment.f0());
        SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), fourTextFragment.nextLevelNumber, edit, "Level");
        // The reward branch runs only while this level's flag reads true, and it then writes false
        // for the same level under the Level_Number_ prefix.
        if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(edit, "Level_Number", fourTextFragment.nextLevelNumber, "Level_skip_"), fourTextFragment.levelNumber, edit, "", "Level_Number_"), fourTextFragment.levelNumber, defaultSharedPreferences, true)) {
            PrefWriter2.putFlag(PrefixBuilder.start("Level_Number_"), fourTextFragment.levelNumber, edit, false);
            double parseAmount = UiUtils.parseAmount(fourTextFragment.coinText);
            double parseDouble = Double.parseDouble(fourTextFragment.getString(R.string.coin_rate));
            TextView textView = fourTextFragment.coinText;
            // The balance is parsed from coinText and combined with the coin_rate resource. It is
            // shown with the ### pattern, so no decimals, then saved as Coin_plus from that view's
            // text.
            AmountFormatter.showFormattedSum(parseAmount, parseDouble, new DecimalFormat("###"), textView);
            CoinPlusSaver.save(fourTextFragment.coinText, edit, "Coin_plus");
            edit.apply();
        }
        // This flag is checked separately from the reward flag, so both branches can run in one
        // finish.
        if (PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), fourTextFragment.levelNumber, defaultSharedPreferences, true)) {
            PrefWriter2.putFlag(PrefWriter.putAndAppend(edit, "Last_Level_Number", fourTextFragment.nextLevelNumber, "skip_Lev_Number_"), fourTextFragment.levelNumber, edit, false);
            edit.putString("Sheet_number", fourTextFragment.sheetNumber);
            edit.apply();
        }
        // All fragments are removed first, so the new transaction targets fragment_place in an
        // emptied manager.
        fourTextFragment.removeAllFragments();
        FragmentManager fragmentManager = fourTextFragment.A();
        a_2 transaction = new a_2(fragmentManager);
        UiUtils.addFragment(transaction, R.id.fragment_place, null, 1);
    }

    @Override
    public final void onTick(long j) {
    }

    public LevelAdvanceTimer(FourTextFragment fourTextFragment, long j) {
        super(j, 1000);
        this.fragment = fourTextFragment;
    }
}
