/*
 * Waits out a fixed delay and then finishes a level for ImageQuestionFragment4. It marks the level
 * done in the default shared preferences, and pays the coin reward and clears the skip flag only
 * while their flags are still unset. Last, it clears the fragments and shows a fresh a_2 in
 * fragment_place. Ticks are ignored, so only the end of the countdown acts, and every write goes
 * through one shared editor.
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

public final class AdvanceLevelTimer extends CountDownTimer {
    public final ImageQuestionFragment4 levelFragment;

    @Override
    public final void onFinish() {
        ImageQuestionFragment4 fragment = this.levelFragment;
        int index = ImageQuestionFragment4.DEFAULT_INDEX;
        // The timer can outlive the fragment, and getString below needs an attached fragment, so a
        // detached fragment gets no writes and no navigation.
        if (!fragment.isAdded()) {
            return;
        }
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(fragment.f0());
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), fragment.levelNumber, editor, "Level");
        // A Level_Number_ key that was never written reads as true, so the reward is paid the
        // first time. Writing false inside the branch makes a later finish for the same
        // backLevelNo skip the coin award.
        if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(editor, "Level_Number", fragment.levelNumber, "Level_skip_"), fragment.backLevelNo, editor, "", "Level_Number_"),
                fragment.backLevelNo, defaultSharedPreferences, true)) {
            PrefWriter2.appendAndPutBoolean(PrefixBuilder.start("Level_Number_"), fragment.backLevelNo, editor, false);
            double coinAmount = UiUtils.parseAmount(fragment.coinText);
            double parseDouble = Double.parseDouble(fragment.getString(R.string.coin_rate));
            TextView coinText = fragment.coinText;
            // The "###" pattern prints no fractional digits, so the shown total is a whole number,
            // and that text is what Coin_plus then stores.
            AmountFormatter.showFormattedSum(coinAmount, parseDouble, new DecimalFormat("###"), coinText);
            CoinPlusSaver.save(fragment.coinText, editor, "Coin_plus");
            editor.apply();
        }
        // The skip flag for backLevelNo is also cleared once.
        if (PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), fragment.backLevelNo, defaultSharedPreferences, true)) {
            PrefWriter2.appendAndPutBoolean(PrefWriter.putAndAppend(editor, "Last_Level_Number", fragment.levelNumber, "skip_Lev_Number_"), fragment.backLevelNo, editor, false);
            editor.putString("Sheet_number", fragment.sheetNumber);
            editor.apply();
        }
        fragment.clearFragments();
        FragmentManager fragmentManager = fragment.A();
        UiUtils.addFragment(new a_2(fragmentManager), R.id.fragment_place, null, 1);
    }

    /**
     * millis is the whole delay; ticks arrive every second but do nothing.
     */
    public AdvanceLevelTimer(ImageQuestionFragment4 levelFragment, long millis) {
        super(millis, 1000L);
        this.levelFragment = levelFragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {}
}
