/*
 * Delays the step from a solved level to the level list by the duration given at construction;
 * onTick does nothing and all work happens in onFinish. onFinish quits if the fragment is no
 * longer added. Otherwise it marks the level done, grants coins only while the reward flag still
 * allows it, and records the next level and sheet once. Last, it removes the question fragments
 * and adds the list fragment. lastLevelNumber, levelNumber, sheetNumber and coinText are all read
 * from the QuestionFragment6 instance, so they must hold that screen's values when the timer ends.
 */
package app.level2;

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

/**
 * Win timer of QuestionFragment6 (level 115), the same flow as RightAnswerTimer: marks the level done, grants
 * coins once, records progress and moves on.
 */
public final class WinCountdownTimer2 extends CountDownTimer {
    /**
     * Screen that supplies the level keys and the coin view; it is held until the timer fires.
     */
    public final QuestionFragment6 fragment;

    public WinCountdownTimer2(QuestionFragment6 fragment, long duration) {
        // Ticks every second, but onTick is empty, so only the total duration matters.
        super(duration, 1000);
        this.fragment = fragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        QuestionFragment6 frag = this.fragment;
        // Stops here if the fragment was removed while the timer ran, so a screen that has left
        // gets no reward, no saved progress and no navigation.
        if (!frag.isAdded()) {
            return;
        }
        SharedPreferences savedInformation = PreferenceManager.getDefaultSharedPreferences(frag.f0());
        SharedPreferences.Editor editor = savedInformation.edit();

        // The done marker for lastLevelNumber is written through AmountFormatter before the reward
        // check below.
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), frag.lastLevelNumber, editor, "Level");
        // Coins are added only while the "Level_Number_" flag for this level is still true, which
        // blocks a second reward on replay.
        if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(editor, "Level_Number", frag.lastLevelNumber, "Level_skip_"), frag.levelNumber, editor, "", "Level_Number_"),
                frag.levelNumber, savedInformation, true)) {
            PrefWriter2.writeFlag(PrefixBuilder.start("Level_Number_"), frag.levelNumber, editor, false);
            // The new balance comes from the displayed coin text combined with coin_rate, is shown
            // in coinText as a whole number ("###"), and is then saved from that view under
            // "Coin_plus".
            double coin_plus_txt = UiUtils.parseAmount(frag.coinText);
            double coinRate = Double.parseDouble(frag.I(R.string.coin_rate));
            TextView coin_plus = frag.coinText;
            AmountFormatter.showFormattedSum(coin_plus_txt, coinRate, new DecimalFormat("###"), coin_plus);
            CoinPlusSaver.save(frag.coinText, editor, "Coin_plus");
            editor.apply();
        }

        // Runs only once per level, then clears the "skip_Lev_Number_" flag.
        if (PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), frag.levelNumber, savedInformation, true)) {
            PrefWriter2.writeFlag(PrefWriter.putAndAppend(editor, "Last_Level_Number", frag.lastLevelNumber, "skip_Lev_Number_"), frag.levelNumber, editor, false);
            // Sheet_number takes sheetNumber inside the same once-only write as the last-level
            // record.
            editor.putString("Sheet_number", frag.sheetNumber);
            editor.apply();
        }

        // Removes the question fragments before the next screen replaces them.
        frag.removeAllFragments();

        // The a_2 instance is built from frag.A() and added into R.id.fragment_place after the
        // fragments are removed.
        UiUtils.addFragment(new a_2(frag.A()), R.id.fragment_place, null, 1);
    }
}
