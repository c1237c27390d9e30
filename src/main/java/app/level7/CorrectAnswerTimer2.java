/*
 * Runs the win sequence for QuestionFragment once the win delay ends. onFinish queues the done and
 * level-number records on one preferences editor, then pays the coin reward and moves the sheet
 * progress forward, each behind its own once-only flag read from the same preferences, and finally
 * removes the current fragments and adds the next screen. All level data comes from the owner's
 * public fields at finish time, so the owner must keep levelId, nextLevelId, sheetNumber and
 * coinPlusView set.
 */
package app.level7;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

import androidx.activity.PrefixBuilder;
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

/**
 * Win timer of level 82 (QuestionFragment), written like LevelWinTimer: saves the level as done,
 * pays the coin reward only the first time, saves progress, and shows the next-level screen.
 */
public final class CorrectAnswerTimer2 extends CountDownTimer {
    /**
     * Read only in onFinish, so its fields count as they are when the delay ends, not when the
     * timer was started.
     */
    public final QuestionFragment owner;

    public CorrectAnswerTimer2(QuestionFragment owner, long a) {
        super(a, 1000);
        this.owner = owner;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        // Nothing is saved if the fragment has left its activity during the delay; requireContext
        // and getParentFragmentManager below would throw otherwise.
        if (!owner.isAdded()) {
            return;
        }
        SharedPreferences pref2 = PreferenceManager.getDefaultSharedPreferences(owner.requireContext());
        // One editor holds every write below; each apply commits everything queued on it so far,
        // including the done and level-number records.
        SharedPreferences.Editor edit2 = pref2.edit();
        // The done flag and "Level_Number" are keyed to nextLevelId, the once-only flags to
        // levelId.
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), owner.nextLevelId, edit2, "Level");
        StringBuilder value = PrefWriter.putAndAppend(edit2, "Level_Number", owner.nextLevelId, "Level_skip_");
        // The reward is paid while this level's flag is still true (the default); it is then set
        // false so that replaying pays nothing.
        if (PrefBooleanReader.readPref(KeyBuilder.saveKey(value, owner.levelId, edit2, "", "Level_Number_"), owner.levelId, pref2, true)) {
            PrefWriter2.putFlag(PrefixBuilder.start("Level_Number_"), owner.levelId, edit2, false);
            // The current amount comes from the coin view's text, which onCreateView filled from
            // "Coin_plus".
            double y1 = UiUtils.parseAmount(owner.coinPlusView);
            double y2 = Double.parseDouble(owner.getString(R.string.coin_rate));
            // The "###" pattern prints a whole number with no grouping or decimals, so 130.6 would
            // show as "131".
            AmountFormatter.showFormattedSum(y1, y2, new DecimalFormat("###"), owner.coinPlusView);
            // The shown amount is stored under "Coin_plus", the key the next level reads to fill
            // its coin view.
            CoinPlusSaver.save(owner.coinPlusView, edit2, "Coin_plus");
            edit2.apply();
        }
        // Sheet and last-level progress move forward only while the skip flag of this level is
        // still true.
        if (PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), owner.levelId, pref2, true)) {
            StringBuilder builder = PrefWriter.putAndAppend(edit2, "Last_Level_Number", owner.nextLevelId, "skip_Lev_Number_");
            PrefWriter2.putFlag(builder, owner.levelId, edit2, false);
            // sheetNumber is stored as text, "9" for this level.
            edit2.putString("Sheet_number", owner.sheetNumber);
            edit2.apply();
        }
        // Fragments are cleared before the next screen is added, so the won level does not stay
        // under it.
        owner.removeAllFragments();
        FragmentManager fm = owner.getParentFragmentManager();
        // The next screen goes into fragment_place through a new transaction on the parent
        // manager, after the removals above.
        UiUtils.addFragment(new BackStackRecord(fm), R.id.fragment_place, null, 1);
    }
}
