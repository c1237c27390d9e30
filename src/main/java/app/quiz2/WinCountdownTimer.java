/*
 * Waits for the win delay, then records the finished level in preferences, adds coins on the first
 * win of that level, and moves to the next screen. It reads levelNumber, nextLevel, sheetNumber
 * and coin_plus from the QuestionFragment it was given. onTick does nothing, so only onFinish
 * acts.
 */
package app.quiz2;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.activity.PrefixBuilder;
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
    public final QuestionFragment question;

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        QuestionFragment question = this.question;
        int it = QuestionFragment.DEFAULT_MODE;
        // If the fragment was detached during the delay, onFinish returns without saving anything
        // or navigating.
        if (!question.isAdded()) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(question.f0());
        SharedPreferences.Editor editor = prefs.edit();
        AmountFormatter.putWithKey(PrefixBuilder.start("Level_done_"), question.nextLevel, editor, "Level");
        // The flag checked here defaults to true. The branch then writes false under the
        // Level_Number_ prefix for this level, so replaying a won level does not add coins again.
        boolean Balance = PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(editor, "Level_Number", question.nextLevel, "Level_skip_"), question.levelNumber, editor, "", "Level_Number_"), question.levelNumber, prefs, true);
        if (Balance) {
            PrefWriter2.write(PrefixBuilder.start("Level_Number_"), question.levelNumber, editor, false);
            double v1 = UiUtils.parseAmount(question.coin_plus);
            String Coin_Rate = question.I(R.string.coin_rate);
            double v3 = Double.parseDouble(Coin_Rate);
            DecimalFormat df = new DecimalFormat("###");
            TextView coinView = question.coin_plus;
            // Shows the current coins combined with the coin_rate resource, formatted with no
            // decimals, and CoinPlusSaver.save then stores that text as "Coin_plus".
            AmountFormatter.showFormattedSum(v1, v3, df, coinView);
            CoinPlusSaver.save(question.coin_plus, editor, "Coin_plus");
            editor.apply();
        }

        // A second flag under the skip_Lev_Number_ prefix, also defaulting to true, guards saving
        // Last_Level_Number and Sheet_number, and is then written false for this level.
        Balance = PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), question.levelNumber, prefs, true);
        if (Balance) {
            StringBuilder lastLevelKey = PrefWriter.putAndAppend(editor, "Last_Level_Number", question.nextLevel, "skip_Lev_Number_");
            PrefWriter2.write(lastLevelKey, question.levelNumber, editor, false);
            editor.putString("Sheet_number", question.sheetNumber);
            editor.apply();
        }

        // Clears the current fragments before adding an a_2 instance to fragment_place, in the
        // same order as the all-levels button.
        question.removeAllFragments();
        a_2 fm_t = new a_2(question.A());
        UiUtils.addFragment(fm_t, R.id.fragment_place, null, 1);

    }

    public WinCountdownTimer(QuestionFragment question, long time) {
        // Ticks every 1000 ms, but since onTick is empty the only effect is onFinish once time
        // milliseconds have passed.
        super(time,1000);
        this.question = question;
    }
}
