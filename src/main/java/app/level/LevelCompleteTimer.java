/*
 * A one-shot CountDownTimer whose ticks do nothing, so all the work happens in onFinish, and only
 * while the QuestionFragment is still added. It opens one editor on the default preferences and
 * builds its keys from the fragment's lv1 and lv2 values. It then runs two independently guarded
 * blocks that each call apply. Finally it calls refreshFragments and adds a new fragment into
 * R.id.fragment_place through the fragment's manager.
 */
package app.level;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

// When the countdown ends, saves the level progress, adds the coin reward while
// the level's flag is still set, updates the skip keys and replaces the
// fragment in the fragment place.
public final class LevelCompleteTimer extends CountDownTimer {

    /**
     * The tick interval is fixed at one second, and l is the total delay in milliseconds.
     */
    public LevelCompleteTimer(QuestionFragment questionFragment, long l) {
        super(l, 1000L);
        this.questionFragment = questionFragment;
    }

    public final QuestionFragment questionFragment;

    @Override
    public final void onFinish() {

        QuestionFragment questionFragment = this.questionFragment;
        int ignored = QuestionFragment.ZERO;
        // A timer can outlive its fragment, so a detached fragment ends the method before any
        // preference or fragment-manager work.
        if (!questionFragment.isAdded()) {
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(questionFragment.f0());
        SharedPreferences.Editor editor = preferences.edit();
        AmountFormatter.savePreference(androidx.activity.PrefixBuilder.start("Level_done_"), questionFragment.lv1, editor, "Level");

        // PrefWriter.putAndAppend and KeyBuilder.saveKey are called with the editor inside this
        // condition, so they run before the test, whatever it returns.
        if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(editor, "Level_Number", questionFragment.lv1, "Level_skip_"), questionFragment.lv2, editor, "", "Level_Number_"), questionFragment.lv2, preferences, true)) {
            PrefWriter2.write(androidx.activity.PrefixBuilder.start("Level_Number_"), questionFragment.lv2, editor, false);

            double coins = UiUtils.parseAmount(questionFragment.coinPlusText);
            double coinRate = Double.parseDouble(questionFragment.I(R.string.coin_rate));
            TextView coinPlusText = questionFragment.coinPlusText;

            // DecimalFormat("###") prints no fraction digits and no grouping and rounds half-even,
            // so 42.5 shows as 42 and 43.5 as 44.
            AmountFormatter.showFormattedSum(coins, coinRate, new DecimalFormat("###"), coinPlusText);

            androidx.fragment.app.CoinPlusSaver.save(questionFragment.coinPlusText, editor, "Coin_plus");
            editor.apply();

        }
        // This test is separate from the one above, so on a single finish both blocks, one of them
        // or neither may run.
        if (PrefBooleanReader.readPref(androidx.activity.PrefixBuilder.start("skip_Lev_Number_"), questionFragment.lv2, preferences, true)) {
            PrefWriter2.write(PrefWriter.putAndAppend(editor, "Last_Level_Number", questionFragment.lv1, "skip_Lev_Number_"), questionFragment.lv2, editor, false);
            editor.putString("Sheet_number", questionFragment.playClickSound);
            editor.apply();
        }

        questionFragment.refreshFragments();

        FragmentManager fragmentManager = questionFragment.A();
        UiUtils.addFragment(new androidx.fragment.app.a_2(fragmentManager), R.id.fragment_place, null, 1);
    }

    @Override
    public final void onTick(long l) {}

}
