/*
 * Once the countdown ends, records in default shared preferences that the level is finished, then
 * moves the host to a new fragment in fragment_place. Every write goes through one editor that is
 * applied once, before the parent's fragments are removed. Coins are added only when the flag read
 * through KeyBuilder is true, and last-level and sheet progress only when the skip flag is true.
 * Ticks do nothing.
 */
package app.level7;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.CoinPlusSaver;
import androidx.fragment.app.FragmentManager;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

public final class LevelFinishTimer extends CountDownTimer {
    public final LevelFragment owner;

    public LevelFinishTimer(LevelFragment owner, long b) {
        super(b, 1000);
        this.owner=owner;
    }

    @Override
    public final void onTick(long millis) {
    }

    @Override
    public final void onFinish() {
        // The timer can outlive its fragment; once the fragment is detached, requireContext and
        // getString would throw, so the finish is dropped.
        if (!owner.isAdded()) {
            return;
        }
        SharedPreferences pref2 = PreferenceManager.getDefaultSharedPreferences(owner.requireContext());
        SharedPreferences.Editor edit2 = pref2.edit();
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), owner.unusedLevelCode, edit2, "Level");
        StringBuilder value = PrefWriter.putAndAppend(edit2, "Level_Number", owner.unusedLevelCode, "Level_skip_");
        boolean savePref = PrefBooleanReader.readPref(KeyBuilder.saveKey(value, owner.backLevelNo, edit2, "",
                "Level_Number_"), owner.backLevelNo, pref2, true);
        if (savePref) {
            PrefWriter2.putFlag(PrefixBuilder.start("Level_Number_"), owner.backLevelNo, edit2, false);
            // The displayed coin amount is combined with the coin_rate resource; pattern ###
            // prints no fraction digits or grouping, so a value of 40.5 shows as 40 under
            // half-even rounding.
            double y1 = UiUtils.parseAmount(owner.coinText);
            double y2 = Double.parseDouble(owner.getString(R.string.coin_rate));
            DecimalFormat df = new DecimalFormat("###");
            AmountFormatter.showFormattedSum(y1, y2, df, owner.coinText);
            CoinPlusSaver.save(owner.coinText, edit2, "Coin_plus");
        }
        // Only when the skip flag for this level is still true are the last level and sheet number
        // saved.
        boolean lastread = PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"),
                owner.backLevelNo, pref2, true);

        if (lastread) {
            StringBuilder builder = PrefWriter.putAndAppend(edit2, "Last_Level_Number", owner.unusedLevelCode, "skip_Lev_Number_");
            PrefWriter2.putFlag(builder, owner.backLevelNo, edit2, false);
            edit2.putString("Sheet_number", owner.defaultLevelNo);
        }
        // This single apply stores the edits from both branches together and does not wait for the
        // disk write.
        edit2.apply();
        // The parent's fragments are cleared before the new fragment is added, so the finished
        // level is not left underneath it.
        owner.removeAllFragments();
        FragmentManager fm = owner.getParentFragmentManager();
        UiUtils.addFragment(new BackStackRecord(fm), R.id.fragment_place, null, 1);
    }
}
