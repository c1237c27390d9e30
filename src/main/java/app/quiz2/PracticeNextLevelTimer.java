/*
 * When the win delay ends, this marks the level as done, pays the coin reward only on the first
 * win of this level, and stores the last level and sheet only on the first pass. It then swaps in
 * the next-level screen. All writes go through one editor on the default preferences. Each
 * once-only gate is a boolean that defaults to true and is set false inside its own branch, so a
 * replay skips that branch.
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

/**
 * Win timer of level 100, the same steps as LevelCountdownTimer: marks the level done, pays
 * coin_rate the first time only, records the last level and sheet once, then shows the next-level
 * screen.
 */
public final class PracticeNextLevelTimer extends CountDownTimer {
    public final LevelFragment levelFragment;

    public PracticeNextLevelTimer(LevelFragment fragment, long time) {
        // Ticks every second, but onTick is empty, so only the total delay matters.
        super(time, 1000L);
        this.levelFragment = fragment;
    }

    @Override
    public final void onFinish() {
        LevelFragment fragment = this.levelFragment;
        // The timer can outlive the screen, and without this check the preference and resource
        // reads below would run on a detached fragment.
        if (!fragment.isAdded()) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fragment.f0());
        SharedPreferences.Editor editor = prefs.edit();
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), fragment.levelCode, editor, "Level");
        if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(editor, "Level_Number", fragment.levelCode, "Level_skip_"), fragment.levelNumber, editor, "", "Level_Number_"), fragment.levelNumber, prefs, true)) {
            // Cleared here so that a second win of the same level fails the check above and pays
            // nothing.
            PrefWriter2.setBoolean(PrefixBuilder.start("Level_Number_"), fragment.levelNumber, editor, false);
            double coinPlus = UiUtils.parseAmount(fragment.coinPlusText);
            double coinRate = Double.parseDouble(fragment.getString(R.string.coin_rate));
            TextView coinPlusText = fragment.coinPlusText;
            // The "###" pattern prints no fraction digits, so a result of 42.6 is shown as 43.
            AmountFormatter.showFormattedSum(coinPlus, coinRate, new DecimalFormat("###"), coinPlusText);
            // Takes the coin view after its text is updated, so the saved "Coin_plus" follows what
            // is now shown.
            CoinPlusSaver.save(fragment.coinPlusText, editor, "Coin_plus");
            editor.apply();
        }
        // saveKey applied the level keys; the coin writes above are kept only if this branch runs.
        if (PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), fragment.levelNumber, prefs, true)) {
            PrefWriter2.setBoolean(PrefWriter.putAndAppend(editor, "Last_Level_Number", fragment.levelCode, "skip_Lev_Number_"), fragment.levelNumber, editor, false);
            editor.putString("Sheet_number", fragment.sheetNumber);
            editor.apply();
        }
        fragment.clearFragments();
        FragmentManager manager = fragment.A();
        UiUtils.addFragment(new androidx.fragment.app.a_2(manager), R.id.fragment_place, null, 1);
    }

    @Override
    public final void onTick(long j) {
    }
}
