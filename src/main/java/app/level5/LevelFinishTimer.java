/*
 * Counts down once and, when time runs out, records a finished level in the default shared
 * preferences and then puts a new a_2 fragment into fragment_place. Ticks do nothing, so all the
 * work runs in onFinish against the owning ImageQuestionFragment3, reading its nextLevel,
 * currentLevel, sheetNumber and coin_plus view.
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
import app.fragments.PrefBooleanReader;
import app.fragments.PrefFlagWriter;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;
import app.fragments.KeyBuilder;

public final class LevelFinishTimer extends CountDownTimer {
    public final ImageQuestionFragment3 fragment;

    public LevelFinishTimer(ImageQuestionFragment3 fragment, long millisInFuture) {
        // Ticks arrive once per second, but onTick is empty, so only the total duration passed in
        // matters.
        super(millisInFuture, 1000L);
        this.fragment = fragment;
    }

    // Saves the level progress and pays the coin reward only the first time the level is solved.
    @Override
    public final void onFinish() {
        ImageQuestionFragment3 level = this.fragment;
        int defaultState = ImageQuestionFragment3.zero;
        // If the fragment was detached before the timer fired, nothing is saved and no fragment is
        // added, which keeps the context and fragment manager calls below from running without a
        // host.
        if (!level.isAdded()) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(level.f0());
        SharedPreferences.Editor editor = prefs.edit();
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), level.nextLevel, editor, "Level");
        // The nested helpers first write the level keys into the editor and then read a per-level
        // flag with a default of true; the next line stores that flag as false, so later finishes
        // of the same level skip the payout.
        if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(editor, "Level_Number", level.nextLevel, "Level_skip_"), level.currentLevel, editor, "", "Level_Number_"), level.currentLevel, prefs, true)) {
            PrefWriter2.putFlag(PrefixBuilder.start("Level_Number_"), level.currentLevel, editor, false);
            double coins = UiUtils.parseAmount(level.coin_plus);
            double coinRate = Double.parseDouble(level.I(R.string.coin_rate));
            DecimalFormat format = new DecimalFormat("###");
            // The displayed coins and the coin_rate resource go to the formatter with pattern ###,
            // which gives a whole number with no grouping, so 12.5 becomes "12"; the result is
            // written back into coin_plus and then saved.
            AmountFormatter.showFormattedSum(coins, coinRate, format, level.coin_plus);
            CoinPlusSaver.save(level.coin_plus, editor, "Coin_plus");
            editor.apply();
        }

        // The "skip_Lev_Number_" flag works the same way. The last level and sheet number are
        // recorded only the first time.
        if (PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), level.currentLevel, prefs, true)) {
            PrefWriter2.putFlag(PrefWriter.putAndAppend(editor, "Last_Level_Number", level.nextLevel, "skip_Lev_Number_"), level.currentLevel, editor, false);
            editor.putString("Sheet_number", level.sheetNumber);
            editor.apply();
        }

        // Child fragments are removed before the new a_2 is added, so the finished level screen
        // does not stay underneath.
        level.removeAllFragments();
        FragmentManager fragmentManager = level.A();
        UiUtils.addFragment(new a_2(fragmentManager), R.id.fragment_place, (String) null, 1);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
