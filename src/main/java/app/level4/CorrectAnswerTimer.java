/*
 * Finishes a correct answer in MathFragment after a delay. It records the level as done, grants
 * the coin reward and the last-level data only when their preference flags allow, then swaps the
 * screen. MathFragment.startCorrectTimer creates and starts it, and only onFinish does any work.
 */
package app.level4;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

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

public final class CorrectAnswerTimer extends CountDownTimer {
    public final MathFragment mathFragment;

    @Override
    public final void onFinish() {
        MathFragment mathFragment = this.mathFragment;
        int dummyIndex = MathFragment.DUMMY_INDEX;
        // The countdown can end after the fragment has been detached. The context lookup and
        // getString below need it attached, so in that case nothing is written.
        if (!mathFragment.isAdded()) {
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mathFragment.f0());
        SharedPreferences.Editor edit = preferences.edit();
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), mathFragment.nextLevelNumber, edit, "Level");
        // The inner calls run first and write Level_Number and related keys into the editor. Only
        // then does readPref, given level 33 and a default of true, decide whether the reward
        // branch runs. Inside that branch the same Level_Number_ prefix and level are given false.
        if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(edit, "Level_Number", mathFragment.nextLevelNumber, "Level_skip_"), mathFragment.currentLevelNumber, edit, "", "Level_Number_"), mathFragment.currentLevelNumber, preferences, true)) {
            PrefWriter2.appendAndPutBoolean(PrefixBuilder.start("Level_Number_"), mathFragment.currentLevelNumber, edit, false);
            double parseDouble = Double.parseDouble(mathFragment.getString(com.norvozo.brainteaser.R.string.coin_rate));
            TextView textView = mathFragment.coinText;
            double parseAmount = UiUtils.parseAmount(textView);
            TextView textView2 = mathFragment.coinText;
            // With the "###" pattern no fraction digits are kept, and DecimalFormat rounds
            // half-even, so 12.5 shows as 12 and 13.5 as 14.
            DecimalFormat decimalFormat = new DecimalFormat("###");
            AmountFormatter.showFormattedSum(parseAmount, parseDouble, decimalFormat, textView2);
            CoinPlusSaver.save(mathFragment.coinText, edit, "Coin_plus");
            edit.apply();
        }
        if (PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), mathFragment.currentLevelNumber, preferences, true)) {
            PrefWriter2.appendAndPutBoolean(PrefWriter.putAndAppend(edit, "Last_Level_Number", mathFragment.nextLevelNumber, "skip_Lev_Number_"), mathFragment.currentLevelNumber, edit, false);
            edit.putString("Sheet_number", mathFragment.sheetNumber);
            edit.apply();
        }
        // Reached whether or not either branch ran, so every finish on an attached fragment clears
        // and replaces the fragments.
        mathFragment.clearFragments();
        FragmentManager fragmentManager = mathFragment.A();
        a_2 transaction = new a_2(fragmentManager);
        UiUtils.addFragment(transaction, com.norvozo.brainteaser.R.id.fragment_place, null, 1);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    public CorrectAnswerTimer(MathFragment mathFragment, long millisInFuture) {
        super(millisInFuture, 1000);
        this.mathFragment = mathFragment;
    }
}
