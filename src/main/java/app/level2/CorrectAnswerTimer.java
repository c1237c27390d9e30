/*
 * Advances the player after a correct answer in QuestionFragment2. When the countdown ends,
 * onFinish records progress in the default SharedPreferences through helper calls that use the
 * fragment's level numbers. Two flags read back from those preferences decide whether the coin
 * text is updated and saved, and whether Sheet_number is stored. Finally every fragment is removed
 * and a new one is added to fragment_place.
 */
package app.level2;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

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

public class CorrectAnswerTimer extends CountDownTimer {

    private final QuestionFragment2 owner;

    public CorrectAnswerTimer(QuestionFragment2 owner, final long timeCount) {
        // The tick interval is 1000 ms, but onTick is empty, so only timeCount matters.
        super(timeCount, 1000);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        final QuestionFragment2 fragment = this.owner;
        final int amount = QuestionFragment2.DUMMY_INDEX;
        // Nothing cancels this timer when the fragment leaves, so a detached fragment stops the
        // work before any preference or fragment call.
        if (!fragment.isAdded()) {
            return;
        }
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fragment.f0());
        final SharedPreferences.Editor edit = prefs.edit();
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), fragment.currentLevelNumber, edit, "Level");
        // levelDone is a boxed Boolean, so a null result from readPref would throw
        // NullPointerException when it is unboxed in the test below.
        final Boolean levelDone = PrefBooleanReader.readPref(KeyBuilder.saveKey
                (PrefWriter.putAndAppend(edit, "Level_Number", fragment.currentLevelNumber, "Level_skip_"), fragment.backLevelNumber, edit, "", "Level_Number_"), fragment.backLevelNumber, prefs, true);
        if (levelDone) {
            PrefWriter2.saveFlag(PrefixBuilder.start("Level_Number_"), fragment.backLevelNumber, edit, false);
            double coinAmount = UiUtils.parseAmount(fragment.coinPlusText);
            // Double.parseDouble throws NumberFormatException if the coin_rate text is not
            // numeric; the ### pattern prints no decimal places.
            AmountFormatter.showFormattedSum(coinAmount, Double.parseDouble(fragment.I(R.string.coin_rate)), new DecimalFormat("###"), fragment.coinPlusText);
            CoinPlusSaver.save(fragment.coinPlusText, edit, "Coin_plus");
            edit.apply();
        }
        final boolean levelSkipDone = PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), fragment.backLevelNumber, prefs, true);
        if (levelSkipDone) {
            PrefWriter2.saveFlag(PrefWriter.putAndAppend(edit, "Last_Level_Number", fragment.currentLevelNumber,
                    "skip_Lev_Number_"), fragment.backLevelNumber, edit, false);
            edit.putString("Sheet_number", fragment.sheetNumber).apply();
        }
        fragment.clearFragments();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragment.A());
        UiUtils.addFragment(transaction, R.id.fragment_place, null, 1);
    }

    @Override
    public void onTick(final long millisUntilFinished) {
    }
}
