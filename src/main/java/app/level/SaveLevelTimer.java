/*
 * Counts down for the given milliseconds and ignores the ticks, then stores progress for the level
 * just finished by the held MathPuzzleFragment. Two separate preference checks guard the later
 * writes. The first adds coins from the coin_rate resource and saves the coin text. The second
 * records the last level and sheet. Both run in that order and can both fire on one finish, each
 * applying the shared editor. Last, it calls removeAllFragments and adds the next fragment through
 * UiUtils.
 */
package app.level;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.CoinPlusSaver;
import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

public final class SaveLevelTimer extends CountDownTimer {

    public final MathPuzzleFragment fragment;

    public SaveLevelTimer(MathPuzzleFragment fragment, long j) {
        super(j, 1000L);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long j) {

    }

    @Override
    public void onFinish() {
        MathPuzzleFragment fragment = this.fragment;

        int NO_INDEX = MathPuzzleFragment.NO_INDEX;

        // Returns before any preference or fragment-manager access when the fragment is not added,
        // so a finish after the screen is gone changes nothing.
        if (!fragment.isAdded()) {
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(fragment.f0());

        SharedPreferences.Editor editor = preferences.edit();
        // store the progress keys of the finished level
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), fragment.defaultNumberValue, editor, "Level");

        // defaultNumberValue fills the skip key and backLevelValue the "Level_Number_" key; only a
        // true result leads to the coin reward below.
        if (PrefBooleanReader.readPref(PrefWriter.write(KeyBuilder.saveKey(editor, "Level_Number", fragment.defaultNumberValue, "Level_skip_"),
                fragment.backLevelValue, editor, "", "Level_Number_"), fragment.backLevelValue, preferences, true)) {
            PrefWriter2.writeFlag(PrefixBuilder.start("Level_Number_"), fragment.backLevelValue, editor, false);

            double coinAmount = UiUtils.parseAmount(fragment.coinText);

            // The coin_rate string resource must parse as a double; otherwise Double.parseDouble
            // throws NumberFormatException and the finish stops before the coin or progress writes
            // below it.
            double coinRate = Double.parseDouble(fragment.I(R.string.coin_rate));

            AmountFormatter.showFormattedSum(coinAmount, coinRate, new DecimalFormat("###"), fragment.coinText);

            CoinPlusSaver.save(fragment.coinText, editor, "Coin_plus");
            editor.apply();
        }

        // This check does not depend on the first one, so the last-level and sheet values can be
        // saved even when no coins were added.
        if (PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), fragment.backLevelValue, preferences, true)) {
            PrefWriter2.writeFlag(KeyBuilder.saveKey(editor, "Last_Level_Number", fragment.defaultNumberValue, "skip_Lev_Number_"), fragment.backLevelValue, editor, false);
            editor.putString("Sheet_number", fragment.multiplierValue);
            editor.apply();
        }

        fragment.removeAllFragments();

        a0_2 fragmentManager = fragment.A();

        a_2 fragmentTransaction = new a_2(fragmentManager);

        int fragment_place = R.id.fragment_place;

        // The transaction is built and passed here with container R.id.fragment_place, null and 1;
        // no fragment instance is created in this method.
        UiUtils.addFragment(fragmentTransaction, fragment_place, null, 1);
    }

}
