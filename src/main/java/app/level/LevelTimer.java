/*
 * Waits the given time once and then, in onFinish, updates the level, coin and skip preferences of
 * a QuestionFragment6 and swaps in a new fragment. onTick does nothing, so all work happens at the
 * end, and onFinish stops early if the fragment is no longer added.
 */
package app.level;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.a_2;

import com.norvozo.brainteaser.R;

import app.coin.UiUtils;

import java.text.DecimalFormat;
import app.coin.AmountFormatter;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

public final class LevelTimer extends CountDownTimer {

    public final QuestionFragment6 levelFragment;

    public LevelTimer(QuestionFragment6 fragment, long countDownInterval) {
        // The constructor argument is the total countdown length, and the 1000 ms ticks are
        // ignored.
        super(countDownInterval, 1000L);
        this.levelFragment = fragment;
    }

    @Override
    public final void onFinish() {
        QuestionFragment6 fragment = levelFragment;
        int level = QuestionFragment6.ZERO;
        // Returning here skips every preference write and the fragment swap.
        if (!fragment.isAdded()) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fragment.f0());
        SharedPreferences.Editor editor = prefs.edit();
        AmountFormatter.savePreference(androidx.activity.PrefixBuilder.start("Level_done_"), fragment.pendingLevel, editor, "Level");

        // The calls run from the innermost outwards, so putAndAppend and saveKey both act on the
        // editor before readPref, with default true, decides the first-completion branch.
        boolean isFirstCompletion = PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(editor, "Level_Number", fragment.pendingLevel, "Level_skip_"), fragment.backLevel, editor, "", "Level_Number_"), fragment.backLevel, prefs, true);
        if (isFirstCompletion) {
            PrefWriter2.putFlag(androidx.activity.PrefixBuilder.start("Level_Number_"), fragment.backLevel, editor, false);
            double amount = UiUtils.parseAmount(fragment.coinPlusText);
            double rate = Double.parseDouble(fragment.I(R.string.coin_rate));
            TextView coinPlusText = fragment.coinPlusText;
            // "###" drops fraction digits and grouping, rounding half-even: a sum of 12.5 shows
            // "12" and 13.5 shows "14".
            DecimalFormat formatter = new DecimalFormat("###");
            AmountFormatter.showFormattedSum(amount, rate, formatter, coinPlusText);
            androidx.fragment.app.CoinPlusSaver.save(fragment.coinPlusText, editor, "Coin_plus");
            editor.apply();
        }

        boolean skipCompletion = PrefBooleanReader.readPref(
                androidx.activity.PrefixBuilder.start("skip_Lev_Number_"), fragment.backLevel, prefs, true);
        if (skipCompletion) {
            PrefWriter2.putFlag(PrefWriter.putAndAppend(editor, "Last_Level_Number", fragment.pendingLevel, "skip_Lev_Number_"), fragment.backLevel, editor, false);
            editor.putString("Sheet_number", fragment.startLevel);
            // This apply sends the skip entries, and anything else still pending on the shared
            // editor.
            editor.apply();
        }

        // Old fragments are cleared before UiUtils.addFragment places the next one into
        // fragment_place.
        fragment.removeAllFragments();

        a0_2 manager = fragment.A();
        a_2 transaction = new a_2(manager);
        UiUtils.addFragment(transaction, R.id.fragment_place, null, 1);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
