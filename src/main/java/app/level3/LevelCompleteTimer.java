/*
 * Waits out a countdown after the right mark is tapped in ImageQuestionFragment, then records
 * progress in the default shared preferences and shows a new fragment. Ticks do nothing, so all
 * work runs in onFinish. It reads the fragment's currentLevel, nextLevel, sheetNumber and
 * coinPlusText when the countdown ends, not when it starts. One editor serves the level-done
 * write, the coin reward branch and the skip branch, and each branch applies its own pending
 * edits.
 */
package app.level3;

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

public final class LevelCompleteTimer extends CountDownTimer {
    public final ImageQuestionFragment imageQuestionFragment;

    /**
     * timer is the total wait in milliseconds; the 1000 ms interval only paces the empty onTick.
     */
    public LevelCompleteTimer(ImageQuestionFragment imageQuestionOutputSlotFragment,
                       long timer) {
        super(timer, 1000);
        this.imageQuestionFragment = imageQuestionOutputSlotFragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        ImageQuestionFragment imageQuestionFragment = this.imageQuestionFragment;

        // The rest needs the fragment attached, for the preferences, the level fields and the
        // fragment manager. If the player left before the countdown ended, both the reward and the
        // navigation are skipped.
        if (!imageQuestionFragment.isAdded()) {
            return;
        }
        SharedPreferences sSaves = PreferenceManager.getDefaultSharedPreferences(imageQuestionFragment.f0());
        SharedPreferences.Editor sEdit = sSaves.edit();
        // The writer calls nested in the readPref arguments below run first and queue edits on
        // sEdit. The flag itself is read from sSaves, which does not see unapplied edits.
        AmountFormatter.putWithKey(PrefixBuilder.start("Level_done_"), imageQuestionFragment.nextLevel,
                sEdit, "Level");
        //read the level complete or not
        boolean checkLnam = PrefBooleanReader.readPref(
                KeyBuilder.saveKey(PrefWriter.putAndAppend(
                        sEdit, "Level_Number", imageQuestionFragment.nextLevel, "Level_skip_"),
                        imageQuestionFragment.currentLevel, sEdit, "", "Level_Number_"),
                imageQuestionFragment.currentLevel, sSaves, true);
        //if level complete or not
        if (checkLnam) {
            // Reached only when checkLnam is true. This call uses the same "Level_Number_" prefix
            // and currentLevel key part as the read, but passes false.
            PrefWriter2.putFlag(PrefixBuilder.start("Level_Number_"),
                    imageQuestionFragment.currentLevel, sEdit, false);
            //save coin plus
            double totalCoin  = UiUtils.parseAmount(imageQuestionFragment.coinPlusText);
            // coin_rate is parsed as a double. A non-numeric resource throws here, after edits
            // were queued but before any apply.
            double coinRate = Double.parseDouble(imageQuestionFragment.I(R.string.coin_rate));
            // "###" has no fraction digits, so values formatted with it are whole numbers, rounded
            // half-even: 12.5 becomes "12" and 13.5 becomes "14".
            DecimalFormat pattern = new DecimalFormat("###");
            AmountFormatter.showFormattedSum(totalCoin, coinRate, pattern, imageQuestionFragment.coinPlusText);
            // Saved under "Coin_plus", the key ImageQuestionFragment reads into coinPlusText on
            // creation.
            CoinPlusSaver.save(imageQuestionFragment.coinPlusText, sEdit, "Coin_plus");
            // Also flushes every edit queued earlier on sEdit, including those made inside the
            // readPref expression.
            sEdit.apply();
        }

        // Checked regardless of checkLnam, so both branches can run on one finish.
        boolean checkSkip = PrefBooleanReader.readPref(
                PrefixBuilder.start("skip_Lev_Number_"),
                imageQuestionFragment.currentLevel, sSaves, true);
        if (checkSkip) {
            PrefWriter2.putFlag(PrefWriter.putAndAppend(
                    sEdit, "Last_Level_Number", imageQuestionFragment.nextLevel, "skip_Lev_Number_"),
                    imageQuestionFragment.currentLevel, sEdit, false);
            sEdit.putString("Sheet_number", imageQuestionFragment.sheetNumber);
            sEdit.apply();
        }

        // Fragments are cleared first, then a new one is added to fragment_place through an a_2
        // built on the same manager.
        imageQuestionFragment.removeAllFragments();
        FragmentManager fragmentManager = imageQuestionFragment.A();
        a_2 appender = new a_2(fragmentManager);
        UiUtils.addFragment(appender, R.id.fragment_place, null, 1);
    }
}
