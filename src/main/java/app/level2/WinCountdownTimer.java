/*
 * Waits a set time after a correct answer on QuestionFragment3, then records progress and moves to
 * another screen. onTick does nothing. onFinish stops if the fragment is no longer added.
 * Otherwise it writes level keys built from doneLevelKey and levelNumber, and it adds coins only
 * while the Level_Number_ flag for this level reads true, writing that flag false afterwards. Last
 * it stores Sheet_number when the skip flag reads true, then clears the fragments and adds a new
 * one to fragment_place.
 */
package app.level2;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.CoinPlusSaver;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

public final class WinCountdownTimer extends CountDownTimer {
    public final QuestionFragment3 question;

    public WinCountdownTimer(QuestionFragment3 question, long millisInFuture) {
        // Ticks come every 1000 ms but are ignored; only the end of the countdown matters.
        super(millisInFuture, 1000L);
        this.question = question;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        // The player may leave during the delay, so nothing touches preferences or views of a
        // fragment that is no longer added.
        if (!question.isAdded()) {
            return;
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(question.f0());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String levelDoneKey = "Level_done_";
        StringBuilder levelDoneKeyBuilder = androidx.activity.PrefixBuilder.start(levelDoneKey);
        AmountFormatter.savePreference(levelDoneKeyBuilder, question.doneLevelKey, editor, "Level");
        String levelNumberKey = "Level_Number_";
        StringBuilder levelNumberKeyBuilder = KeyBuilder.saveKey(PrefWriter.putAndAppend(editor, "Level_Number", question.doneLevelKey, "Level_skip_"), question.levelNumber, editor, "", levelNumberKey);
        if (PrefBooleanReader.readPref(levelNumberKeyBuilder, question.levelNumber, sharedPreferences, true)) {
            StringBuilder levelNumberKeyBuilder2 = androidx.activity.PrefixBuilder.start(levelNumberKey);
            PrefWriter2.writeFlag(levelNumberKeyBuilder2, question.levelNumber, editor, false);
            // The current total is parsed from the coin view and combined with R.string.coin_rate.
            // The DecimalFormat pattern ### prints no fraction digits, so 50.0 shows as 50.
            double currentCoin = UiUtils.parseAmount(question.coinPlusText);
            String coinRateString = question.I(R.string.coin_rate);
            double coinRate = Double.parseDouble(coinRateString);
            String sumPattern = "###";
            DecimalFormat formatter = new DecimalFormat(sumPattern);
            TextView coinPlusTextView = question.coinPlusText;
            AmountFormatter.showFormattedSum(currentCoin, coinRate, formatter, coinPlusTextView);
            // The value saved as Coin_plus is taken from the view just updated, so the stored
            // total matches the screen.
            CoinPlusSaver.save(question.coinPlusText, editor, "Coin_plus");
            editor.apply();
        }
        String skipLevelKey = "skip_Lev_Number_";
        StringBuilder skipLevelKeyBuilder = androidx.activity.PrefixBuilder.start(skipLevelKey);
        if (PrefBooleanReader.readPref(skipLevelKeyBuilder, question.levelNumber, sharedPreferences, true)) {
            String lastLevelNumberKey = "Last_Level_Number";
            StringBuilder skipLevelKeyBuilder2 = PrefWriter.putAndAppend(editor, lastLevelNumberKey, question.doneLevelKey, skipLevelKey);
            PrefWriter2.writeFlag(skipLevelKeyBuilder2, question.levelNumber, editor, false);
            editor.putString("Sheet_number", question.sheetNumber);
            editor.apply();
        }

        // This local shadows the field but refers to the same fragment; the fragment swap comes
        // last, after all preference writes have been applied.
        QuestionFragment3 question = this.question;
        question.clearFragments();
        a0_2 manager = question.A();
        a_2 transaction = new a_2(manager);
        int fragmentContainerId = R.id.fragment_place;
        UiUtils.addFragment(transaction, fragmentContainerId, null, 1);
    }
}
