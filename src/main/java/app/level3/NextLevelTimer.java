/*
 * Waits out a delay for KeypadQuestionFragment, then saves level progress, grants the level's
 * coins at most once, and moves to a new fragment. Nothing happens if the fragment is no longer
 * added. The reward flag is cleared before coins are added, so a second finish for the same level
 * adds nothing. The skip flag works the same way for the last-level and sheet values.
 */
package app.level3;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

import androidx.activity.StringBuilders;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.CoinPlusSaver;
import androidx.fragment.app.FragmentManager;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

public final class NextLevelTimer extends CountDownTimer {
    public final KeypadQuestionFragment fragment;

    public NextLevelTimer(KeypadQuestionFragment level118Fragment, long longValue) {
        // Ticks every second, but `onTick` is empty, so only `onFinish` matters.
        super(longValue, 1000);
        fragment = level118Fragment;
    }

    public void onFinish() {
        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;
        // A detached fragment saves nothing and swaps nothing, because the rest uses its
        // preferences and fragment manager.
        if (!fragment.isAdded()) {
            return;
        }
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(fragment.f0());
        editor = sharedPreferences.edit();
        AmountFormatter.savePreference(StringBuilders.create("Level_done_"), fragment.nextLevelNumber, editor, "Level");
        StringBuilder lString = PrefWriter.write(editor, "Level_Number", fragment.nextLevelNumber, "Level_skip_");
        StringBuilder levelKey = KeyBuilder.build(lString, fragment.levelNumber, editor, "", "Level_Number_");
        // Defaults to true, so a level with no stored flag still counts as unrewarded.
        boolean rewardPending = PrefBooleanReader.readPref(levelKey, fragment.levelNumber, sharedPreferences, true);
        double cText;
        // Coins are granted only while the level's flag is still unset
        if (rewardPending) {
            PrefWriter2.saveFlag(StringBuilders.create("Level_Number_"), fragment.levelNumber, editor, false);
            cText = UiUtils.parseAmount(fragment.coinPlusText);
            String cIS = fragment.I(R.string.coin_rate);
            double fltRate = Double.parseDouble(cIS);
            // The pattern "###" shows no decimals and no grouping, so 40.6 is shown as 41. The
            // updated text is then saved as "Coin_plus", so the order of these two calls matters.
            AmountFormatter.showFormattedSum(cText, fltRate, new DecimalFormat("###"), fragment.coinPlusText);
            CoinPlusSaver.save(fragment.coinPlusText, editor, "Coin_plus");
            editor.apply();
        }
        // Also defaults to true. It is cleared together with storing Last_Level_Number and
        // Sheet_number, so those are written once per level.
        boolean sRead = PrefBooleanReader.readPref(StringBuilders.create("skip_Lev_Number_"), fragment.levelNumber, sharedPreferences, true);
        if (sRead) {
            PrefWriter2.saveFlag(PrefWriter.write(editor, "Last_Level_Number", fragment.nextLevelNumber, "skip_Lev_Number_"), fragment.levelNumber, editor, false);
            editor.putString("Sheet_number", fragment.sheetNumber);
            editor.apply();
        }
        // Old fragments are removed before the new one is added into fragment_place.
        fragment.removeAllFragments();
        FragmentManager fragmentManagement = fragment.A();
        UiUtils.addFragment(new BackStackRecord(fragmentManagement), R.id.fragment_place, null, 1);
    }

    public void onTick(long numbers) {
    }
}
