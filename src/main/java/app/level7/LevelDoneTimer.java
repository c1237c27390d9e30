/*
 * Delays the end of a solved level. When the countdown given at construction runs out, it records
 * the level in the default shared preferences and then swaps the fragment container to another
 * screen. It reads levelKey, levelId, sheetNumber and coinPlusText from the level fragment it was
 * built with. Ticks are ignored.
 */
package app.level7;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;
import androidx.fragment.app.CoinPlusSaver;

public final class LevelDoneTimer extends CountDownTimer {
    public final LevelFragment2 levelFragment;

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        LevelFragment2 fragment = levelFragment;
        // The timer can outlive the screen, and requireContext and getParentFragmentManager would
        // throw on a fragment that is no longer added, so in that case nothing is written or
        // replaced.
        if (!fragment.isAdded()) {
            return;
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(fragment.requireContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();

        AmountFormatter.savePreference(new StringBuilder().append("Level_done_"), fragment.levelKey, editor, "Level");
        // The boolean read defaults to true, so a level with no stored flag takes this branch. It
        // then stores false under the Level_Number_ prefix with levelId, updates the coin text
        // from its current amount and the coin_rate resource, and saves that text as Coin_plus.
        if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(editor, "Level_Number", fragment.levelKey, "Level_skip_"), fragment.levelId, editor, "", "Level_Number_"), fragment.levelId, sharedPreferences, true)) {
            PrefWriter2.putFlag(new StringBuilder().append("Level_Number_"), fragment.levelId, editor, false);
            double coinPrize = UiUtils.parseAmount(fragment.coinPlusText);
            double coinRate = Double.parseDouble(fragment.getString(R.string.coin_rate));
            TextView textView = fragment.coinPlusText;
            DecimalFormat df = new DecimalFormat("###");
            AmountFormatter.showFormattedSum(coinPrize, coinRate, df, textView);
            CoinPlusSaver.save(fragment.coinPlusText, editor, "Coin_plus");
            editor.apply();
        }

        // The skip_Lev_Number_ flag follows the same default-true pattern, and this branch also
        // stores the current sheetNumber as Sheet_number.
        if (PrefBooleanReader.readPref(new StringBuilder().append("skip_Lev_Number_"), fragment.levelId, sharedPreferences, true)) {
            PrefWriter2.putFlag(PrefWriter.putAndAppend(editor, "Last_Level_Number", fragment.levelKey, "skip_Lev_Number_"), fragment.levelId, editor, false);
            editor.putString("Sheet_number", fragment.sheetNumber);
            editor.apply();
        }
        // Every fragment of the parent manager is removed before the next screen is added to
        // fragment_place.
        fragment.clearFragments();
        FragmentManager fragmentManager = fragment.getParentFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        UiUtils.addFragment(transaction, R.id.fragment_place, null, 1);
    }

    public LevelDoneTimer(LevelFragment2 levelFragment, long timeMillis) {
        super(timeMillis, 1000L);
        this.levelFragment = levelFragment;
    }
}
