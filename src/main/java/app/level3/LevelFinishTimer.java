/*
 * Completes a LevelFragment level when the given delay ends. It saves a done marker and adds to
 * the coin text while a per-level flag is still true. It then clears a skip flag and stores
 * Sheet_number, and finally swaps the screen using clearFragments and UiUtils.addFragment.
 * skipLevelNumber goes where a finished level number is stored, backLevelNumber forms the flag
 * keys, and answerNumber becomes the Sheet_number value.
 */
package app.level3;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.CoinPlusSaver;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

public final class LevelFinishTimer extends CountDownTimer {
    public final LevelFragment screen;

    public LevelFinishTimer(LevelFragment createLevel2, long duration) {
        super(duration, 1000);
        this.screen = createLevel2;
    }

    @Override
    public final void onFinish() {
        LevelFragment createLevel2 = this.screen;
        int placeholder = LevelFragment.placeholder;
        // An unattached fragment gets no preference writes and no fragment swap, because getString
        // below needs it attached.
        if (!createLevel2.isAdded()) {
            return;
        }
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(createLevel2.f0());
        SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), createLevel2.skipLevelNumber, edit, "Level");
        // The flag key ends in backLevelNumber and defaults to true. Inside the branch,
        // Level_Number_ plus backLevelNumber is written as false before the coin text changes.
        if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(edit, "Level_Number", createLevel2.skipLevelNumber, "Level_skip_"), createLevel2.backLevelNumber, edit, "", "Level_Number_"), createLevel2.backLevelNumber, defaultSharedPreferences, true)) {
            PrefWriter2.writeFlag(PrefixBuilder.start("Level_Number_"), createLevel2.backLevelNumber, edit, false);
            double amount = UiUtils.parseAmount(createLevel2.coinPlusText);
            double parseDouble = Double.parseDouble(createLevel2.getString(R.string.coin_rate));
            TextView coinText = createLevel2.coinPlusText;
            // "###" prints no fraction digits, so 12.5 would show as 12 under half-even rounding.
            // That text, not a number, is what CoinPlusSaver stores under Coin_plus.
            AmountFormatter.showFormattedSum(amount, parseDouble, new DecimalFormat("###"), coinText);
            CoinPlusSaver.save(createLevel2.coinPlusText, edit, "Coin_plus");
            edit.apply();
        }
        // Independent of the coin branch: when skip_Lev_Number_ plus backLevelNumber reads true
        // (the default), the flag is written false and Sheet_number becomes answerNumber.
        if (PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), createLevel2.backLevelNumber, defaultSharedPreferences, true)) {
            PrefWriter2.writeFlag(PrefWriter.putAndAppend(edit, "Last_Level_Number", createLevel2.skipLevelNumber, "skip_Lev_Number_"), createLevel2.backLevelNumber, edit, false);
            edit.putString("Sheet_number", createLevel2.answerNumber);
            edit.apply();
        }
        // The screen swap runs whether or not either branch ran. The old fragments are cleared
        // first, so the finished level does not stay beneath the new one.
        createLevel2.clearFragments();
        UiUtils.addFragment(new BackStackRecord(createLevel2.A()), R.id.fragment_place, null, 1);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
