/*
 * Waits out the win delay, then saves levelIndex as progress, pays coins the first time
 * levelNumber is won, stores Sheet_number once, and opens the next screen. All values are read
 * from the held LevelFragment3 at finish time. Unlike the question timers, it gets its context
 * through requireContext and builds the transaction with getFragmentManager().beginTransaction().
 */
package app.puzzle;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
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
 * Win timer of LevelFragment3 (level 108), the same flow as WinCountdownTimer: it records the level
 * as done, adds coins once, and moves on.
 */
public final class WinCountdownTimer7 extends CountDownTimer {
    public final LevelFragment3 game;

    public WinCountdownTimer7(LevelFragment3 game, long time) {
        // Ticks every 1000 ms, but onTick ignores them; only the total time decides when onFinish
        // runs.
        super(time, 1000);
        this.game = game;
    }

    @Override
    public final void onFinish() {
        // Returns before any preference is written if the level fragment was removed during the
        // delay; requireContext would throw on a detached fragment.
        if (!this.game.isAdded()) {
            return;
        }
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(this.game.requireContext());
        SharedPreferences.Editor e = p.edit();
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), this.game.levelIndex, e, "Level");
        // Coins are added only the first time this level is won.
        if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(e, "Level_Number", this.game.levelIndex, "Level_skip_"), this.game.levelNumber, e, "", "Level_Number_"), this.game.levelNumber, p, true)) {
            // Clearing this levelNumber flag makes the check above read false on any later win.
            PrefWriter2.saveBoolean(PrefixBuilder.start("Level_Number_"), this.game.levelNumber, e, false);
            double coin_plus_current_number = UiUtils.parseAmount(this.game.coinsView);
            double dRate_number = Double.parseDouble(this.game.getString(R.string.coin_rate));
            DecimalFormat number = new DecimalFormat("###");
            // The balance parsed from coinsView plus the parsed coin_rate is shown with "###", so
            // no fraction digits appear. The view's text is then saved as "Coin_plus", which is
            // why that call comes second.
            AmountFormatter.showFormattedSum(coin_plus_current_number, dRate_number, number, this.game.coinsView);
            CoinPlusSaver.save(this.game.coinsView, e, "Coin_plus");
            e.apply();
        }
        // Sheet_number is saved only while the "skip_Lev_Number_" flag for this level is true, and
        // the flag is then cleared.
        if (PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), this.game.levelNumber, p, true)) {
            PrefWriter2.saveBoolean(PrefWriter.putAndAppend(e, "Last_Level_Number", this.game.levelIndex, "skip_Lev_Number_"), this.game.levelNumber, e, false);
            e.putString("Sheet_number", this.game.sheetNumber);
            e.apply();
        }

        // Fragments are cleared before the next screen is added so the finished level does not
        // stay below it.
        this.game.clearFragments();
        // The removed fragments and the new one use the same manager, so the new screen replaces
        // the finished level in R.id.fragment_place.
        FragmentManager windFm = this.game.getFragmentManager();
        FragmentTransaction windFt = windFm.beginTransaction();
        UiUtils.addFragment(windFt, R.id.fragment_place, null, 1);
    }

    @Override
    public final void onTick(long p1) {
    }

}
