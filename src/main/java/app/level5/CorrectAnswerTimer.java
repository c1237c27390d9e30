/*
 * Runs once a level has been answered correctly, after a countdown whose ticks are ignored. When
 * it finishes, it records level progress in the default SharedPreferences through one shared
 * editor. A reward is added to the coin text only if a per-level flag reads true. Then it clears
 * every fragment and shows the level list. Each preference helper receives the same editor, so
 * their writes are saved together when apply is called.
 */
package app.level5;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.FragmentManager;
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

public final class CorrectAnswerTimer extends CountDownTimer {

    public final KeyboardQuestionFragment fragment;

    public CorrectAnswerTimer(KeyboardQuestionFragment f, long millis) {
        super(millis, 1000);
        this.fragment = f;
    }

    @Override
    public final void onFinish() {

        KeyboardQuestionFragment f = fragment;

        // Does nothing if the fragment was detached before the timer ran out.
        if (!f.isAdded()) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f.f0());
        SharedPreferences.Editor finishLevel = prefs.edit();

        // save all played level which are played
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), f.nextLevel, finishLevel, "Level"
        );

        // save next level


        boolean notDone = PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(finishLevel, "Level_Number", f.nextLevel, "Level_skip_"),
                f.currentLevel, finishLevel, "", "Level_Number_"), f.currentLevel, prefs,
                true);


        // The reward path first writes false under the Level_Number_ prefix for the current level,
        // then adds coins and saves the new total under Coin_plus.
        if (notDone) {
            PrefWriter2.write(PrefixBuilder.start("Level_Number_"), f.currentLevel, finishLevel, false);
            // save coin amount



            double oldCoin = UiUtils.parseAmount(f.coin_plus);
            String rate = f.I(R.string.coin_rate);
            // coin_rate must hold a plain number, or Double.parseDouble throws
            // NumberFormatException.
            double coinRate = Double.parseDouble(rate);

            // The ### pattern prints no decimal digits and rounds half-even, so a sum of 12.6
            // would show as 13.
            DecimalFormat sum = new DecimalFormat("###");
            AmountFormatter.showFormattedSum(oldCoin, coinRate, sum, f.coin_plus);
            CoinPlusSaver.save(f.coin_plus, finishLevel, "Coin_plus");

            finishLevel.apply();

        }
        // save data and go next level automatic
        boolean deleteSkip;

        deleteSkip = PrefBooleanReader.readPref(PrefixBuilder.start(
                "skip_Lev_Number_"), f.currentLevel, prefs, true);

        // This second block depends on the skip_Lev_Number_ flag for the current level. It runs
        // whether or not the reward block ran.
        if (deleteSkip) {



            StringBuilder skipKey = PrefWriter.putAndAppend(finishLevel, "Last_Level_Number", f.nextLevel,
                    "skip_Lev_Number_");

            PrefWriter2.write(skipKey, f.currentLevel, finishLevel, false);


            // Stores the sheet this level belongs to, next to the last level number written above.
            finishLevel.putString("Sheet_number", f.sheetNumber);
            finishLevel.apply();

        }

        // Every fragment is removed before a_2 is added into fragment_place, so the level list
        // does not stack on the question screen.
        f.removeAllFragments();
        FragmentManager manager = f.A();
        UiUtils.addFragment(new a_2(manager),
                R.id.fragment_place,null, 1);


    }

    /**
     * Only the end of the countdown matters; the 1000 ms ticks do nothing.
     */
    @Override
    public final void onTick(long millisUntilFinished) {

    }
}
