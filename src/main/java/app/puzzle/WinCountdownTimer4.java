/*
 * Waits out the win delay, then saves progress to the default SharedPreferences, pays the coin
 * reward behind one per-level flag, records the last level and sheet behind a second flag, and
 * replaces the screen. Every value is read from the held QuestionFragment3 when onFinish runs:
 * currentLevelNumber is saved as progress, and backLevelNumber keys both flags.
 */
package app.puzzle;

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

/**
 * Win timer of QuestionFragment3 (level 104), the same flow as CorrectAnswerTimer: it records
 * progress, pays the reward once per level and moves on.
 */
public final class WinCountdownTimer4 extends CountDownTimer {
    public final QuestionFragment3 question;

    public WinCountdownTimer4(QuestionFragment3 question, long totalTime) {
        // The 1000 ms tick has no effect because onTick is empty, so onFinish runs once, totalTime
        // milliseconds after start().
        super(totalTime, 1000);
        this.question = question;
    }

    @Override
    public final void onTick(long millisUntilFinished) {}

    @Override
    public final void onFinish() {
        // The fragment may have left the screen during the delay, and getString needs it attached,
        // so a detached fragment gets nothing saved and no reward.
        if (!this.question.isAdded()) {
            return;
        }
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.question.f0());
        SharedPreferences.Editor editPref = pref.edit();

        // Saves the level progress
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), this.question.currentLevelNumber, editPref, "Level");

        // Marks the next level as current and builds the key used to check whether this level has
        // already been rewarded.
        StringBuilder levelSkipKey = PrefWriter.putAndAppend(editPref, "Level_Number", this.question.currentLevelNumber, "Level_skip_");
        StringBuilder levelNumberKey = KeyBuilder.saveKey(levelSkipKey, this.question.backLevelNumber, editPref, "", "Level_Number_");

        // Reward coins for this level
        if (PrefBooleanReader.readPref(levelNumberKey, this.question.backLevelNumber, pref, true)) {
            // Writes false to the same backLevelNumber flag that was just read, so a later win of
            // this level skips the payment.
            PrefWriter2.saveBoolean(PrefixBuilder.start("Level_Number_"), this.question.backLevelNumber, editPref, false);
            double coinAvailable = UiUtils.parseAmount(this.question.coinPlus);
            double coinPlusChange = Double.parseDouble(this.question.getString(R.string.coin_rate));
            TextView coinPlus = this.question.coinPlus;
            // The "###" format drops fraction digits. The next line stores the view's text as
            // "Coin_plus", so it must come after this update. A coin_rate that is not a number
            // makes parseDouble throw, which ends onFinish before this point.
            AmountFormatter.showFormattedSum(coinAvailable, coinPlusChange, new DecimalFormat("###"), coinPlus);
            CoinPlusSaver.save(this.question.coinPlus, editPref, "Coin_plus");
            editPref.apply();
        }

        // Records the last level and sheet only the first time; the flag is then set to false so
        // later wins do not change them.
        if (PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), this.question.backLevelNumber, pref, true)) {
            PrefWriter2.saveBoolean(PrefWriter.putAndAppend(editPref, "Last_Level_Number", this.question.currentLevelNumber,
                    "skip_Lev_Number_"), this.question.backLevelNumber, editPref, false);
            editPref.putString("Sheet_number", this.question.sheetNumber);
            editPref.apply();
        }

        // Clears the current fragments before the next screen is placed in the same container.
        this.question.removeAllFragments();
        FragmentManager fragMan = this.question.A();
        // The next screen goes into R.id.fragment_place, the container that was just emptied.
        UiUtils.addFragment(new BackStackRecord(fragMan), R.id.fragment_place, null, 1);
    }

}
