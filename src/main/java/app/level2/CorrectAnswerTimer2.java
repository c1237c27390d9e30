/*
 * Finishes a solved level once the win delay runs out. It queues progress keys in the default
 * SharedPreferences, updates and saves the coin label and writes a skip flag, each only where the
 * per-level flag reads true. It then clears the fragments and adds a new a_2 in fragment_place.
 * QuestionFragment5 starts it from its answer button, and it reads that fragment's level numbers,
 * sheet number and coin label.
 */
package app.level2;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.CoinPlusSaver;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.BooleanPrefWriter;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

public final class CorrectAnswerTimer2  extends CountDownTimer {
    public final QuestionFragment5 fragment;

    public CorrectAnswerTimer2(QuestionFragment5 fragment, long time_count) {
        // The timer ticks every 1000 ms, but onTick does nothing, so the only effect is onFinish
        // after time_count milliseconds.
        super(time_count, 1000L);
        this.fragment=fragment;

    }

    @Override
    public void onTick(long mill) {
    }
    @Override
    public  void onFinish() {

        // The fragment can be detached before the delay ends. Returning here avoids reading
        // preferences through it or touching its fragment manager.
        if (!fragment.isAdded()) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fragment.f0());

        // This one editor collects the progress keys below and both flag blocks, so each apply
        // call commits everything queued on it so far.
        SharedPreferences.Editor editor = prefs.edit();
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), fragment.nextLevelNumber, editor, "Level");

        StringBuilder levelSkip = PrefWriter.putAndAppend(editor, "Level_Number", fragment.nextLevelNumber, "Level_skip_");
        StringBuilder levelKey = KeyBuilder.saveKey(levelSkip, fragment.backLevelNumber, editor, "", "Level_Number_");

        boolean returnVal = PrefBooleanReader.read(levelKey, fragment.backLevelNumber, prefs, true);

        // The flag is read with a default of true and is then written as false under the same
        // prefix and level number. A second finish for this level therefore skips the coin update.
        if (returnVal==true)/* coins are added only the first time this level is solved */
        {

            PrefWriter2.putFlag(PrefixBuilder.start("Level_Number_"), fragment.backLevelNumber, editor, false);

            double numberValue = UiUtils.parseAmount(fragment.coinPlusText);

            String coinRate = fragment.I(R.string.coin_rate);
            // The coin_rate text must be numeric, or parseDouble throws NumberFormatException
            // before anything is applied.
            double coinVal = Double.parseDouble(coinRate);
            // The "###" pattern keeps no fraction digits, so a sum of 12.7 is shown as 13.
            DecimalFormat df = new DecimalFormat("###");
            AmountFormatter.showFormattedSum(numberValue, coinVal, df, fragment.coinPlusText);/*  add number with sum then show in coinPlus */
            CoinPlusSaver.save(fragment.coinPlusText, editor, "Coin_plus");/* save the coin_plus value */
            editor.apply();
        }

        StringBuilder skippedLevel = PrefixBuilder.start("skip_Lev_Number_");

        // This is a second one-shot flag, keyed by backLevelNumber under skip_Lev_Number_. When it
        // reads true, it is written back as false and the current sheet number is stored.
        if (PrefBooleanReader.read(skippedLevel, fragment.backLevelNumber, prefs, true))
        {
            skippedLevel = PrefWriter.putAndAppend(editor, "Last_Level_Number", fragment.nextLevelNumber, "skip_Lev_Number_");
            PrefWriter2.putFlag(skippedLevel, fragment.backLevelNumber, editor, false);
            editor.putString("Sheet_number", fragment.sheetNumber);
            editor.apply();
        }
        // Every fragment is removed before the new a_2 is added, so the solved puzzle does not
        // stay under it.
        fragment.removeAllFragments();
        FragmentManager fragmentManager = fragment.A();

        UiUtils.addFragment(new a_2(fragmentManager), R.id.fragment_place, null, 1);

    }

}
