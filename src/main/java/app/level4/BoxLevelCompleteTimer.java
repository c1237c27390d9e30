/*
 * Counts down the win delay after a right answer on BoxQuestionFragment. When the delay ends, it
 * records the level as done, pays the coin reward only while the level's "Level_Number_" flag is
 * still set, and clears the skip flag. It then empties the fragment manager and places a new
 * fragment in fragment_place. It reads levelNumber, nextLevelNumber, sheetNumber and coinPlusText
 * directly from the fragment it was given, so that fragment must have built its view before the
 * timer starts. Every write goes through one editor, sEdit, which is shared with the key-building
 * helpers.
 */
package app.level4;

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

/**
 * Win timer of level 39 (BoxQuestionFragment), written like level 25's: it saves the result, pays
 * coins on the first completion only, then shows the next-level screen.
 */
public final class BoxLevelCompleteTimer extends CountDownTimer {
    /**
     * The only state the timer keeps; onFinish reads all level numbers and the coin view through
     * it.
     */
    public final BoxQuestionFragment boxQuestionFragment;

    public BoxLevelCompleteTimer(BoxQuestionFragment boxQuestionFragment,
                          long timer) {
        // The timer argument is the whole delay in milliseconds; ticks come every 1000 ms, but
        // onTick is empty, so only onFinish has any effect.
        super(timer, 1000);
        this.boxQuestionFragment = boxQuestionFragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        BoxQuestionFragment boxQuestionFragment = this.boxQuestionFragment;

        // The countdown can end after the fragment has been removed, for example if the player
        // leaves during the delay; returning here skips all saving and navigation in that case.
        if (!boxQuestionFragment.isAdded()) {
            return;
        }
        SharedPreferences sSaves = PreferenceManager.getDefaultSharedPreferences(boxQuestionFragment.f0());
        SharedPreferences.Editor sEdit = sSaves.edit();
        // Queued on sEdit with the other changes; the apply calls further down commit whatever the
        // editor holds at that moment.
        AmountFormatter.putWithKey(PrefixBuilder.start("Level_done_"), boxQuestionFragment.nextLevelNumber,
                sEdit, "Level");
        //read the level complete or not
        boolean checkLnam = PrefBooleanReader.readPref(
                KeyBuilder.saveKey(PrefWriter.putAndAppend(
                        sEdit, "Level_Number", boxQuestionFragment.nextLevelNumber, "Level_skip_"),
                        boxQuestionFragment.levelNumber, sEdit, "", "Level_Number_"),
                boxQuestionFragment.levelNumber, sSaves, true);
        //if level complete or not
        if (checkLnam) {
            // Clears the level's flag so that replays pay no reward.
            PrefWriter2.putFlag(PrefixBuilder.start("Level_Number_"),
                    boxQuestionFragment.levelNumber, sEdit, false);
            //save coin plus
            double totalCoin  = UiUtils.parseAmount(boxQuestionFragment.coinPlusText);
            // coin_rate is a string resource parsed as a double, so a non-numeric value throws
            // NumberFormatException before the coin text is updated or saved.
            double coinRate = Double.parseDouble(boxQuestionFragment.I(R.string.coin_rate));
            // "###" prints a whole number with no decimals or grouping, so a sum of 125.0 is shown
            // as 125.
            DecimalFormat pattern = new DecimalFormat("###");
            AmountFormatter.showFormattedSum(totalCoin, coinRate, pattern, boxQuestionFragment.coinPlusText);
            // Saves the updated coin text as "Coin_plus".
            CoinPlusSaver.save(boxQuestionFragment.coinPlusText, sEdit, "Coin_plus");
            // apply commits in the background, so the reward and the cleared flag are stored
            // without blocking the thread that runs onFinish.
            sEdit.apply();
        }

        // A per-level flag that defaults to true and is cleared the first time the level is
        // solved.
        boolean checkSkip = PrefBooleanReader.readPref(
                PrefixBuilder.start("skip_Lev_Number_"),
                boxQuestionFragment.levelNumber, sSaves, true);
        // The key for this flag comes back from putAndAppend, which is also given
        // "Last_Level_Number" and nextLevelNumber on the same editor.
        if (checkSkip) {
            PrefWriter2.putFlag(PrefWriter.putAndAppend(
                    sEdit, "Last_Level_Number", boxQuestionFragment.nextLevelNumber, "skip_Lev_Number_"),
                    boxQuestionFragment.levelNumber, sEdit, false);
            // sheetNumber is a string such as "4", stored together with the cleared skip flag.
            sEdit.putString("Sheet_number", boxQuestionFragment.sheetNumber);
            sEdit.apply();
        }

        // Navigation comes after the preference writes.
        boxQuestionFragment.clearBackStack();
        FragmentManager fragmentManager = boxQuestionFragment.A();
        a_2 appender = new a_2(fragmentManager);
        // The new fragment goes into fragment_place only after clearBackStack has run, so the
        // finished level is not left alongside it.
        UiUtils.addFragment(appender, R.id.fragment_place, null, 1);
    }
}
