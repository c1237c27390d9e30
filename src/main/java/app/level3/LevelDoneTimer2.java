/*
 * Finishes a solved level after a delay. The fragment starts it, the one-second ticks do nothing,
 * and onFinish writes progress to the default shared preferences before putting a new screen into
 * fragment_place. The fragment's currentLevel, nextLevel, sheetNumber and coinPlusText supply the
 * keys and values it writes, along with the coin_rate string resource.
 */
package app.level3;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.CoinPlusSaver;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

public final class LevelDoneTimer2 extends CountDownTimer {

    public final LevelFragment2 fragment;

    public LevelDoneTimer2(LevelFragment2 fragment, long millisInFuture) {
        // The tick interval is fixed at 1000 ms, so only millisInFuture decides when onFinish
        // runs.
        super(millisInFuture, 1000L);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        LevelFragment2 f = fragment;
        // The timer can fire after the user has left the screen; returning when the fragment is
        // not added stops it from writing progress or running a transaction for a screen that is
        // no longer shown.
        if (!f.isAdded()) {
            return;
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(f.f0());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        StringBuilder levelDoneBuilder = PrefixBuilder.start("Level_done_");
        AmountFormatter.savePreference(levelDoneBuilder, f.nextLevel, editor, "Level");
        StringBuilder gotSkipLevel = KeyBuilder.saveKey(PrefWriter.putAndAppend(editor, "Level_Number", f.nextLevel, "Level_skip_"), f.currentLevel, editor, "", "Level_Number_");
        // The read passes true as its default, so a level with no stored entry takes the
        // first-completion branch and its coin reward.
        boolean isFirstTimeCompleted = PrefBooleanReader.readPref(gotSkipLevel, f.currentLevel, sharedPreferences, true);
        if (isFirstTimeCompleted) {
            StringBuilder sb = PrefixBuilder.start("Level_Number_");
            PrefWriter2.saveFlag(sb, f.currentLevel, editor, false);
            double currentCoinPlus = UiUtils.parseAmount(f.coinPlusText);
            double coinRate = Double.parseDouble(f.I(R.string.coin_rate));
            // The "###" pattern prints whole numbers without grouping or decimals, so 40.0 shows
            // as "40".
            DecimalFormat decimalFormat = new DecimalFormat("###");
            AmountFormatter.showFormattedSum(currentCoinPlus, coinRate, decimalFormat, f.coinPlusText);
            CoinPlusSaver.save(f.coinPlusText, editor, "Coin_plus");
            editor.apply(); }
        StringBuilder sb = PrefixBuilder.start("skip_Lev_Number_");
        boolean isLevelSkipped = PrefBooleanReader.readPref(sb, f.currentLevel, sharedPreferences, true);
        // This flag also defaults to true; when it is set, nextLevel goes to PrefWriter with the
        // Last_Level_Number key, and sheetNumber is stored under Sheet_number.
        if (isLevelSkipped) {
            sb = PrefWriter.putAndAppend(editor, "Last_Level_Number", f.nextLevel, "skip_Lev_Number_");
            PrefWriter2.saveFlag(sb, f.currentLevel, editor, false);
            editor.putString("Sheet_number", f.sheetNumber);
            editor.apply(); }
        // Existing fragments are removed before the new one is added to fragment_place, so the
        // finished level does not stay underneath it.
        f.clearFragments();
        FragmentManager fragmentManager = f.A();
        androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
        UiUtils.addFragment(fragmentTransaction, R.id.fragment_place, null, 1);
    }
}
