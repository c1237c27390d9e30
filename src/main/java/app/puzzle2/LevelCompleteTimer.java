/*
 * Runs the level-completion step when the countdown after a correct answer ends. It writes
 * progress keys for the owning SpotDifferenceFragment's levels into default shared preferences
 * through one shared editor, which is applied inside each branch. It may also raise and save the
 * coin count shown in the fragment's coinPlusText. It then clears the parent fragment manager and
 * adds a new fragment into fragment_place.
 */
package app.puzzle2;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.CoinPlusSaver;

import com.norvozo.brainteaser.R;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;

import java.text.DecimalFormat;
import app.fragments.PrefWriter2;

public final class LevelCompleteTimer extends CountDownTimer {
    public final SpotDifferenceFragment fragment;

    public LevelCompleteTimer(SpotDifferenceFragment fragment, long milliseconds) {
        // Ticks every 1000 ms, but onTick is empty, so only the end of the countdown matters.
        super(milliseconds, 1000);

        this.fragment = fragment;
    }

    @Override
    public void onTick(long l) {
    }

    @Override
    public void onFinish() {
        // The countdown can end after the fragment has left its activity; requireContext and
        // getParentFragmentManager would then throw, so nothing runs.
        if (!fragment.isAdded()) {
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(fragment.requireContext());
        SharedPreferences.Editor editor = preferences.edit();

        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), fragment.nextLevel, editor, "Level");

        // The helper chain writes keys through the editor and also yields the condition, so the
        // coin award below runs only when it returns true.
        if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(editor, "Level_Number", fragment.nextLevel, "Level_skip_"), fragment.currentLevel, editor, "", "Level_Number_"), fragment.currentLevel, preferences, true)) {
            PrefWriter2.putFlag(PrefixBuilder.start("Level_Number_"), fragment.currentLevel, editor, false);

            double coins = UiUtils.parseAmount(fragment.coinPlusText);
            // The coin_rate resource is parsed as a double and combined with the parsed coin text;
            // the pattern "###" shows the result with no fraction digits.
            double coinRate = Double.parseDouble(fragment.getString(R.string.coin_rate));

            AmountFormatter.showFormattedSum(coins, coinRate, new DecimalFormat("###"), fragment.coinPlusText);

            CoinPlusSaver.save(fragment.coinPlusText, editor, "Coin_plus");
            editor.apply();
        }

        if (PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), fragment.currentLevel, preferences, true)) {
            PrefWriter2.putFlag(PrefWriter.putAndAppend(editor, "Last_Level_Number", fragment.nextLevel, "skip_Lev_Number_"), fragment.currentLevel, editor, false);
            editor.putString("Sheet_number", fragment.sheetNumber);
            editor.apply();
        }

        // Every fragment in the parent manager is removed before the next one is added, so the
        // finished level does not stay underneath.
        fragment.clearFragments();

        FragmentManager manager = fragment.getParentFragmentManager();
        UiUtils.addFragment(new androidx.fragment.app.a_2(manager), R.id.fragment_place, null, 1);
    }
}
