/*
 * Counts down and then, in onFinish only, saves progress for ImageQuestionFragment6. It queues the
 * level-done and level-number keys under nextLevel, pays coin_rate coins once per currentLevel and
 * records the skip flag with Last_Level_Number and Sheet_number. Finally it swaps the screen in
 * fragment_place.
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

/**
 * Win timer of ImageQuestionFragment6, the same flow as RetryLevelTimer: keyed by currentLevel
 * and saving nextLevel.
 */
public final class PictureLevelDoneTimer extends CountDownTimer {
    public final ImageQuestionFragment6 levelFragment;

    @Override
    public final void onFinish() {
        ImageQuestionFragment6 fragment = this.levelFragment;
        // For a detached fragment nothing is written or replaced, because preferences, strings and
        // the fragment manager need an attached fragment.
        if (!fragment.isAdded()) {
            return;
        }
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(fragment.f0());
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), fragment.nextLevel, editor, "Level");
        // Coins are added once per currentLevel: the flag is true when absent and is set false
        // here.
        if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(editor, "Level_Number", fragment.nextLevel, "Level_skip_"), fragment.currentLevel, editor, "", "Level_Number_"),
                fragment.currentLevel, defaultSharedPreferences, true)) {
            PrefWriter2.appendAndPutBoolean(PrefixBuilder.start("Level_Number_"), fragment.currentLevel, editor, false);
            double coinAmount = UiUtils.parseAmount(fragment.coinPlusText);
            double parseDouble = Double.parseDouble(fragment.getString(R.string.coin_rate));
            TextView coinText = fragment.coinPlusText;
            // The amount is formatted with "###", so fraction digits are dropped (45.0 becomes
            // 45); the new text is then saved as Coin_plus.
            AmountFormatter.showFormattedSum(coinAmount, parseDouble, new DecimalFormat("###"), coinText);
            CoinPlusSaver.save(fragment.coinPlusText, editor, "Coin_plus");
            editor.apply();
        }
        // This is a separate flag, also read with a default of true, so Last_Level_Number and
        // Sheet_number are written only the first time this level finishes.
        if (PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), fragment.currentLevel, defaultSharedPreferences, true)) {
            PrefWriter2.appendAndPutBoolean(PrefWriter.putAndAppend(editor, "Last_Level_Number", fragment.nextLevel, "skip_Lev_Number_"), fragment.currentLevel, editor, false);
            editor.putString("Sheet_number", fragment.sheetNumber);
            editor.apply();
        }
        // All fragments are cleared before the replacement screen is added to fragment_place.
        fragment.clearFragments();
        FragmentManager fragmentManager = fragment.A();
        UiUtils.addFragment(new a_2(fragmentManager), R.id.fragment_place, null, 1);
    }

    public PictureLevelDoneTimer(ImageQuestionFragment6 levelFragment, long millis) {
        // Ticks every 1000 ms, but onTick is empty; only onFinish acts.
        super(millis, 1000L);
        this.levelFragment = levelFragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {}
}
