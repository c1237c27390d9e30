/*
 * A one-shot countdown that acts only when it runs out: if its level fragment is still attached,
 * it marks the next level done in the default shared preferences and pays out coins behind a
 * per-level flag that defaults to true and is cleared once used. It then handles a second
 * per-level skip flag the same way and swaps the screen for the level list. Ticks are ignored, so
 * only the total duration matters.
 */
package app.quiz2;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.activity.PrefixBuilder;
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

public final class LevelCountdownTimer extends CountDownTimer {
    public final LevelFragment3 levelFragment;

    public LevelCountdownTimer(LevelFragment3 fragment, long time) {
        // The duration is the total time in milliseconds; the one-second interval only drives
        // onTick, which does nothing.
        super(time, 1000L);
        this.levelFragment = fragment;
    }

    @Override
    public final void onFinish() {
        LevelFragment3 fragment = this.levelFragment;
        int i = LevelFragment3.CONTAINER_INDEX;
        // The timer can outlive the fragment; without this guard, the preference and fragment
        // manager calls below would run on a detached fragment.
        if (!fragment.isAdded()) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fragment.f0());
        SharedPreferences.Editor editor = prefs.edit();
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), fragment.nextLevel, editor, "Level");
        if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(editor, "Level_Number", fragment.nextLevel, "Level_skip_"), fragment.backLevel, editor, "", "Level_Number_"), fragment.backLevel, prefs, true)) {
            PrefWriter2.setBoolean(PrefixBuilder.start("Level_Number_"), fragment.backLevel, editor, false);
            double coinPlus = UiUtils.parseAmount(fragment.coinPlusText);
            double coinRate = Double.parseDouble(fragment.getString(R.string.coin_rate));
            TextView coinPlusText = fragment.coinPlusText;
            // DecimalFormat "###" shows no fraction digits, so a result of 40.0 is written to the
            // coin text as "40".
            AmountFormatter.showFormattedSum(coinPlus, coinRate, new DecimalFormat("###"), coinPlusText);
            // The new coin text is stored under Coin_plus before apply(), so the level screen
            // reloads the updated balance.
            CoinPlusSaver.save(fragment.coinPlusText, editor, "Coin_plus");
            editor.apply();
        }
        // Same once-only pattern: the skip_Lev_Number_ flag for backLevel defaults to true and is
        // cleared along with storing Last_Level_Number and Sheet_number.
        if (PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), fragment.backLevel, prefs, true)) {
            PrefWriter2.setBoolean(PrefWriter.putAndAppend(editor, "Last_Level_Number", fragment.nextLevel, "skip_Lev_Number_"), fragment.backLevel, editor, false);
            editor.putString("Sheet_number", fragment.winCoins);
            editor.apply();
        }
        // Child fragments are removed before the level list is added into fragment_place, so the
        // finished level is not left underneath it.
        fragment.clearChildFragments();
        FragmentManager manager = fragment.A();
        UiUtils.addFragment(new androidx.fragment.app.a_2(manager), R.id.fragment_place, null, 1);
    }

    @Override
    public final void onTick(long j) {
    }
}
