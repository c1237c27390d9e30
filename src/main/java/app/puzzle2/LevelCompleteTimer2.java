/*
 * Runs when a level's win delay ends. It stores level keys built from the Level_done_, Level_skip_
 * and Level_Number_ prefixes, pays the coin reward once per level, saves skip progress and the
 * sheet once, then clears the fragment container and places a new fragment. Both once-only
 * branches check a per-level flag and write it false, so a replay pays nothing. Every edit shares
 * one Editor, so earlier puts are written by whichever apply runs first.
 */
package app.puzzle2;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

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

public final class LevelCompleteTimer2 extends CountDownTimer {

    public final PuzzleFragment2 fragment;
    public LevelCompleteTimer2(PuzzleFragment2 fragment, long millis)
    {
        super(millis, 1000L);
        this.fragment = fragment;
    }

    @Override
    public final void onFinish() {

        PuzzleFragment2 puzzleFragment = this.fragment;
        // The timer can finish after the user has left; a detached fragment cannot resolve
        // strings, so nothing is done then.
        if (!puzzleFragment.isAdded()) {
            return;
        }
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(puzzleFragment.f0());
        final SharedPreferences.Editor edit = sharedPreferences.edit();
        AmountFormatter.savePreference(new StringBuilder().append("Level_done_"), puzzleFragment.Level_number, edit, "Level");
        StringBuilder skipKey = PrefWriter.putAndAppend(edit, "Level_Number", puzzleFragment.Level_number, "Level_skip_");
        StringBuilder levelNumberKey = KeyBuilder.saveKey(skipKey, puzzleFragment.iLevel, edit, "", "Level_Number_");
        boolean isClicked = PrefBooleanReader.readPref(levelNumberKey, puzzleFragment.iLevel, sharedPreferences, true);
        // coins are awarded only the first time this level is completed
        if(isClicked)
        {
            PrefWriter2.putFlag(new StringBuilder().append("Level_Number_"), puzzleFragment.iLevel, edit, false);
            // A non-numeric coin_rate makes Double.parseDouble throw NumberFormatException.
            double coinPlusNumber = UiUtils.parseAmount(puzzleFragment.coin_plus);
            double coinAdd = Double.parseDouble(puzzleFragment.getString(R.string.coin_rate));
            TextView coinTextView = puzzleFragment.coin_plus;
            // DecimalFormat "###" prints whole numbers only, so a sum of 50.0 is shown as 50.
            AmountFormatter.showFormattedSum(coinPlusNumber, coinAdd, new DecimalFormat("###"), coinTextView);
            // onCreateView reads Coin_plus back to fill coin_plus when the next level opens.
            CoinPlusSaver.save(puzzleFragment.coin_plus, edit, "Coin_plus");
            edit.apply();
        }
        // A separate flag under skip_Lev_Number_ for iLevel guards saving Last_Level_Number and
        // Sheet_number.
        final boolean isClicked2 = PrefBooleanReader.readPref(new StringBuilder().append("skip_Lev_Number_"), puzzleFragment.iLevel, sharedPreferences, true);
        if(isClicked2)
        {
            PrefWriter2.putFlag(PrefWriter.putAndAppend(edit, "Last_Level_Number", puzzleFragment.Level_number, "skip_Lev_Number_"), puzzleFragment.iLevel, edit, false);
            edit.putString("Sheet_number", puzzleFragment.sheetNumber);
            edit.apply();
        }
        // Earlier fragments are removed first so they do not stay alongside the one added into
        // fragment_place.
        puzzleFragment.removeAllFragments();

        FragmentManager fragmentManager = puzzleFragment.A();
        UiUtils.addFragment(fragmentManager.beginTransaction(), R.id.fragment_place, null, 1);
    }

    @Override
    public void onTick(long l) {
        //do nothing
    }
}
