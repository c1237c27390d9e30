/*
 * Waits out the win delay, then, if the fragment is still attached, marks the level done and adds
 * coin_rate to the coin total when the level's "Level_Number_" flag still reads true. It then
 * clears that flag, stores the sheet when the "skip_Lev_Number_" check passes, and swaps in the
 * next fragment. Only onFinish acts; onTick is empty.
 */
package app.level2;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.a_2;
import androidx.fragment.app.CoinPlusSaver;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;
import app.fragments.KeyBuilder;

public final class RightAnswerTimer extends CountDownTimer {
    public final QuestionFragment8 fragment;

    public RightAnswerTimer(QuestionFragment8 fragment, long duration) {
     // Ticks every 1000 ms, but since onTick does nothing, only the total duration matters.
     super(duration, 1000);
     this.fragment = fragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {

        QuestionFragment8 frag = fragment;
        // The timer can outlive the fragment. Once the fragment is detached, it returns before
        // reading preferences or touching views.
        if (!frag.isAdded()) {
            return;
        }
        SharedPreferences savedInformation = PreferenceManager.getDefaultSharedPreferences(frag.f0());
        SharedPreferences.Editor editor = savedInformation.edit();

        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), frag.Level_Number, editor, "Level");
        if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(editor, "Level_Number", frag.Level_Number, "Level_skip_"), frag.back_Level_NO, editor, "", "Level_Number_"),
                frag.back_Level_NO, savedInformation, true)) {

            // The flag is written false before the coins are added, so a later finish for the same
            // level skips this block and adds no coins again.
            PrefWriter2.writeFlag(PrefixBuilder.start("Level_Number_"), frag.back_Level_NO, editor, false);
            double coin_plus_txt = UiUtils.parseAmount(frag.coin_plus);
            double coinRate = Double.parseDouble(frag.I(R.string.coin_rate));
            TextView coin_plus = frag.coin_plus;
            // The "###" pattern drops the fraction, so a sum of 40.0 shows as 40 before
            // CoinPlusSaver stores the text.
            AmountFormatter.showFormattedSum(coin_plus_txt, coinRate, new DecimalFormat("###"), coin_plus);
            CoinPlusSaver.save(frag.coin_plus, editor, "Coin_plus");
            editor.apply();

        }

        if (PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), frag.back_Level_NO, savedInformation, true)) {

            PrefWriter2.writeFlag(PrefWriter.putAndAppend(editor, "Last_Level_Number", frag.Level_Number, "skip_Lev_Number_"), frag.back_Level_NO, editor, false);
            editor.putString("Sheet_number", frag.Sheet_Number);
            editor.apply();
        }

        // Clears the fragments before the next one is added, in the same order as the all-level
        // button.
        frag.clearFragments();

        UiUtils.addFragment(new a_2(frag.A()), R.id.fragment_place, null, 1);
    }
}
