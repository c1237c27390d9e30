/*
 * Runs the reward and navigation step after a correct answer in QuestionFragment4. When the
 * countdown ends it records the level's completion keys in the default shared preferences, and it
 * credits coins and updates skip flags when the matching flags are still true. It then clears the
 * fragment container and adds the next fragment. All the data it uses comes from the public fields
 * of the fragment it was built with.
 */
package app.level2;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.CoinPlusSaver;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

public final class LevelDoneTimer extends CountDownTimer {
    public final QuestionFragment4 fragment;

    @Override
    public void onTick(long millisUntilFinished) {
    }

    public LevelDoneTimer(QuestionFragment4 fragment, long millisInFuture) {
        // Ticks every 1000 ms, but onTick does nothing, so the caller's delay is only a wait
        // before onFinish.
        super(millisInFuture, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        // The wait can outlast the screen; if the fragment is no longer added, nothing is written
        // and no navigation happens.
        if (!fragment.isAdded()) {
            return;
        }
        SharedPreferences user     = PreferenceManager.getDefaultSharedPreferences(fragment.f0());
        SharedPreferences.Editor d = user.edit();
        
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), fragment.currentLevelId, d, "Level");
        StringBuilder creationKey = PrefWriter.putAndAppend(d, "Level_Number", fragment.currentLevelId, "Level_skip_");
        creationKey = KeyBuilder.saveKey(creationKey, fragment.backLevelNumber, d, "", "Level_Number_");
        // Both flag reads default to true, so a level with no stored flag takes this branch.
        // Writing false under the "Level_Number_" prefix for backLevelNumber ties the coin reward
        // to the flag still being true.
        if (PrefBooleanReader.readPref(creationKey, fragment.backLevelNumber, user, true)) {
            StringBuilder coinRateBuilder = PrefixBuilder.start("Level_Number_");
            PrefWriter2.saveBoolean(coinRateBuilder, fragment.backLevelNumber, d, false);
            double currentCoins = UiUtils.parseAmount(fragment.coinPlusView);
            double addition = Double.parseDouble(fragment.I(R.string.coin_rate));
            DecimalFormat df = new DecimalFormat("###");
            // The new total is the shown coins plus the coin_rate value, formatted with "###",
            // which prints no fraction or grouping: 120 plus a rate of 10 gives "130".
            AmountFormatter.showFormattedSum(currentCoins, addition, df, fragment.coinPlusView);
            CoinPlusSaver.save(fragment.coinPlusView, d, "Coin_plus");
            d.apply();
        }
        // Uses the same editor d as above, so this second apply also commits anything still
        // pending in it.
        if (PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), fragment.backLevelNumber, user, true)) {
            StringBuilder s = PrefWriter.putAndAppend(d, "Last_Level_Number", fragment.currentLevelId, "skip_Lev_Number_");
            PrefWriter2.saveBoolean(s, fragment.backLevelNumber, d, false);
            d.putString("Sheet_number", fragment.sheetNumber);
            d.apply();
        }
        // Mirrors the level list button: every fragment is removed before a new one is added to
        // fragment_place with a null tag.
        fragment.clearFragments();
        FragmentManager nextFragmentManager = fragment.A();
        BackStackRecord transaction = new BackStackRecord(nextFragmentManager);
        int container = R.id.fragment_place;
        String tag = null;
        UiUtils.addFragment(transaction, container, tag, 1);
    }
}
