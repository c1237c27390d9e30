/*
 * Same level-completion flow as the keypad timer, but driven by a LevelFragment and its
 * nextLevelNumber, levelNumber, coinText and sheetNumber fields. After the delay it queues
 * progress writes on one editor. It adds coins only when the Level_Number_ flag for levelNumber
 * reads true, and saves the sheet number only when the skip_Lev_Number_ flag does. Finally it
 * clears the fragments and starts a new transaction into fragment_place.
 */
package app.level5;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.CoinPlusSaver;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;
import app.coin.AmountFormatter;
import app.coin.UiUtils;

public final class WinCountdown extends CountDownTimer {
    public final LevelFragment levelFragment;

    @Override
    public final void onFinish() {
        LevelFragment levelFragment = this.levelFragment;
        int dummyIndex = LevelFragment.DEFAULT_INDEX;
        // Skips every write and the navigation if the fragment has already left its host, since
        // the timer keeps running independently of the fragment's lifecycle.
        if (!levelFragment.isAdded()) {
            return;
        }
        Context context = levelFragment.f0();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), levelFragment.nextLevelNumber, editor, "Level");
        StringBuilder lastLevelNumber = PrefWriter.putAndAppend(editor, "Level_Number", levelFragment.nextLevelNumber, "Level_skip_");
        StringBuilder levelNumberKey = KeyBuilder.saveKey(lastLevelNumber, levelFragment.levelNumber, editor, "", "Level_Number_");
        // The check uses committed preferences, so the entries queued just above count only once
        // an apply() below has run.
        boolean level_Number_true = PrefBooleanReader.readPref(levelNumberKey, levelFragment.levelNumber, sharedPreferences, true);
        if (level_Number_true) {
            PrefWriter2.putFlag(PrefixBuilder.start("Level_Number_"), levelFragment.levelNumber, editor, false);
            double coin_plus = UiUtils.parseAmount(levelFragment.coinText);
            String coin_rate = levelFragment.I(R.string.coin_rate);
            // A coin_rate resource that is not numeric throws NumberFormatException here, before
            // anything is applied.
            double coin_rate_double = Double.parseDouble(coin_rate);
            final TextView textView = levelFragment.coinText;
            // With ### the displayed coin total has no decimals; for example 7.6 prints as 8.
            DecimalFormat numberFormat = new DecimalFormat("###");
            AmountFormatter.showFormattedSum(coin_plus, coin_rate_double, numberFormat, textView);
            CoinPlusSaver.save(levelFragment.coinText, editor, "Coin_plus");
            editor.apply();
        }
        boolean skip_Lev_Number_true = PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), levelFragment.levelNumber, sharedPreferences, true);
        // The sheet number is saved only in this branch, and this apply() also commits any earlier
        // entries still pending on the shared editor.
        if (skip_Lev_Number_true) {
            StringBuilder skip_Lev_Number_true_key = PrefWriter.putAndAppend(editor, "Last_Level_Number", levelFragment.nextLevelNumber, "skip_Lev_Number_");
            PrefWriter2.putFlag(skip_Lev_Number_true_key, levelFragment.levelNumber, editor, false);
            String sheet_number = "Sheet_number";
            editor.putString(sheet_number, levelFragment.sheetNumber);
            editor.apply();
        }
        // Fragment replacement happens on every finish that passes the isAdded check, whichever
        // branches ran.
        levelFragment.removeAllFragments();
        a0_2 fragmentManager = levelFragment.A();
        a_2 transaction = new a_2(fragmentManager);
        UiUtils.addFragment(transaction, R.id.fragment_place, null, 1);
    }

    public WinCountdown(LevelFragment fragment, long millis) {
        // Ticks fire every second but onTick does nothing.
        super(millis, 1000L);
        this.levelFragment = fragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
