/*
 * Finishes a solved PuzzleFragment question after a delay, following the same steps as
 * ImageLevelDoneTimer. It records progress, grants the coins once per level, then clears the
 * fragments and adds a new one to fragment_place. secondaryCode fills the role nextLevelNumber has
 * for the image question: it is stored as the done level, as Level_Number and as
 * Last_Level_Number.
 */
package app.level5;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.CoinPlusSaver;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

public final class ThreeImageLevelDoneTimer extends CountDownTimer {
    public final PuzzleFragment puzzleFragment;

    public ThreeImageLevelDoneTimer(PuzzleFragment puzzleFragment, long l) {
        // Ticks every 1000 ms with an empty onTick, so only the finish matters.
        super(l,1000);
        this.puzzleFragment = puzzleFragment;
    }

    public void onTick(long millisUntilFinished) {
    }

    public void onFinish() {
        // Skips all work if the user left the puzzle while the countdown ran and the fragment is
        // no longer added.
        if (!puzzleFragment.isAdded()) {
            return;
        }
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(puzzleFragment.f0());
        final SharedPreferences.Editor editor = sp.edit();
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), puzzleFragment.secondaryCode, editor, "Level");

        final StringBuilder levelKey = KeyBuilder.saveKey(PrefWriter.putAndAppend(editor, "Level_Number", puzzleFragment.secondaryCode, "Level_skip_"), puzzleFragment.levelNumber, editor, "", "Level_Number_");
        // The flag is read with default true for this levelNumber, so the reward applies when
        // nothing is stored; the branch writes false under a Level_Number_ key.
        boolean zero = PrefBooleanReader.readPref(levelKey, puzzleFragment.levelNumber, sp, true);
        if (zero) {
            PrefWriter2.write(PrefixBuilder.start("Level_Number_"),puzzleFragment.levelNumber, editor ,false);
            double coinPlus1 = UiUtils.parseAmount(puzzleFragment.coinPlusText);
            final TextView coinText = puzzleFragment.coinPlusText ;
            double coinRate = Double.parseDouble(puzzleFragment.I(R.string.coin_rate));
            // The current amount and coin_rate are formatted with "###", so 42.0 prints as 42,
            // before being saved as Coin_plus.
            AmountFormatter.showFormattedSum(coinPlus1, coinRate, new DecimalFormat("###"), coinText);
            CoinPlusSaver.save(puzzleFragment.coinPlusText, editor, "Coin_plus");
            editor.apply();
        }

        // The skip flag is also read with default true; when set, this stores secondaryCode as
        // Last_Level_Number, the skip flag for levelNumber and sheetNumber.
        boolean skipPref = PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), puzzleFragment.levelNumber, sp, true);
        if (skipPref) {
            StringBuilder levelNumKey = PrefWriter.putAndAppend( editor,"Last_Level_Number", puzzleFragment.secondaryCode, "skip_Lev_Number_");
            PrefWriter2.write(levelNumKey , puzzleFragment.levelNumber, editor, false);
            editor.putString("Sheet_number", puzzleFragment.sheetNumber);
            editor.apply();
        }
        // The puzzle's fragments are cleared before the next fragment is added, so the puzzle does
        // not stay underneath.
        puzzleFragment.clearFragments();
        FragmentManager fragmentManager = puzzleFragment.A();
        a_2 transaction = new a_2(fragmentManager);
        UiUtils.addFragment(transaction, R.id.fragment_place, null, 1);
    }
}
