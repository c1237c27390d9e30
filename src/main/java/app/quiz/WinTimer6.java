/*
 * Runs down a delay after a win and, when it expires, writes the finished level into the default
 * SharedPreferences, grants the coin reward while this level's reward flag still reads true, and
 * swaps the screen to the level list. It only reads from the owning LevelFragment2: its level ids,
 * sheet number, coin TextView and fragment manager. One Editor is shared by both preference
 * branches, so everything queued on it is written by whichever apply runs.
 */
package app.quiz;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.CoinPlusSaver;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.BooleanPrefWriter;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

/**
 * Win timer of level 56 (LevelFragment2), written like LevelCompleteTimer: records the finished
 * level and opens the next-level screen; ticks do nothing.
 */
public final class WinTimer6 extends CountDownTimer {
    /**
     * Owning fragment; read only in onFinish, for its level values, its coin view and the screen
     * swap.
     */
    public final LevelFragment2 fragment;

    @Override
    public final void onTick(long j) {
    }

    // Stores the level progress, rewards coins on first completion and returns to the level list.
    @Override
    public final void onFinish() {
        LevelFragment2 owner = this.fragment;
        int i = LevelFragment2.ZERO;
        // The fragment can be detached while the timer runs; returning here skips both the
        // preference writes and the fragment transaction.
        if (!owner.isAdded()) {
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(owner.f0());
        SharedPreferences.Editor edit = preferences.edit();
        // The level progress keys are written to the editor before any check, so they are stored
        // on both paths below.
        AmountFormatter.putWithSuffix(PrefixBuilder.start("Level_done_"), owner.nextLevelId, edit, "Level");
        // The reward branch runs only while the per-level flag still reads true (true is also the
        // default when absent), so coins are added once per level.
        if (PrefBooleanReader.appendAndRead(
                PrefWriter2.appendPutAndStartKey(
                        PrefWriter.putAndStartKey(edit, "Level_Number", owner.nextLevelId, "Level_skip_"),
                        owner.levelId, edit, "", "Level_Number_"),
                owner.levelId, preferences, true)) {
            // Clearing the flag here is what stops a second reward if the level is played again.
            BooleanPrefWriter.appendAndPut(PrefixBuilder.start("Level_Number_"), owner.levelId, edit, false);
            // The coin count is parsed from the text on screen and passed with the coin_rate
            // resource to showSum, which writes the result back through a "###" format that rounds
            // to a whole number. Coin_plus is saved from that view afterwards, so this order must
            // hold or the old amount is stored.
            double coins = UiUtils.readNumber(owner.coinPlusText);
            double coinRate = Double.parseDouble(owner.I(R.string.coin_rate));
            TextView coinPlusText = owner.coinPlusText;
            AmountFormatter.showSum(coins, coinRate, new DecimalFormat("###"), coinPlusText);
            CoinPlusSaver.save(owner.coinPlusText, edit, "Coin_plus");
            edit.apply();
        }
        // The skip marker is cleared once; the level keys are applied by the key helpers, so only
        // the coin puts depend on this branch being reached.
        if (PrefBooleanReader.appendAndRead(PrefixBuilder.start("skip_Lev_Number_"), owner.levelId, preferences, true)) {
            BooleanPrefWriter.appendAndPut(
                    PrefWriter.putAndStartKey(edit, "Last_Level_Number", owner.nextLevelId, "skip_Lev_Number_"),
                    owner.levelId, edit, false);
            // Stored as a string, so readers of Sheet_number must use getString.
            edit.putString("Sheet_number", owner.sheetNumber);
            edit.apply();
        }
        // Fragments are removed before the level list is added so the two screens do not stack.
        owner.removeAllFragments();
        UiUtils.addFragment(new androidx.fragment.app.a_2(owner.A()), R.id.fragment_place, null, 1);
    }

    /**
     * j is the countdown length in milliseconds, as CountDownTimer expects.
     */
    public WinTimer6(LevelFragment2 fragment, long j) {
        // The tick interval is one second; the total length comes from the caller.
        super(j, 1000L);
        this.fragment = fragment;
    }
}
