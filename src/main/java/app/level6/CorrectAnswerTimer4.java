/*
 * Countdown that runs after a correct answer and acts only when it ends, with an empty one-second
 * tick. On finish it uses the QuestionFragment's public doneKey, levelKey, sheetNumber and
 * coinPlusView to write level progress into the default shared preferences through helper calls.
 * It conditionally updates the shown coin sum and the skip record, then removes every fragment and
 * adds a new one into R.id.fragment_place. QuestionFragment starts it at most once per view,
 * guarded by its canAnswer flag.
 */
package app.level6;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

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

public final class CorrectAnswerTimer4 extends CountDownTimer {

    public final QuestionFragment fragment;

    public CorrectAnswerTimer4(QuestionFragment fragment, long value) {
        super(value, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Stops if the fragment was detached during the countdown, since getString and the
        // preference lookup below need an attached fragment.
        if (!fragment.isAdded()) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fragment.f0());
        SharedPreferences.Editor editor =  prefs.edit();
        StringBuilder stringBuilder = PrefixBuilder.start("Level_done_");
        AmountFormatter.savePreference(stringBuilder, fragment.doneKey, editor, "Level");
        // The inner putAndAppend call runs first; the builder it returns goes to saveKey, and the
        // builder saveKey returns becomes the key base read on the next line.
        StringBuilder savedKey = KeyBuilder.saveKey(PrefWriter.putAndAppend(editor, "Level_Number", fragment.doneKey,
                                                    "Level_skip_"),
                fragment.levelKey, editor, "", "Level_Number_");
        boolean value = PrefBooleanReader.readPref(savedKey, fragment.levelKey, prefs, true);
        if (value) {
            PrefWriter2.writeFlag(PrefixBuilder.start("Level_Number_"), fragment.levelKey, editor, false);
            double amount = UiUtils.parseAmount(fragment.coinPlusView);
            double rate = Double.parseDouble(fragment.getString(R.string.coin_rate));
            // The pattern ### prints no fraction digits and no grouping, so the shown coin sum is
            // a whole number.
            DecimalFormat formatter = new DecimalFormat("###");
            AmountFormatter.showFormattedSum (amount, rate, formatter, fragment.coinPlusView);
            CoinPlusSaver.save(fragment.coinPlusView, editor, "Coin_plus");
            editor.apply();
        }

        StringBuilder stringBuilder2 = PrefixBuilder.start("skip_Lev_Number_");
        boolean booleanValue2 = PrefBooleanReader.readPref(stringBuilder2, fragment.levelKey, prefs, true);
        if (booleanValue2) {
            StringBuilder key2 = PrefWriter.putAndAppend(editor, "Last_Level_Number", fragment.doneKey, "skip_Lev_Number_");
            PrefWriter2.writeFlag(key2, fragment.levelKey, editor, false);
            editor.putString("Sheet_number", fragment.sheetNumber);
            editor.apply();
        }

        // Removing every fragment includes this timer's own fragment; the new one is added through
        // a fresh transaction on A().
        fragment.removeAllFragments();
        FragmentManager fragmentManager = fragment.A();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        UiUtils.addFragment(transaction, R.id.fragment_place, null, 1);
    }
}
