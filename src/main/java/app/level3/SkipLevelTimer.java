/*
 * Completes a level skip for a FourTextLevelFragment after a delay. When the countdown ends and
 * the fragment is still added, it stores the done level. Guarded by the "Level_Number_" flag for
 * levelNumber, it updates coinPlusText from its balance and R.string.coin_rate and saves that text
 * as "Coin_plus". Guarded by the "skip_Lev_Number_" flag, it advances the last level and
 * "Sheet_number". It then removes all fragments and adds new content at R.id.fragment_place.
 */
package app.level3;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.fragment.app.CoinPlusSaver;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

public final class SkipLevelTimer extends CountDownTimer {
    public final FourTextLevelFragment fragment;

    public SkipLevelTimer(FourTextLevelFragment fragment, long l) {
        // Ticks every second with an empty onTick, so only the total delay matters.
        super(l, 1000L);
        this.fragment = fragment;
    }

    @Override
    public final void onFinish() {
        FourTextLevelFragment levelFragment = this.fragment;
        int zeroIndex = FourTextLevelFragment.ZERO_INDEX;
        // A fragment that is no longer added gets no preference writes and no fragment changes.
        if (!levelFragment.isAdded()) {
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(levelFragment.f0());
        SharedPreferences.Editor editor = preferences.edit();
        AmountFormatter.savePreference(androidx.activity.PrefixBuilder.start("Level_done_"), this.fragment.doneLevelNumber, editor, "Level");
        // Java evaluates the nested putAndAppend and saveKey calls before readPref, so their work
        // through editor runs whether or not this branch is taken.
        if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(editor, "Level_Number", this.fragment.doneLevelNumber, "Level_skip_"), this.fragment.levelNumber, editor, "", "Level_Number_"), this.fragment.levelNumber, preferences, true)) {
            // Setting the flag to false means a second finish for the same levelNumber leaves the
            // coin text unchanged.
            PrefWriter2.saveBoolean(androidx.activity.PrefixBuilder.start("Level_Number_"), this.fragment.levelNumber, editor, false);
            double coins = UiUtils.parseAmount(this.fragment.coinPlusText);
            double coinRate = Double.parseDouble(this.fragment.I(R.string.coin_rate));
            TextView coinView = this.fragment.coinPlusText;
            // DecimalFormat("###") prints no decimals and no grouping, so 12.6 shows as "13".
            AmountFormatter.showFormattedSum(coins, coinRate, new DecimalFormat("###"), coinView);
            CoinPlusSaver.save(this.fragment.coinPlusText, editor, "Coin_plus");
            editor.apply();
        }

        // Last-level and sheet progress move forward only while the skip flag for this level is
        // still true.
        if (PrefBooleanReader.readPref(androidx.activity.PrefixBuilder.start("skip_Lev_Number_"), this.fragment.levelNumber, preferences, true)) {
            PrefWriter2.saveBoolean(PrefWriter.putAndAppend(editor, "Last_Level_Number", this.fragment.doneLevelNumber, "skip_Lev_Number_"), this.fragment.levelNumber, editor, false);
            editor.putString("Sheet_number", this.fragment.sheetNumber);
            editor.apply();
        }

        // Existing fragments are removed before the new one is added at R.id.fragment_place.
        this.fragment.removeAllFragments();
        androidx.fragment.app.a0_2 fragmentManager = this.fragment.A();
        UiUtils.addFragment(new androidx.fragment.app.a_2(fragmentManager), R.id.fragment_place, null, 1);
    }

    @Override
    public final void onTick(long l) {
    }
}
