/*
 * Waits out a delay, then records the finished level and moves the game on. The timer fires every
 * second, but onTick is empty, so only onFinish does any work. It writes progress through one
 * shared SharedPreferences editor and awards coins at most once per level. It also clears the skip
 * flag at most once per level, then resets the fragment's marks and adds the next screen to the
 * fragment_place container.
 */
package app.level4;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.BackStackRecord;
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

public final class NextLevelTimer extends CountDownTimer {

    public final KeypadQuestionFragment levelFragment;

    public NextLevelTimer(KeypadQuestionFragment fragment, long timerDuration) {
        super(timerDuration, 1000);
        this.levelFragment = fragment;
    }

    @Override
    public void onFinish() {
        KeypadQuestionFragment fragment = levelFragment;
        // The fragment may be detached before the delay runs out; getString and the text updates
        // below need an attached fragment, so a detached one gets nothing written or shown.
        if (!fragment.isAdded()) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fragment.f0());
        SharedPreferences.Editor editor = prefs.edit();

        AmountFormatter.putKeyedString(PrefixBuilder.start("Level_done_"), fragment.nextLevelNumber, editor, "Level");

        // Coins are only awarded the first time this level is completed
        if (PrefBooleanReader.getBoolean(
                PrefWriter.putAndStartKey(
                        KeyBuilder.putAndStartKey(editor, "Level_Number", fragment.nextLevelNumber, "Level_skip_"),
                        fragment.levelNumber, editor, "", "Level_Number_"),
                fragment.levelNumber, prefs, true)) {
            // Writing false under Level_Number_ for this level clears the gate read just above,
            // whose default of true makes a never-recorded level count as not yet rewarded.
            PrefWriter2.putKeyedBoolean(PrefixBuilder.start("Level_Number_"), fragment.levelNumber, editor, false);
            double remainingCoins = UiUtils.parseAmount(fragment.coinPlusText);
            double coinsEarned = Double.parseDouble(fragment.getString(R.string.coin_rate));
            TextView display = fragment.coinPlusText;

            // The ### pattern prints no fractional digits, so a total of 130.0 shows as 130.
            AmountFormatter.showFormattedSum(
                    remainingCoins,
                    coinsEarned,
                    new DecimalFormat("###"),
                    display
            );
            CoinPlusSaver.save(fragment.coinPlusText, editor, "Coin_plus");
            editor.apply();
        }

        // Read with a default of true; the write below under skip_Lev_Number_ for the same level
        // sets it false, so this branch also runs once per level.
        if (PrefBooleanReader.getBoolean(PrefixBuilder.start("skip_Lev_Number_"), fragment.levelNumber, prefs, true)) {
            PrefWriter2.putKeyedBoolean(
                    KeyBuilder.putAndStartKey(editor, "Last_Level_Number", fragment.nextLevelNumber, "skip_Lev_Number_"),
                    fragment.levelNumber, editor, false);
            editor.putString("Sheet_number", fragment.sheetNumber);
            editor.apply();
        }

        fragment.startResetMarks();
        FragmentManager fragmentTransaction = fragment.A();
        UiUtils.addFragment(new BackStackRecord(fragmentTransaction), R.id.fragment_place, null, 1);
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }
}
