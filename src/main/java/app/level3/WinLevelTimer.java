/*
 * Completes a won level after the delay started by MathLevelFragment.startWinTimer. If the
 * fragment is still added, it stores level24 as the done level. Once per level, through the
 * "Level_Number_" flag keyed by backLevelNumber, it updates coinText and saves it as "Coin_plus".
 * Once per level, through the "skip_Lev_Number_" flag, it advances the last level and
 * "Sheet_number". It then removes all fragments and adds new content at R.id.fragment_place.
 */
package app.level3;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.fragment.app.CoinPlusSaver;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

public final class WinLevelTimer extends CountDownTimer {
    public final MathLevelFragment fragment;

    public WinLevelTimer(MathLevelFragment fragment, long l) {
        // The 1000 ms tick is unused because onTick is empty.
        super(l, 1000L);
        this.fragment = fragment;
    }

    @Override
    public final void onFinish() {
       MathLevelFragment levelFragment = this.fragment;
        int baseIndex = MathLevelFragment.BASE_INDEX;
        // All writes and navigation are skipped once the fragment is no longer added.
        if (!levelFragment.isAdded()) {
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(levelFragment.f0());
        SharedPreferences.Editor editor = preferences.edit();
        AmountFormatter.savePreference(androidx.activity.PrefixBuilder.start("Level_done_"), levelFragment.level24, editor, "Level");
        // The flag key is built from "Level_Number_" and backLevelNumber ("23"), while level24
        // ("24") is the value stored as the level. The nested helper calls run before readPref
        // whether or not the branch is taken.
        if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(editor, "Level_Number", levelFragment.level24, "Level_skip_"), levelFragment.backLevelNumber, editor, "", "Level_Number_"), levelFragment.backLevelNumber, preferences, true)) {
            // Clearing the flag first means later wins of the same level leave coinText unchanged.
            PrefWriter2.saveBoolean(androidx.activity.PrefixBuilder.start("Level_Number_"), levelFragment.backLevelNumber, editor, false);
            double coins = UiUtils.parseAmount(levelFragment.coinText);
            double coinRate = Double.parseDouble(levelFragment.I(R.string.coin_rate));
            TextView coinView = levelFragment.coinText;
            // The "###" pattern formats to a whole number without grouping; under DecimalFormat's
            // default half-even rounding, 40.5 gives "40".
            AmountFormatter.showFormattedSum(coins, coinRate, new DecimalFormat("###"), coinView);
            CoinPlusSaver.save(levelFragment.coinText, editor, "Coin_plus");
            editor.apply();
        }

        // Progress keys and the sheet number move forward only once per level.
        if (PrefBooleanReader.readPref(androidx.activity.PrefixBuilder.start("skip_Lev_Number_"), levelFragment.backLevelNumber, preferences, true)) {
            PrefWriter2.saveBoolean(PrefWriter.putAndAppend(editor, "Last_Level_Number", levelFragment.level24, "skip_Lev_Number_"), levelFragment.backLevelNumber, editor, false);
            editor.putString("Sheet_number", levelFragment.sheetNumber);
            editor.apply();
        }

        // Fragments are removed before the new content is added at R.id.fragment_place.
        levelFragment.removeAllFragments();
        androidx.fragment.app.a0_2 fragmentManager = this.fragment.A();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        UiUtils.addFragment(transaction, R.id.fragment_place, null, 1);
    }

    @Override
    public final void onTick(long l) {
    }
}
