/*
 * Runs once when a level is won and ignores ticks. When it finishes, and only if the fragment is
 * still attached, it does the following through one shared editor on the default shared
 * preferences. It records the level as done and grants the coin reward once per level. It updates
 * the last-level markers, then clears the fragment manager and adds a new fragment into
 * fragment_place. The chained helper calls pass keys and the editor along, so each write below
 * depends on the one before it.
 */
package app.level;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

public final class LevelDoneTimer extends CountDownTimer {
    public final LevelFragment fragment;

    @Override
    public void onTick(long j) {
    }

    /**
     * j is the total delay in milliseconds. The one-second interval only drives onTick, which does
     * nothing.
     */
    public LevelDoneTimer(LevelFragment fragment, long j) {
        super(j, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        LevelFragment levelFragment = this.fragment;
        // The timer can still fire after the fragment has been detached. In that case nothing is
        // saved and no navigation happens.
        if (!levelFragment.isAdded()) {
            return;
        }
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(levelFragment.f0());
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        AmountFormatter.putWithKey(androidx.activity.PrefixBuilder.start("Level_done_"), levelFragment.placeholderValue, editor, "Level");

        // Stores the next level number, then checks whether this level was rewarded yet
        boolean skip = PrefBooleanReader.readPref(
                KeyBuilder.saveKey(
                        PrefWriter.putAndStartKey(editor, "Level_Number", levelFragment.placeholderValue, "Level_skip_"),
                        levelFragment.levelNumber, editor, "", "Level_Number_"),
                levelFragment.levelNumber, defaultSharedPreferences, true);
        // The read defaults to true, so a level with no stored flag is rewarded on its first win
        // only; writing false below stops the reward repeating.
        if (skip) {
            PrefWriter2.putFlag(androidx.activity.PrefixBuilder.start("Level_Number_"), levelFragment.levelNumber, editor, false);
            double view = UiUtils.parseAmount(levelFragment.coinText);

            // The coin_rate resource is parsed as a double. A non-numeric value would throw
            // NumberFormatException here, after the Level_done_ write is queued but before it is
            // applied.
            double d = Double.parseDouble(levelFragment.I(R.string.coin_rate));
            // The "###" pattern prints the new coin total with no decimal places, for example 12.0
            // becomes "12".
            DecimalFormat decimalFormat = new DecimalFormat("###");
            TextView coinText = levelFragment.coinText;

            AmountFormatter.showFormattedSum(view, d, decimalFormat, coinText);
            androidx.fragment.app.CoinPlusSaver.save(levelFragment.coinText, editor, "Coin_plus");
            // This applies the reward writes, including the earlier Level_done_ and Level_Number
            // writes, before the second check reads preferences again.
            editor.apply();
        }
        // Last_Level_Number and Sheet_number change only while the skip flag for this level is
        // unset or true.
        if (PrefBooleanReader.readPref(androidx.activity.PrefixBuilder.start("skip_Lev_Number_"), levelFragment.levelNumber, defaultSharedPreferences, true)) {
            PrefWriter2.putFlag(
                    PrefWriter.putAndStartKey(editor, "Last_Level_Number", levelFragment.placeholderValue, "skip_Lev_Number_"),
                    levelFragment.levelNumber, editor, false);
            editor.putString("Sheet_number", levelFragment.startLevel);
            editor.apply();
        }
        // Existing fragments are removed before the new one is added, so only the new fragment
        // remains in fragment_place.
        levelFragment.removeAllFragments();
        androidx.fragment.app.a0_2 fragmentManager = levelFragment.A();
        UiUtils.addFragment(new androidx.fragment.app.a_2(fragmentManager), R.id.fragment_place, null, 1);
    }
}
