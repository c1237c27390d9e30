/*
 * Advances the player from a QuestionFragment once the countdown ends. onFinish stores progress in
 * the default SharedPreferences through helper calls that use the fragment's levelKey and
 * backLevelNumber. A flag read back from prefs decides whether coinText is reformatted with the
 * coin_rate value and saved under Coin_plus. A second flag decides whether Sheet_number is
 * written. Then removeAllFragments runs and a new fragment is added to fragment_place.
 */
package app.level2;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.CoinPlusSaver;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;
import androidx.activity.PrefixBuilder;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

public class LevelCompleteTimer extends CountDownTimer {

    private final QuestionFragment owner;

    public LevelCompleteTimer(QuestionFragment owner, final long timeCount) {
        // Only the total timeCount matters, because the 1000 ms ticks do nothing.
        super(timeCount, 1000);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        final QuestionFragment fragment = this.owner;
        final int amount = QuestionFragment.ZERO_VALUE;
        // The timer is not cancelled when the fragment goes away, so this check stops the work on
        // a detached fragment.
        if (!fragment.isAdded()) {
            return;
        }
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fragment.f0());
        final SharedPreferences.Editor edit = prefs.edit();
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), fragment.levelKey, edit, "Level");
        final Boolean levelDone = PrefBooleanReader.readPref(KeyBuilder.saveKey
                (PrefWriter.putAndAppend(edit, "Level_Number", fragment.levelKey, "Level_skip_"), fragment.backLevelNumber, edit, "", "Level_Number_"), fragment.backLevelNumber, prefs, true);
        // Unboxing levelDone throws NullPointerException if readPref returned null.
        if (levelDone) {
            PrefWriter2.saveFlag(PrefixBuilder.start("Level_Number_"), fragment.backLevelNumber, edit, false);
            double coinAmount = UiUtils.parseAmount(fragment.coinText);
            AmountFormatter.showFormattedSum(coinAmount, Double.parseDouble(fragment.I(R.string.coin_rate)), new DecimalFormat("###"), fragment.coinText);
            CoinPlusSaver.save(fragment.coinText, edit, "Coin_plus");
            edit.apply();
        }
        final boolean levelSkipDone = PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), fragment.backLevelNumber, prefs, true);
        if (levelSkipDone) {
            PrefWriter2.saveFlag(PrefWriter.putAndAppend(edit, "Last_Level_Number", fragment.levelKey,
                    "skip_Lev_Number_"), fragment.backLevelNumber, edit, false);
            // apply writes asynchronously; Sheet_number takes the fragment's sheetNumber string.
            edit.putString("Sheet_number", fragment.sheetNumber).apply();
        }
        fragment.removeAllFragments();
        a0_2 fm = fragment.A();
        UiUtils.addFragment(new androidx.fragment.app.a_2(fm), R.id.fragment_place, null,1);
    }

    @Override
    public void onTick(final long millisUntilFinished) {
    }
}
