/*
 * Countdown that, once its time runs out, records a finished puzzle level in the default shared
 * preferences, updates the coin bonus and skip bookkeeping under per-level flags, and then
 * replaces the screen's fragments. The owning QuestionFragment7 supplies the level codes, the
 * answer code and the coin text view. Ticks fire every second but do nothing, so only the end of
 * the countdown has an effect.
 */
package app.puzzle;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.CoinPlusSaver;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

public final class LevelFinishTimer extends CountDownTimer {
    public final QuestionFragment7 owner;

    public LevelFinishTimer(QuestionFragment7 questionFragment7, long millisInFuture) {
        // The tick interval is fixed at one second; millisInFuture alone decides when onFinish
        // runs.
        super(millisInFuture, 1000L);
        this.owner = questionFragment7;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        QuestionFragment7 questionFragment7 = this.owner;
        int i = QuestionFragment7.ZERO_INDEX;
        // The timer can outlive the fragment, and requireContext and getParentFragmentManager
        // throw IllegalStateException once it is detached, so all of the finishing work is
        // skipped.
        if (!questionFragment7.isAdded()) {
            return;
        }
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(questionFragment7.requireContext());
        SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), questionFragment7.extraLevelCode, edit, "Level");
        // The flag is read with a default of true, so a level number with no stored flag passes;
        // the branch then writes false under the Level_Number_ prefix for that same number.
        if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(edit, "Level_Number", questionFragment7.extraLevelCode, "Level_skip_"), questionFragment7.backLevelNumber, edit, "", "Level_Number_"), questionFragment7.backLevelNumber, defaultSharedPreferences, true)) {
            PrefWriter2.saveBoolean(PrefixBuilder.start("Level_Number_"), questionFragment7.backLevelNumber, edit, false);
            double amount = UiUtils.parseAmount(questionFragment7.coinPlusText);
            // coin_rate is a string resource parsed at run time; a value that is not numeric
            // throws NumberFormatException.
            double parseDouble = Double.parseDouble(questionFragment7.getString(R.string.coin_rate));
            TextView coinPlusText = questionFragment7.coinPlusText;
            // The pattern ### has no fraction digits, so a value such as 12.5 is shown as 12 under
            // DecimalFormat's default half-even rounding.
            AmountFormatter.showFormattedSum(amount, parseDouble, new DecimalFormat("###"), coinPlusText);
            CoinPlusSaver.save(questionFragment7.coinPlusText, edit, "Coin_plus");
            // apply commits every edit made on this editor so far, asynchronously, including the
            // level-done entries written before the check.
            edit.apply();
        }
        // A second flag, also defaulting to true, gates saving the last level number and storing
        // the answer code as Sheet_number.
        if (PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), questionFragment7.backLevelNumber, defaultSharedPreferences, true)) {
            PrefWriter2.saveBoolean(PrefWriter.putAndAppend(edit, "Last_Level_Number", questionFragment7.extraLevelCode, "skip_Lev_Number_"), questionFragment7.backLevelNumber, edit, false);
            edit.putString("Sheet_number", questionFragment7.answerCode);
            edit.apply();
        }
        questionFragment7.clearFragments();
        androidx.fragment.app.a0_2 fragmentManager = questionFragment7.getParentFragmentManager();
        // Adds a new fragment into R.id.fragment_place through a transaction built on the parent
        // fragment manager.
        UiUtils.addFragment(new androidx.fragment.app.a_2(fragmentManager), R.id.fragment_place, null, 1);
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
    }
}
