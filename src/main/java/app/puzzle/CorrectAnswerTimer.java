/*
 * Runs once after a correct answer, doing nothing on each tick and all its work when time runs
 * out. On finish it records the level's progress in the default SharedPreferences, then pays coins
 * and stores skip data. Each of those two blocks is guarded by a boolean preference tied to
 * backLevelNumber that defaults to true, and each block writes false to a flag built from that
 * same number. Afterwards every fragment is removed and a new one is added into fragment_place.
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
 * The 1000 ms interval only drives onTick, which is empty, so totalTime alone decides when
 * onFinish runs.
 */
public final class CorrectAnswerTimer extends CountDownTimer {
    public final QuestionFragment4 typedQuestionFrag4;

    /**
     * totalTime is in milliseconds; QuestionFragment4 gets it by parsing the time_count_win string
     * resource.
     */
    public CorrectAnswerTimer(QuestionFragment4 typedQuestionFrag4, long totalTime) {
        super(totalTime, 1000);
        this.typedQuestionFrag4 = typedQuestionFrag4;
    }

    @Override
    public final void onTick(long millisUntilFinished) {}

    @Override
    public final void onFinish() {
        // The user may have left the screen before the countdown ends; a detached fragment would
        // make getString throw, so nothing is written in that case.
        if (!this.typedQuestionFrag4.isAdded()) {
            return;
        }
        // One Editor collects every write below, so the first apply() also commits the level-done
        // and Level_Number writes made before it.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.typedQuestionFrag4.f0());
        SharedPreferences.Editor editPref = pref.edit();

        // Saves the level progress
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), typedQuestionFrag4.currentLevelNumber, editPref, "Level");

        String viewLevelNumber = typedQuestionFrag4.currentLevelNumber;
        // currentLevelNumber is stored under Level_Number here, and the returned builder is the
        // start of the key that KeyBuilder extends on the next line.
        StringBuilder levelSkipKey = PrefWriter.putAndAppend(editPref, "Level_Number", viewLevelNumber, "Level_skip_");
        StringBuilder levelNumberKey = KeyBuilder.build(levelSkipKey, typedQuestionFrag4.backLevelNumber, editPref, "", "Level_Number_");

        // Reward coins for this level
        if(PrefBooleanReader.readPref(levelNumberKey, typedQuestionFrag4.backLevelNumber, pref, true)) {
            PrefWriter2.putFlag(PrefixBuilder.start("Level_Number_"), typedQuestionFrag4.backLevelNumber, editPref, false);

            // The new total comes from the amount shown in coinPlusText and the coin_rate string
            // resource. The "###" pattern drops any fraction, so 130.0 prints as 130.
            final double coinAvailable = UiUtils.parseAmount(typedQuestionFrag4.coinPlusText);
            double coinPlusChange = Double.parseDouble(typedQuestionFrag4.getString(R.string.coin_rate));

            TextView coinPlusText2 = typedQuestionFrag4.coinPlusText;
            AmountFormatter.showFormattedSum(coinAvailable, coinPlusChange, new DecimalFormat("###"), coinPlusText2);

            // The updated coin view is passed here to be stored under Coin_plus, which is the key
            // QuestionFragment4 reads when it builds its view.
            CoinPlusSaver.save(typedQuestionFrag4.coinPlusText, editPref, "Coin_plus");
            editPref.apply();
        }

        // This guard is separate from the reward guard above, so the skip data is written even
        // when the reward was already paid.
        if(PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), typedQuestionFrag4.backLevelNumber, pref, true))
        {
            PrefWriter2.putFlag(PrefWriter.putAndAppend(editPref, "Last_Level_Number", viewLevelNumber,
                    "skip_Lev_Number_"), typedQuestionFrag4.backLevelNumber, editPref, false);
            // sheetNumber is the fragment's fixed sheet id ("11" by default).
            editPref.putString("Sheet_number", typedQuestionFrag4.sheetNumber);
            editPref.apply();
        }

        // Removal has to come before the add, otherwise the new fragment would share
        // fragment_place with the puzzle screen.
        typedQuestionFrag4.popAllFragments();

        FragmentManager fragMan = typedQuestionFrag4.A();
        UiUtils.addFragment(new BackStackRecord(fragMan), R.id.fragment_place, null, 1);

    }

}
