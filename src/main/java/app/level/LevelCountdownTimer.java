/*
 * Runs a one-shot countdown for a NumberPuzzleFragment. When it ends, it records level progress in
 * the default shared preferences, may credit a coin reward, and swaps the screen in
 * R.id.fragment_place. onTick is empty, so all the work happens in onFinish, through one Editor
 * taken from the host's context.
 */
package app.level;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

import com.norvozo.brainteaser.R;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

import java.text.DecimalFormat;

public final class LevelCountdownTimer extends CountDownTimer {
    public final NumberPuzzleFragment host;

    @Override
    public final void onTick(long j) {
    }

    public LevelCountdownTimer(NumberPuzzleFragment host, long j) {
        super(j, 1000);
        this.host = host;
    }

    @Override
    public final void onFinish() {
        NumberPuzzleFragment host = this.host;
        // The countdown can end after the fragment is detached; returning early skips every write
        // and the screen swap.
        if (!host.isAdded()) {
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(host.f0());
        SharedPreferences.Editor edit = preferences.edit();
        AmountFormatter.savePreference(androidx.activity.PrefixBuilder.start("Level_done_"), host.secondLevelNumber, edit, "Level");
        // Arguments are evaluated innermost first, so the calls taking secondLevelNumber,
        // backLevelNumber and the key strings run before readPref checks backLevelNumber against
        // preferences; the reward is given only when that returns true.
        if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(edit, "Level_Number", host.secondLevelNumber, "Level_skip_"), host.backLevelNumber, edit, "", "Level_Number_"), host.backLevelNumber, preferences, true)) {
            PrefWriter2.write(androidx.activity.PrefixBuilder.start("Level_Number_"), host.backLevelNumber, edit, false);
            double parseAmount = UiUtils.parseAmount(host.coinPlusText);
            double parseDouble = Double.parseDouble(host.I(R.string.coin_rate));
            // The "###" pattern has no fraction digits and DecimalFormat rounds half-even, so 12.5
            // would show as "12".
            AmountFormatter.showFormattedSum(parseAmount, parseDouble, new DecimalFormat("###"), host.coinPlusText);
            androidx.fragment.app.CoinPlusSaver.save(host.coinPlusText, edit, "Coin_plus");
            edit.apply();
        }
        // This check does not depend on the first one, so both blocks can run in one onFinish.
        if (PrefBooleanReader.readPref(androidx.activity.PrefixBuilder.start("skip_Lev_Number_"), host.backLevelNumber, preferences, true)) {
            PrefWriter2.write(PrefWriter.putAndAppend(edit, "Last_Level_Number", host.secondLevelNumber, "skip_Lev_Number_"), host.backLevelNumber, edit, false);
            edit.putString("Sheet_number", host.firstLevelNumber);
            // This apply() commits the skip edits; the reward edits are committed in the block
            // above (KeyBuilder.saveKey already applied the done keys).
            edit.apply();
        }
        // Old fragments are cleared before the new transaction adds into R.id.fragment_place.
        host.removeFragments();
        androidx.fragment.app.a0_2 supportFragmentManager = host.A();
        UiUtils.addFragment(new androidx.fragment.app.a_2(supportFragmentManager), R.id.fragment_place, null, 1);
    }
}
