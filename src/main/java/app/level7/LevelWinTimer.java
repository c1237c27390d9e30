/*
 * When the win delay ends, marks lastLevelNumber as done in default shared preferences and rewards
 * coins if the flag read through KeyBuilder is true. It then advances last-level and sheet
 * progress if the skip flag is true, and replaces the screen with a new fragment in
 * fragment_place. It is started only from NumberPadLevelFragment's correct-answer path and reads
 * that fragment's level fields and coinPlusText. Ticks do nothing.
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

public final class LevelWinTimer extends CountDownTimer {
    public final NumberPadLevelFragment owner;

    public LevelWinTimer(NumberPadLevelFragment owner, long a) {
        super(a, 1000);
        this.owner=owner;
    }

    @Override
    public final void onTick(long millisUntilFinished) {

    }

    @Override
    public final void onFinish() {
        // A fragment that is no longer added would make requireContext throw, so nothing is saved
        // and there is no navigation once the user has left.
        if (!owner.isAdded()) {
            return;
        }
        SharedPreferences pref2 = PreferenceManager.getDefaultSharedPreferences(owner.requireContext());

        SharedPreferences.Editor edit2 = pref2.edit();
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), owner.lastLevelNumber, edit2, "Level");
        StringBuilder value = PrefWriter.putAndAppend(edit2, "Level_Number", owner.lastLevelNumber, "Level_skip_");
        // The coin branch depends on this read, which is given true as its default argument.
        boolean savePref = PrefBooleanReader.readPref(KeyBuilder.saveKey(value, owner.levelNumber, edit2, "",
                "Level_Number_"), owner.levelNumber, pref2, true);
        if (savePref) {
            PrefWriter2.putFlag(PrefixBuilder.start("Level_Number_"), owner.levelNumber, edit2, false);
            double y1 = UiUtils.parseAmount(owner.coinPlusText);
            double y2 = Double.parseDouble(owner.getString(R.string.coin_rate));
            // Pattern ### drops fraction digits and grouping, so the coin text comes out as a
            // whole number such as 125.
            DecimalFormat df = new DecimalFormat("###");
            AmountFormatter.showFormattedSum(y1, y2, df, owner.coinPlusText);
            CoinPlusSaver.save(owner.coinPlusText, edit2, "Coin_plus");
            // Each branch applies its own edits, and the earlier Level_done_ and Level_Number
            // writes made on the same editor go out with whichever apply runs first.
            edit2.apply();
        }
        // Sheet and last-level progress move forward only while the skip flag for this level is
        // still true.
        boolean lastread = PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"),
                owner.levelNumber, pref2, true);

        if (lastread) {
            StringBuilder builder = PrefWriter.putAndAppend(edit2, "Last_Level_Number", owner.lastLevelNumber, "skip_Lev_Number_");
            PrefWriter2.putFlag(builder, owner.levelNumber, edit2, false);
            edit2.putString("Sheet_number", owner.sheetNumber);
            edit2.apply();
        }
        // Fragments are cleared before the add so the solved level is not left under the next
        // screen.
        owner.clearFragments();
        FragmentManager fm = owner.getParentFragmentManager();
        UiUtils.addFragment(new BackStackRecord(fm), R.id.fragment_place, null, 1);
    }
}
