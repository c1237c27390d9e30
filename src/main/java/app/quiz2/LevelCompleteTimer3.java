/*
 * Waits out a set time, then marks the owning PuzzleFragment's level as done in the default shared
 * preferences and replaces its child fragments with a new one in R.id.fragment_place. Two stored
 * flags, each read with level_ID, decide whether the coin reward block and the skip block run; all
 * writes share one editor.
 */
package app.quiz2;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.CoinPlusSaver;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;
import androidx.activity.PrefixBuilder;

public final class LevelCompleteTimer3 extends CountDownTimer {
    public final PuzzleFragment owner;

    public LevelCompleteTimer3(PuzzleFragment owner, long millis) {
        // Ticks come every 1000 ms, but onTick is empty, so only the total millis matters.
        super(millis, 1000);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Do nothing
    }

    @Override
    public void onFinish() {
        // Return early if the fragment is detached, before any preference writes or fragment
        // transactions.
        if (!owner.isAdded()) {
            return;
        }
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(owner.f0());
        SharedPreferences.Editor editor111 = sharedPref.edit();

        StringBuilder builder3 = PrefixBuilder.start("Level_done_");
        AmountFormatter.savePreference(builder3, owner.Done_level_ID, editor111, "Level");

// ** " Level_Number_" + Level_ID Run this line for Level up line:

        StringBuilder builder = PrefWriter.putAndAppend(editor111, "Level_Number", owner.Done_level_ID, "Level_skip_");

        StringBuilder keySaveNumber = KeyBuilder.saveKey(builder, owner.level_ID, editor111, "", "Level_Number_");
        // This flag is keyed by the Level_Number_ prefix and level_ID. When it is true, the block
        // below later passes false under that same prefix and level_ID.
        boolean value = PrefBooleanReader.readPref(keySaveNumber, owner.level_ID, sharedPref, true);

        if (value) {
            StringBuilder builder2 = PrefixBuilder.start("Level_Number_");
            PrefWriter2.write(builder2, owner.level_ID, editor111, false);

            double sumCoin = UiUtils.parseAmount(owner.COinPlus_view);
            // Double.parseDouble throws NumberFormatException if coin_rate is not numeric, which
            // ends onFinish before the fragment swap.
            double coincalculation = Double.parseDouble(owner.getString(R.string.coin_rate));
            TextView coinView = owner.COinPlus_view;
            // The pattern ### prints no fraction digits, and DecimalFormat rounds half-even, so
            // 12.6 shows as 13 and 12.5 as 12.
            DecimalFormat decimalFormat = new DecimalFormat("###");
            AmountFormatter.showFormattedSum(sumCoin, coincalculation, decimalFormat, coinView);
            CoinPlusSaver.save(owner.COinPlus_view, editor111, "Coin_plus");
            editor111.apply();
        }

        // A second flag, keyed by skip_Lev_Number_ and level_ID. When it is true, the last level
        // number and Sheet_number are stored and false is passed for the flag.
        boolean skiplevel = PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), owner.level_ID, sharedPref, true);
        if (skiplevel) {
            StringBuilder builder_L_Skip = PrefWriter.putAndAppend(editor111, "Last_Level_Number", owner.Done_level_ID, "skip_Lev_Number_");
            PrefWriter2.write(builder_L_Skip, owner.level_ID, editor111, false);

            editor111.putString("Sheet_number", owner.Sheet_number);
            editor111.apply();
        }

        // (Level level screen view)
        owner.removeChildFragments();
        FragmentManager manager = owner.A();
        UiUtils.addFragment(new a_2(manager), R.id.fragment_place, null, 1);
    }
}
