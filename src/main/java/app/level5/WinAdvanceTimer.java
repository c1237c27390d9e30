/*
 * Moves on from the MathQuizFragment puzzle after the win delay. onTick is empty; onFinish records
 * lastLevelNo ("44") as done and as the level number, then checks two flags keyed by backLevelNo
 * ("43"). If the reward flag reads true, it writes false, combines the coinText balance with
 * coin_rate and saves that text as Coin_plus. If the skip flag reads true, it writes false and
 * stores Last_Level_Number and Sheet_number. It then removes every fragment and adds one into
 * fragment_place.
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

public final class WinAdvanceTimer extends CountDownTimer {
    public final MathQuizFragment fragment;

    @Override
    public final void onFinish() {
        MathQuizFragment ps5Fragment = fragment;
        // A view that was left before the delay ended leaves the fragment detached, where
        // getString and the manager calls can fail, so nothing is saved or replaced.
        if (!ps5Fragment.isAdded()) {
            return;
        }
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(ps5Fragment.f0());
        SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), ps5Fragment.lastLevelNo, edit, "Level");
        // The reward flag is read for backLevelNo, the level just played, while the done and
        // level-number entries use lastLevelNo.
        if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(edit, "Level_Number", ps5Fragment.lastLevelNo, "Level_skip_"), ps5Fragment.backLevelNo, edit, "", "Level_Number_"), ps5Fragment.backLevelNo, defaultSharedPreferences, true)) {
            PrefWriter2.putFlag(PrefixBuilder.start("Level_Number_"), ps5Fragment.backLevelNo, edit, false);
            double parseAmount = UiUtils.parseAmount(ps5Fragment.coinText);
            double parseDouble = Double.parseDouble(ps5Fragment.getString(R.string.coin_rate));
            TextView textView = ps5Fragment.coinText;
            // The ### pattern drops decimals, so the saved Coin_plus text is a whole number.
            AmountFormatter.showFormattedSum(parseAmount, parseDouble, new DecimalFormat("###"), textView);
            CoinPlusSaver.save(ps5Fragment.coinText, edit, "Coin_plus");
            edit.apply();
        }
        // This check is independent of the reward branch, so both can run in one finish.
        if (PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), ps5Fragment.backLevelNo, defaultSharedPreferences, true)) {
            PrefWriter2.putFlag(PrefWriter.putAndAppend(edit, "Last_Level_Number", ps5Fragment.lastLevelNo, "skip_Lev_Number_"), ps5Fragment.backLevelNo, edit, false);
            edit.putString("Sheet_number", ps5Fragment.sheetNumber);
            edit.apply();
        }
        // clearFragments empties the manager before the new transaction targets fragment_place.
        ps5Fragment.clearFragments();
        FragmentManager fragmentManager = ps5Fragment.A();
        a_2 transaction = new a_2(fragmentManager);
        UiUtils.addFragment(transaction, R.id.fragment_place, null, 1);
    }

    @Override
    public final void onTick(long j) {
    }

    public WinAdvanceTimer(MathQuizFragment mathQuizFragment, long j) {
        super(j, 1000);
        this.fragment = mathQuizFragment;
    }
}
