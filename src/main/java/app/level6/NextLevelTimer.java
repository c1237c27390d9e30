/*
 * Does for SpotDifferenceFragment2 what CorrectAnswerTimer3 does for the keypad level: after the
 * delay it stages progress and coin writes for that fragment's levelNumberKey and levelId on one
 * editor, applies them in two conditional branches, then clears the fragment manager and adds a
 * new fragment at R.id.fragment_place.
 */
package app.level6;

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
 * CountDownTimer that, when finished, saves the level's progress and
 * coin reward, then clears the fragments and adds a new one.
 */
public final class NextLevelTimer extends CountDownTimer {

    public final SpotDifferenceFragment2 fragment;

    /**
     * Ticks every 1000 ms, but onTick is empty; only the total delay matters.
     */
    public NextLevelTimer(SpotDifferenceFragment2 fragment, long millis) {
        super(millis, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Stops without saving if the fragment was detached during the wait, since getString below
        // needs an attached fragment.
        if (!this.fragment.isAdded()) {
            return;
        }
        // All reads and writes go through one editor; KeyBuilder.saveKey applies the level keys,
        // the applies inside the branches the rest.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.fragment.f0());
        SharedPreferences.Editor edit = prefs.edit();

        // Mark current level as done
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), fragment.levelNumberKey, edit, "Level");

        StringBuilder skipKey = KeyBuilder.saveKey(PrefWriter.putAndAppend(edit, "Level_Number", fragment.levelNumberKey, "Level_skip_"), fragment.levelId, edit, "", "Level_Number_");
        // readPref goes through prefs, so it sees only values already applied, not edits staged on
        // this editor above.
        boolean skipped = PrefBooleanReader.readPref(skipKey, fragment.levelId, prefs, true);
        if (skipped) {
            PrefWriter2.writeFlag(PrefixBuilder.start("Level_Number_"), fragment.levelId, edit, false);

            double currentCoins = UiUtils.parseAmount(fragment.coinPlusText);
            double reward = Double.parseDouble(fragment.getString(R.string.coin_rate));
            TextView coinView = fragment.coinPlusText;
            // Whole-number pattern with no grouping: a sum of 120.0 prints as 120.
            DecimalFormat format = new DecimalFormat("###");
            AmountFormatter.showFormattedSum(currentCoins, reward, format, coinView);

            // Save new coin balance
            CoinPlusSaver.save(fragment.coinPlusText, edit, "Coin_plus");
            edit.apply();
        }

        StringBuilder lastKey = PrefixBuilder.start("skip_Lev_Number_");
        // Evaluated whether or not the coin branch ran.
        boolean advancedWithoutSkip = PrefBooleanReader.readPref(lastKey, fragment.levelId, prefs, true);
        if (advancedWithoutSkip) {
            // Update last level number and reset the flag
            PrefWriter2.writeFlag(PrefWriter.putAndAppend(edit, "Last_Level_Number", fragment.levelNumberKey, "skip_Lev_Number_"), fragment.levelId, edit, false);

            // Persist sheet number
            edit.putString("Sheet_number", fragment.sheetNumber);
            // Commits this branch's writes and anything else still pending on the shared editor.
            edit.apply();
        }

        // Navigation happens on every attached finish, including when neither branch saved
        // anything.
        this.fragment.clearFragments();
        FragmentManager fm = this.fragment.A();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fm);
        UiUtils.addFragment(transaction, R.id.fragment_place, null, 1);
    }
}
