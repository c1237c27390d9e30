/*
 * Runs once after the win delay that ImageSubmitFragment passes in, then moves the game on.
 * onFinish stages every write on one preferences editor. It pays the coin_rate reward and records
 * the last level only while their first-time flags are still unset. It then clears the fragments
 * and adds the next screen to fragment_place. It reads levelNumber, nextLevelNumber, sheetNumber
 * and coinPlusText from the fragment, so these must be set before the timer starts.
 */
package app.level6;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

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
 * Win timer of level 64 (ImageSubmitFragment), written like CorrectAnswerTimer3: saves progress,
 * pays the coin reward the first time only, and then shows the next-level screen.
 */
public final class LevelFinishTimer2 extends CountDownTimer {

    public final ImageSubmitFragment fragment;

    public LevelFinishTimer2(ImageSubmitFragment fragment, long millis) {
        // Delay is the parsed time_count_win value; only onFinish acts.
        super(millis, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // A fragment that is detached when the delay ends has no context or resources, so
        // getString and the manager calls below would fail; in that case the timer does nothing.
        if (!this.fragment.isAdded()) {
            return;
        }
        // Every write below goes through this one editor, so each apply in a branch commits all
        // changes staged up to that point, including those from earlier steps.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.fragment.f0());
        SharedPreferences.Editor edit = prefs.edit();
        // The done entry is stored under the next level, marking level 65 as reachable.
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), fragment.nextLevelNumber, edit, "Level");
        // Defaults to true, so the coin_rate reward is added only the first time level 64 is
        // solved; the flag is then set false.
        boolean flag = PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(edit, "Level_Number", fragment.nextLevelNumber, "Level_skip_"), fragment.levelNumber, edit, "", "Level_Number_"), fragment.levelNumber, prefs, true);
        if (flag) {
            PrefWriter2.writeFlag(PrefixBuilder.start("Level_Number_"), fragment.levelNumber, edit, false);
            // Example with made-up values: if coinPlusText shows 40 and coin_rate is 5, both
            // numbers go to showFormattedSum with a "###" pattern, which prints whole numbers
            // without grouping, so a result of 45.0 would appear as "45".
            double coinBefore = UiUtils.parseAmount(fragment.coinPlusText);
            double rate = Double.parseDouble(fragment.getString(R.string.coin_rate));
            AmountFormatter.showFormattedSum(coinBefore, rate, new DecimalFormat("###"), fragment.coinPlusText);
            // Coin_plus is the key that the level screens read back into their coin views when
            // they are created.
            CoinPlusSaver.save(fragment.coinPlusText, edit, "Coin_plus");
            edit.apply();
        }
        // Also defaults to true; it records the last level and the sheet once.
        boolean isSkip = PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), fragment.levelNumber, prefs, true);
        if (isSkip) {
            PrefWriter2.writeFlag(PrefWriter.putAndAppend(edit, "Last_Level_Number", fragment.nextLevelNumber, "skip_Lev_Number_"), fragment.levelNumber, edit, false);
            // The sheet recorded is the fragment's sheetNumber, the list page of the level just
            // finished.
            edit.putString("Sheet_number", fragment.sheetNumber);
            edit.apply();
        }
        // Old fragments are removed before the next screen is added to fragment_place.
        fragment.removeAllFragments();
        FragmentManager manager = fragment.A();
        UiUtils.addFragment(new androidx.fragment.app.a_2(manager), R.id.fragment_place, null, 1);
    }
}
