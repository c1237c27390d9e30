/*
 * Finishes a solved QuestionFragment2 level when its countdown ends. It records the level as done
 * and pays the coin reward the first time the Level_Number_ flag for levelNumber reads true. It
 * saves sheetNumber as Sheet_number while the skip_Lev_Number_ flag reads true, and then shows the
 * level list. QuestionFragment2 starts at most one of these per view, through winTimerReady.
 */
package app.level7;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.CoinPlusSaver;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.PrefBooleanReader;
import app.fragments.KeyBuilder;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

public final class WinLevelTimer extends CountDownTimer {

    public final QuestionFragment2 owner;

    public WinLevelTimer(QuestionFragment2 owner, long totalMillis) {
        // totalMillis is the parsed time_count_win value. onTick does nothing, so only the total
        // delay matters.
        super(totalMillis, 1000);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        QuestionFragment2 f = owner;
        // If the fragment is no longer added when the delay ends, nothing is recorded and no
        // navigation takes place.
        if (!f.isAdded()) {
            return;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(f.f0());
        SharedPreferences.Editor e = sp.edit();

        // Mark level as completed
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), f.levelCode, e, "Level");

        // readPref receives the builder returned by the nested putAndAppend and putAndStartKey
        // calls, plus levelNumber, sp and true. The nested calls also stage their own entries on
        // e.
        boolean firstTime =
                PrefBooleanReader.readPref(
                        KeyBuilder.putAndStartKey(
                                PrefWriter.putAndAppend(e, "Level_Number", f.levelCode, "Level_skip_"),
                                f.levelNumber,
                                e,
                                "",
                                "Level_Number_"),
                        f.levelNumber,
                        sp,
                        true);

        if (firstTime) {
            // false is written under Level_Number_ and levelNumber before the payment, so a later
            // finish of this level reads false and pays nothing.
            PrefWriter2.putFlag(
                    PrefixBuilder.start("Level_Number_"),
                    f.levelNumber,
                    e,
                    false);

            // The reward step takes the balance parsed from coinPlusText and coin_rate and passes
            // them to showFormattedSum. DecimalFormat("###") prints whole numbers without
            // separators. CoinPlusSaver then stores the shown text as Coin_plus.
            double base = UiUtils.parseAmount(f.coinPlusText);
            double rate = Double.parseDouble(f.I(R.string.coin_rate));
            AmountFormatter.showFormattedSum(
                    base,
                    rate,
                    new DecimalFormat("###"),
                    f.coinPlusText);

            CoinPlusSaver.save(
                    f.coinPlusText,
                    e,
                    "Coin_plus");
            e.apply();
        }

        boolean single =
                PrefBooleanReader.readPref(
                        PrefixBuilder.start("skip_Lev_Number_"),
                        f.levelNumber,
                        sp,
                        true);

        if (single) {
            PrefWriter2.putFlag(
                    PrefWriter.putAndAppend(e, "Last_Level_Number", f.levelCode, "skip_Lev_Number_"),
                    f.levelNumber,
                    e,
                    false);

            // sheetNumber ("9") is saved only when the skip flag was still true, so a level marked
            // earlier leaves Sheet_number as it was.
            e.putString("Sheet_number", f.sheetNumber);
            // Commits the skip flag and sheet number for a level not marked before.
            e.apply();
        }

        // This exit matches the level-list button: clear all fragments, then add a new a_2 into
        // R.id.fragment_place.
        f.removeAllFragments();
        a0_2 fm = f.A();
        UiUtils.addFragment(
                new a_2(fm),
                R.id.fragment_place,
                null,
                1);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // intentionally empty
    }
}
