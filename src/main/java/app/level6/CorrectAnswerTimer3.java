/*
 * Waits out a delay after a correct answer, then saves progress and shows a fresh fragment. All
 * work is in onFinish: it reads LevelFragment3's public key fields, coin label and resources,
 * stages writes on one SharedPreferences editor that two conditional branches apply, then clears
 * the fragment manager and adds a new fragment at R.id.fragment_place.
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
 * CountDownTimer used after a correct answer in level 69.
 * Saves progress and advances to the next level.
 */
public final class CorrectAnswerTimer3 extends CountDownTimer {

    public final LevelFragment3 fragment;

    public CorrectAnswerTimer3(LevelFragment3 fragment, long millis) {
        // onTick is empty, so the 1000 ms interval does nothing and millis alone sets when
        // onFinish runs.
        super(millis, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Fragment.getString throws IllegalStateException once the fragment is detached, so a
        // timer that outlives its fragment stops here without saving.
        if (!this.fragment.isAdded()) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.fragment.f0());
        SharedPreferences.Editor edit = prefs.edit();
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), fragment.nextLevelKey, edit, "Level");
        // Calls run inner first: putAndAppend, then saveKey, then readPref; with the default
        // LevelFragment3 keys "70" goes to the Level_Number call and "69" to the rest. readPref
        // reads through prefs, so it cannot see edits staged but not yet applied.
        boolean flag = PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(edit, "Level_Number", fragment.nextLevelKey, "Level_skip_"), fragment.levelKey, edit, "", "Level_Number_"), fragment.levelKey, prefs, true);
        if (flag) {
            PrefWriter2.writeFlag(PrefixBuilder.start("Level_Number_"), fragment.levelKey, edit, false);
            double coinBefore = UiUtils.parseAmount(fragment.coinPlusText);
            double rate = Double.parseDouble(fragment.getString(R.string.coin_rate));
            TextView coinPlusTextView = fragment.coinPlusText;
            DecimalFormat format = new DecimalFormat("###");
            AmountFormatter.showFormattedSum(coinBefore, rate, format, coinPlusTextView);
            CoinPlusSaver.save(fragment.coinPlusText, edit, "Coin_plus");
            edit.apply();
        }
        // Reuses the same editor, so this apply also writes anything staged above that no earlier
        // apply wrote.
        boolean isSkip = PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), fragment.levelKey, prefs, true);
        if (isSkip) {
            PrefWriter2.writeFlag(PrefWriter.putAndAppend(edit, "Last_Level_Number", fragment.nextLevelKey, "skip_Lev_Number_"), fragment.levelKey, edit, false);
            edit.putString("Sheet_number", fragment.sheetNumber);
            edit.apply();
        }
        fragment.clearFragments();
        FragmentManager manager = fragment.A();
        UiUtils.addFragment(new androidx.fragment.app.a_2(manager), R.id.fragment_place, null, 1);
    }
}
