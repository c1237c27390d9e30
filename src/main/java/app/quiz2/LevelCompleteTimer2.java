package app.quiz2;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.a_2;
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
 * Runs after a correct answer, then saves progress and moves to the level list.
 */
public final class LevelCompleteTimer2 extends CountDownTimer {

    public final QuizFragment fragment;

    public LevelCompleteTimer2(QuizFragment q, long count) {
        super(count, 1000);
        this.fragment = q;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        if (!fragment.isAdded()) {
            return;
        }
        SharedPreferences savedSpref = PreferenceManager.getDefaultSharedPreferences(fragment.f0());
        final SharedPreferences.Editor Sedit = savedSpref.edit();

        final StringBuilder levelDoneKey = PrefixBuilder.start("Level_done_");
        // Marks the next level as unlocked under the Level_done_ prefix.
        AmountFormatter.savePreference(levelDoneKey, fragment.nextLevelNumber, Sedit, "Level");
        // Stores nextLevelNumber as Level_Number and reads the Level_Number_ flag for this level,
        // which defaults to true, so the reward is paid only on the first completion.
        if (PrefBooleanReader.readPref(
                KeyBuilder.saveKey(
                        PrefWriter.putAndAppend(Sedit, "Level_Number", fragment.nextLevelNumber, "Level_skip_"),
                        fragment.levelNumber,
                        Sedit,
                        "",
                        "Level_Number_"),
                fragment.levelNumber,
                savedSpref,
                true)
        ) {
            // The flag is set to false before coins are added, so finishing this level again pays
            // nothing more.
            PrefWriter2.putBooleanKey(PrefixBuilder.start("Level_Number_"), fragment.levelNumber, Sedit, false);
            // The shown coin count plus the coin_rate reward is formatted with no decimals and
            // saved as Coin_plus.
            double coinPlus = UiUtils.readNumber(fragment.coin_plus);
            double coin_rate = Double.parseDouble(fragment.getString(R.string.coin_rate));
            AmountFormatter.showFormattedSum(coinPlus, coin_rate, new DecimalFormat("###"), fragment.coin_plus);
            CoinPlusSaver.save(fragment.coin_plus, Sedit, "Coin_plus");
            Sedit.apply();
        }
        // The skip_Lev_Number_ flag for this level also defaults to true; the first time through,
        // it records nextLevelNumber as Last_Level_Number and saves the sheet.
        if (PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), fragment.levelNumber, savedSpref, true)) {
            PrefWriter2.putBooleanKey(
                    PrefWriter.putAndAppend(Sedit, "Last_Level_Number", fragment.nextLevelNumber, "skip_Lev_Number_"),
                    fragment.levelNumber,
                    Sedit,
                    false);
            Sedit.putString("Sheet_number", fragment.sheetNumber);
            Sedit.apply();
        }
// remove current fragments and navigate to the next page
        fragment.removeAllFragments();
        // Clears the current fragments and then shows the level list.
        UiUtils.addFragment(new a_2(fragment.A()), R.id.fragment_place, null, 1);
    }
}
