/*
 * Waits out a one-shot countdown after a level is won, then records progress in the default shared
 * preferences and moves to the next screen. Ticks are ignored, and only onFinish acts. It marks
 * the next level as done, may credit coins from the fragment's coin-plus view, may store the sheet
 * number, and finally clears the fragment's children and adds a new fragment to fragment_place.
 */
package app.quiz;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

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

public final class WinTimer extends CountDownTimer {
    public final QuestionFragment3 fragment;

    public WinTimer(QuestionFragment3 lf, long millis){
        // With a one-second interval and an empty onTick, only the total duration matters.
        super(millis, 1000L);
        fragment=lf;
    }

    @Override
    public final void onFinish() {
        // The timer can outlive its fragment, and requireContext throws when the fragment is
        // detached, so a late finish does nothing.
        if (!fragment.isAdded()) {
            return;
        }
        final SharedPreferences preferences=PreferenceManager.getDefaultSharedPreferences(fragment.requireContext());
        final SharedPreferences.Editor editor = preferences.edit();
        // The key is Level_done_ followed by nextLevelKey, so a key of 5 gives Level_done_5.
        editor.putString(new StringBuilder().append("Level_done_").append(fragment.nextLevelKey).toString(),"Level");
        editor.apply();
        // Java evaluates the innermost arguments first, so putAndAppend and saveKey run on the
        // editor before the boolean read against preferences.
        if (PrefBooleanReader.read(KeyBuilder.saveKey(PrefWriter.putAndAppend(editor, "Level_Number", fragment.nextLevelKey, "Level_skip_"),
                fragment.levelNumber, editor, "", "Level_Number_"), fragment.levelNumber, preferences, true)) {
            PrefWriter2.putBoolean(new StringBuilder().append("Level_Number_"), fragment.levelNumber, editor, false);
            // The shown coin amount and the coin_rate resource are formatted back into the view
            // with a whole-number pattern, then saved under Coin_plus.
            double coinNo = UiUtils.parseAmount(fragment.coinPlusView);
            double coinRate = Double.parseDouble(fragment.getString(R.string.coin_rate));
            AmountFormatter.showFormattedSum(coinNo, coinRate, new DecimalFormat("###"), fragment.coinPlusView);
            CoinPlusSaver.save(fragment.coinPlusView, editor, "Coin_plus");
            editor.apply();
        }
        // This check is independent of the coin branch and commits its writes, including
        // Sheet_number, with its own apply.
        if (PrefBooleanReader.read(new StringBuilder().append("skip_Lev_Number_"), fragment.levelNumber, preferences, true)) {
            PrefWriter2.putBoolean(PrefWriter.putAndAppend(editor, "Last_Level_Number", fragment.nextLevelKey, "skip_Lev_Number_"),
                    fragment.levelNumber, editor, false);
            editor.putString("Sheet_number",fragment.sheetNumber);
            editor.apply();
        }
        // The screen change runs after every preference write, whichever branches were taken.
        fragment.clearFragments();
        FragmentManager fragmentManager = fragment.A();
        UiUtils.addFragment(new androidx.fragment.app.a_2(fragmentManager),R.id.fragment_place,null,1);
    }

    @Override
    public final void onTick(long millisUntilFinished) {

    }
}
