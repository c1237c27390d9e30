/*
 * Waits out a fixed delay and then finishes a level for ImageQuestionFragment5, in the same steps
 * as AdvanceLevelTimer. It marks next_level_no done, and pays the coin reward and clears the skip
 * flag for level_no only while their flags are still unset. Then it clears the fragments and shows
 * a fresh a_2. Only onFinish acts.
 */
package app.level;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.norvozo.brainteaser.R;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.CoinPlusSaver;
import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

import java.text.DecimalFormat;

public final class RetryLevelTimer extends CountDownTimer {
    public final ImageQuestionFragment5 levelFragment;

    @Override
    public final void onFinish() {
        ImageQuestionFragment5 fragment = this.levelFragment;
        int index = ImageQuestionFragment5.placeholder;
        // getString below needs an attached fragment, so a timer that outlives its fragment writes
        // nothing.
        if (!fragment.isAdded()) {
            return;
        }
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(fragment.f0());
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), fragment.next_level_no, editor, "Level");
        // A Level_Number_ key for level_no that was never written reads as true. Setting it to
        // false inside the branch stops a second finish from paying coins again.
        if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(editor, "Level_Number", fragment.next_level_no, "Level_skip_"), fragment.level_no, editor, "", "Level_Number_"),
                fragment.level_no, defaultSharedPreferences, true)) {
            PrefWriter2.appendAndPutBoolean(PrefixBuilder.start("Level_Number_"), fragment.level_no, editor, false);
            double coinAmount = UiUtils.parseAmount(fragment.h_box_4);
            double parseDouble = Double.parseDouble(fragment.getString(R.string.coin_rate));
            // h_box_4 serves as the coin display here. Its number is parsed, combined with
            // coin_rate under the whole-number "###" format, shown, and saved as Coin_plus.
            TextView coinText = fragment.h_box_4;
            AmountFormatter.showFormattedSum(coinAmount, parseDouble, new DecimalFormat("###"), coinText);
            CoinPlusSaver.save(fragment.h_box_4, editor, "Coin_plus");
            editor.apply();
        }
        if (PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), fragment.level_no, defaultSharedPreferences, true)) {
            PrefWriter2.appendAndPutBoolean(PrefWriter.putAndAppend(editor, "Last_Level_Number", fragment.next_level_no, "skip_Lev_Number_"), fragment.level_no, editor, false);
            // Sheet_number is rewritten only when the skip flag for level_no was still set.
            editor.putString("Sheet_number", fragment.sheet_no);
            editor.apply();
        }
        fragment.removeAllFragments();
        FragmentManager fragmentManager = fragment.A();
        UiUtils.addFragment(new a_2(fragmentManager), R.id.fragment_place, null, 1);
    }

    /**
     * millis is the whole delay; the one-second ticks do nothing.
     */
    public RetryLevelTimer(ImageQuestionFragment5 levelFragment, long millis) {
        super(millis, 1000L);
        this.levelFragment = levelFragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {}
}
