/*
 * Works as a one-shot delay for SpotDifferenceFragment. Its one-second ticks do nothing, and when
 * it finishes it records the owner's finished level in the default SharedPreferences. It then
 * grants coins while the level's reward flag is unset, and moves the saved last level and sheet
 * forward while the skip flag is unset. Last, it swaps the screen. It reads the owner's
 * levelNumber, nextLevelNumber, sheetNumber and coinPlusText, and it makes all its writes through
 * one Editor, which is committed by whichever branch calls apply.
 */
package app.level6;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.CoinPlusSaver;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefFlagWriter;
import app.fragments.PrefWriter;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

public final class FirstLevelFinishTimer extends CountDownTimer {
    public final SpotDifferenceFragment owner;

    @Override
    public final void onFinish() {
        SpotDifferenceFragment level61FirstLevelFragment = this.owner;
        // The timer can outlive the fragment. Once the fragment is detached, getString and the
        // fragment transaction below would fail, so nothing is written.
        if (!level61FirstLevelFragment.isAdded()) {
            return;
        }
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(level61FirstLevelFragment.f0());
        SharedPreferences.Editor edit = defaultSharedPreferences.edit();

        // These writes and the Level_Number write below have no apply of their own. They are
        // committed only when one of the two branches calls apply.
        StringBuilder levelOpenKey = PrefixBuilder.start("Level_done_");
        String levelFlag = "Level";
        AmountFormatter.savePreference(levelOpenKey, level61FirstLevelFragment.nextLevelNumber, edit, levelFlag);
        StringBuilder nextKey = KeyBuilder.saveKey(PrefWriter.putAndAppend(edit, "Level_Number", level61FirstLevelFragment.nextLevelNumber, "Level_skip_"), level61FirstLevelFragment.levelNumber, edit, "", "Level_Number_");
        boolean defaultValue = true;
        // The flag defaults to true, so a level with nothing stored counts as unrewarded. The
        // branch stores false for it, so a later finish that reads the same key skips the reward.
        if (PrefBooleanReader.readPref(nextKey, level61FirstLevelFragment.levelNumber, defaultSharedPreferences, defaultValue)) {
            StringBuilder levelCoinKey = PrefixBuilder.start("Level_Number_");
            PrefFlagWriter.putFlag(levelCoinKey, level61FirstLevelFragment.levelNumber, edit, false);
            double amount = UiUtils.parseAmount(level61FirstLevelFragment.coinPlusText);
            double rate = Double.parseDouble(level61FirstLevelFragment.getString(R.string.coin_rate));
            TextView coinPlusText = level61FirstLevelFragment.coinPlusText;
            String pattern = "###";
            // The result must be in coinPlusText before CoinPlusSaver runs, because the saver is
            // handed that view to store under Coin_plus.
            AmountFormatter.showFormattedSum(amount, rate, new DecimalFormat(pattern), coinPlusText);
            String coinPlusKey = "Coin_plus";
            CoinPlusSaver.save(level61FirstLevelFragment.coinPlusText, edit, coinPlusKey);
            edit.apply();
        }
        StringBuilder skipLevelReadKey = PrefixBuilder.start("skip_Lev_Number_");
        // This follows the same default-true pattern. Last_Level_Number and Sheet_number are
        // written only while the skip_Lev_Number_ flag for this level has not been stored as
        // false.
        if (PrefBooleanReader.readPref(skipLevelReadKey, level61FirstLevelFragment.levelNumber, defaultSharedPreferences, defaultValue)) {
            StringBuilder lastLevelKey = PrefWriter.putAndAppend(edit, "Last_Level_Number", level61FirstLevelFragment.nextLevelNumber, "skip_Lev_Number_");
            PrefFlagWriter.putFlag(lastLevelKey, level61FirstLevelFragment.levelNumber, edit, false);
            String sheetKey = "Sheet_number";

            edit.putString(sheetKey, level61FirstLevelFragment.sheetNumber);
            edit.apply();
        }

        // This runs whether or not either branch ran. Current fragments are removed first, then
        // UiUtils adds into fragment_place through a new BackStackRecord.
        level61FirstLevelFragment.removeAllFragments();
        UiUtils.addFragment(
            new BackStackRecord(level61FirstLevelFragment.A()),
            R.id.fragment_place,
            null,
            1
        );
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    public FirstLevelFinishTimer(SpotDifferenceFragment level61FirstLevelFragment, long millisInFuture) {
        // Ticks arrive every second but onTick is empty, so only the total delay matters.
        super(millisInFuture, 1000);
        this.owner = level61FirstLevelFragment;
    }
}
