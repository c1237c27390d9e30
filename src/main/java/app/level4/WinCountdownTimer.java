/*
 * Waits out a delay after a correct answer, then records the level as done and opens the next
 * screen. onTick is empty, so the one-second interval does nothing visible. In onFinish, one
 * SharedPreferences editor carries every write: the done marker, a one-time coin award and a
 * one-time skip-flag reset. The fragment's own fragments are then removed and the next one is
 * added to fragment_place.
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

public final class WinCountdownTimer extends CountDownTimer {

    public final QuestionFragment questionFragment;

    public WinCountdownTimer(QuestionFragment fragment, long timerDuration) {
        super(timerDuration, 1000);
        this.questionFragment = fragment;
    }

    @Override
    public void onFinish() {
        QuestionFragment fragment = questionFragment;
        // When the timer ends after the fragment has been detached, getString and the coin display
        // cannot be used, so the whole step is dropped.
        if (!fragment.isAdded()) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fragment.f0());
        SharedPreferences.Editor editor = prefs.edit();

        AmountFormatter.putKeyedString(PrefixBuilder.start("Level_done_"), fragment.nextLevelKey, editor, "Level");

        // Coins are only awarded the first time this level is completed
        if (PrefBooleanReader.getBoolean(
                PrefWriter.putAndStartKey(
                        KeyBuilder.putAndStartKey(editor, "Level_Number", fragment.nextLevelKey, "Level_skip_"),
                        fragment.currentLevelKey, editor, "", "Level_Number_"),
                fragment.currentLevelKey, prefs, true)) {
            // Setting this level's Level_Number_ flag to false closes the gate tested above; its
            // default of true lets a level that was never stored pay out once.
            PrefWriter2.putKeyedBoolean(PrefixBuilder.start("Level_Number_"), fragment.currentLevelKey, editor, false);
            double remainingCoins = UiUtils.parseAmount(fragment.coinPlusText);
            double coinsEarned = Double.parseDouble(fragment.getString(R.string.coin_rate));
            TextView display = fragment.coinPlusText;

            // DecimalFormat("###") keeps no decimals, so a sum of 130.0 is shown as 130.
            AmountFormatter.showFormattedSum(
                    remainingCoins,
                    coinsEarned,
                    new DecimalFormat("###"),
                    display
            );
            CoinPlusSaver.save(fragment.coinPlusText, editor, "Coin_plus");
            editor.apply();
        }

        // A missing flag reads as true; it is then written false for the current level key, so the
        // Sheet_number and Last_Level_Number update happens only on the first finish.
        if (PrefBooleanReader.getBoolean(PrefixBuilder.start("skip_Lev_Number_"), fragment.currentLevelKey, prefs, true)) {
            PrefWriter2.putKeyedBoolean(
                    KeyBuilder.putAndStartKey(editor, "Last_Level_Number", fragment.nextLevelKey, "skip_Lev_Number_"),
                    fragment.currentLevelKey, editor, false);
            editor.putString("Sheet_number", fragment.sheetNumber);
            editor.apply();
        }

        fragment.removeAllFragments();
        FragmentManager fragmentTransaction = fragment.A();
        UiUtils.addFragment(new BackStackRecord(fragmentTransaction), R.id.fragment_place, null, 1);
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }
}
