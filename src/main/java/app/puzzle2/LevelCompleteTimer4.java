/*
 * Everything runs in onFinish against the held MissingNumberFragment. levelDoneNumber is stored as
 * progress and as Last_Level_Number, backLevelNumber keys the two once-only flags, and coinText is
 * both read and rewritten. The fields are read when the timer ends, not when it is built.
 */
package app.puzzle2;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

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

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

/**
 * Win timer of level 76 (MissingNumberFragment), written like LevelCompleteTimer3: saves progress,
 * pays the coin reward the first time only, and then shows the next-level screen.
 */
public final class LevelCompleteTimer4 extends CountDownTimer {
    public final MissingNumberFragment fragment;

    public LevelCompleteTimer4(MissingNumberFragment levelFragment, long time_count_win) {
        // The 1000 ms tick is unused because onTick is empty; only time_count_win decides when
        // onFinish fires.
        super(time_count_win, 1000L);
        fragment = levelFragment;
    }
    @Override
    public void onFinish() {
        // If the fragment is no longer added, onFinish returns before any preference is written or
        // any coin is paid.
        if (!fragment.isAdded()) {
            return;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(fragment.f0());
        SharedPreferences.Editor editor = sp.edit();
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), fragment.levelDoneNumber, editor, "Level");
        // The builder from putAndAppend feeds saveKey, and the resulting key is read for
        // backLevelNumber with true as the last argument. The branch below writes false to the
        // "Level_Number_" flag of backLevelNumber, so a second win reads false.
        boolean done2 = PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(editor, "Level_Number", fragment.levelDoneNumber, "Level_skip_"), fragment.backLevelNumber, editor, "", "Level_Number_"), fragment.backLevelNumber, sp, true);
        if (done2)
        {
            PrefWriter2.putFlag(PrefixBuilder.start("Level_Number_"), fragment.backLevelNumber, editor, false);
            double coinPlus = UiUtils.parseAmount(fragment.coinText), coinRate = Double.parseDouble(fragment.I(R.string.coin_rate));
            // The sum is shown with "###", so no fraction digits appear. CoinPlusSaver then stores
            // the view's text as "Coin_plus", so these two calls must stay in this order.
            AmountFormatter.showFormattedSum(coinPlus, coinRate, new DecimalFormat("###"), fragment.coinText);
            CoinPlusSaver.save(fragment.coinText, editor, "Coin_plus");
            editor.apply();
        }
        // This flag is read after the first branch's apply and with the same backLevelNumber.
        // Clearing it below means Sheet_number and Last_Level_Number are written on the first win
        // only.
        boolean done3 = PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), fragment.backLevelNumber, sp, true);
        if (done3)
        {
            PrefWriter2.putFlag(PrefWriter.putAndAppend(editor, "Last_Level_Number", fragment.levelDoneNumber, "skip_Lev_Number_"), fragment.backLevelNumber, editor, false);
            editor.putString("Sheet_number", fragment.sheetNumber);
            editor.apply();
        }
        // The old fragments are removed before the new transaction is built on the manager from
        // A(), so the finished level does not stay under the next screen.
        fragment.removeChildFragments();
        FragmentManager fragmentManager = fragment.A();
        UiUtils.addFragment(new a_2(fragmentManager), R.id.fragment_place, null, 1);
    }

    @Override
    public void onTick(long tick) {
    }
}
