/*
 * Runs when the win delay of an ImageLevelFragment ends. It saves a done marker in default
 * preferences and adds to the coin text while a per-level flag is still true. It then clears a
 * skip flag and stores the sheet number, and finally replaces the screen with a new fragment in
 * R.id.fragment_place. Every key is built from the fragment's levelNumber or doneLevelNumber, and
 * every view it changes belongs to that fragment.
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

public final class ImageLevelFinishTimer extends CountDownTimer {
    public final ImageLevelFragment screen;

    public ImageLevelFinishTimer(ImageLevelFragment createLevel3, long duration) {
        super(duration, 1000);
        this.screen = createLevel3;
    }

    @Override
    public final void onFinish() {
        ImageLevelFragment createLevel3 = this.screen;
        // If the fragment was removed while the timer ran, nothing is written and no fragment is
        // swapped, because getString below needs an attached fragment.
        if (!createLevel3.isAdded()) {
            return;
        }
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(createLevel3.f0());
        SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), createLevel3.doneLevelNumber, edit, "Level");
        // Reads a per-level flag that defaults to true. Inside the branch, the flag under
        // Level_Number_ plus levelNumber is written as false before the coins are updated.
        if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(edit, "Level_Number", createLevel3.doneLevelNumber, "Level_skip_"), createLevel3.levelNumber, edit, "", "Level_Number_"), createLevel3.levelNumber, defaultSharedPreferences, true)) {
            PrefWriter2.writeFlag(PrefixBuilder.start("Level_Number_"), createLevel3.levelNumber, edit, false);
            double amount = UiUtils.parseAmount(createLevel3.coinPlusText);
            double parseDouble = Double.parseDouble(createLevel3.getString(R.string.coin_rate));
            TextView coinText = createLevel3.coinPlusText;
            // The "###" pattern prints no fraction digits, so 45.5 would appear as 46 under
            // half-even rounding. The shown text is then stored under Coin_plus.
            AmountFormatter.showFormattedSum(amount, parseDouble, new DecimalFormat("###"), coinText);
            CoinPlusSaver.save(createLevel3.coinPlusText, edit, "Coin_plus");
            edit.apply();
        }
        // A separate check on skip_Lev_Number_ plus levelNumber, also defaulting to true. When it
        // is true, the flag is cleared and Sheet_number is set to sheetNumber ("4").
        if (PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), createLevel3.levelNumber, defaultSharedPreferences, true)) {
            PrefWriter2.writeFlag(PrefWriter.putAndAppend(edit, "Last_Level_Number", createLevel3.doneLevelNumber, "skip_Lev_Number_"), createLevel3.levelNumber, edit, false);
            edit.putString("Sheet_number", createLevel3.sheetNumber);
            edit.apply();
        }
        // Old fragments are removed before UiUtils adds the next one. Both steps run whichever
        // branches above ran.
        createLevel3.removeAllFragments();
        UiUtils.addFragment(new BackStackRecord(createLevel3.A()), R.id.fragment_place, null, 1);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
