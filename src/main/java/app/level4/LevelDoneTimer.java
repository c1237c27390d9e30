/*
 * Completes a won picture level after a delay. When the countdown ends, it saves progress to the
 * default prefs, grants the coin reward once per level, and replaces the screen with a new
 * fragment.
 */
package app.level4;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

import androidx.fragment.app.CoinPlusSaver;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;
import androidx.activity.PrefixBuilder;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

public final class LevelDoneTimer extends CountDownTimer {
    public final ImageQuestionFragment fragment;
    public LevelDoneTimer(ImageQuestionFragment fragment, long millisInFuture) {
        // Ticks every second, but only onFinish does any work; the delay passed in comes from
        // time_count_win.
        super(millisInFuture, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        ImageQuestionFragment levelLayout = fragment;
        // Does nothing if the fragment is no longer attached, for example after the player left
        // during the delay; getString below would throw on a detached fragment.
        if (!levelLayout.isAdded()) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(levelLayout.f0());
        SharedPreferences.Editor editor = prefs.edit();
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), levelLayout.nextLevelNumber, editor, "Level");

        // The nested call writes the level keys through the editor and builds a per-level key,
        // which is then read with a default of true; the reward branch runs only while that flag
        // is still true.
        boolean PrefsCondition = PrefBooleanReader.readPref(
                KeyBuilder.saveKey(PrefWriter.putAndAppend(editor, "Level_Number", levelLayout.nextLevelNumber, "Level_skip_"),
                        levelLayout.levelNumber, editor, "", "Level_Number_"),
                levelLayout.levelNumber, prefs, true);
        if (PrefsCondition) {
            // Clearing the flag before crediting means a later win of the same level skips this
            // branch. The pattern "###" drops fraction digits, so 50.0 is shown as 50 and saved to
            // Coin_plus from the view.
            PrefWriter2.writeFlag(PrefixBuilder.start("Level_Number_"), levelLayout.levelNumber, editor, false);
            double currentCoinPlus = UiUtils.parseAmount(levelLayout.coinPlusText);
            double rewardAmount = Double.parseDouble(levelLayout.getString(R.string.coin_rate));
            AmountFormatter.showFormattedSum(currentCoinPlus, rewardAmount, new DecimalFormat("###"), levelLayout.coinPlusText);
            CoinPlusSaver.save(levelLayout.coinPlusText, editor, "Coin_plus");
            editor.apply();
        }

        // Follows the same once-only pattern for the skip_Lev_Number_ flag: while it is still
        // true, it stores the last level, clears the flag and saves sheetNumber.
        boolean ApplyingPref = PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), levelLayout.levelNumber, prefs, true);
        if (ApplyingPref) {
            StringBuilder lastLevelPreferenceKey = PrefWriter.putAndAppend(editor, "Last_Level_Number", levelLayout.nextLevelNumber, "skip_Lev_Number_");
            PrefWriter2.writeFlag(lastLevelPreferenceKey, levelLayout.levelNumber, editor, false);
            editor.putString("Sheet_number", levelLayout.sheetNumber);
            editor.apply();
        }
        // The old fragments are removed first; then a transaction built on the manager is handed
        // to UiUtils.addFragment for fragment_place.
        levelLayout.popAllFragments();

        FragmentManager manager = levelLayout.A();

        a_2 fts = new a_2(manager);

        UiUtils.addFragment(fts, R.id.fragment_place, null, 1);

    }

}
