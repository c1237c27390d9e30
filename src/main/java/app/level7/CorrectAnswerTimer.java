/*
 * Waits a set delay after a correct answer on LevelFragment3, then records progress in the default
 * SharedPreferences and leaves the level. All the work happens in onFinish. It reads the
 * fragment's level ids, sheet number and coin view, and writes through one editor. It then removes
 * every fragment and adds a new a_2 to fragment_place.
 */
package app.level7;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.fragment.app.a_2;
import androidx.fragment.app.CoinPlusSaver;

import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;
import app.coin.AmountFormatter;

public final class CorrectAnswerTimer extends CountDownTimer {

    public final LevelFragment3 fragment;

    public CorrectAnswerTimer(LevelFragment3 fragment, long millisInFuture) {
        // onTick is empty, so the one-second interval has no effect; only millisInFuture decides
        // when onFinish runs.
        super(millisInFuture, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        final LevelFragment3 f = fragment;
        // If the fragment is no longer added, nothing is written and no fragment is removed or
        // added.
        if (!f.isAdded()) {
            return;
        }
        SharedPreferences save = PreferenceManager.getDefaultSharedPreferences(f.f0());
        SharedPreferences.Editor editor = save.edit();
        double coinP;

        AmountFormatter.savePreference(new StringBuilder().append("Level_done_"), f.nextLevelId, editor, "Level");

        StringBuilder builder = PrefWriter.putAndAppend(editor, "Level_Number", f.nextLevelId,"Level_skip_");
        boolean levelSkipped = PrefBooleanReader.readPref(KeyBuilder.saveKey(builder, f.currentLevelId, editor, "", "Level_Number_"), f.currentLevelId, save, true);
        // The same coinPlus view is parsed, updated with coin_rate, then handed to CoinPlusSaver,
        // so that call order decides which text is saved under Coin_plus.
        if (levelSkipped) {
            PrefWriter2.write(new StringBuilder().append("Level_Number_"), f.currentLevelId, editor, false);
            String coinString = f.I(R.string.coin_rate);
            TextView coinPlus = f.coinPlus;
            coinP = UiUtils.parseAmount(coinPlus);
            double coinR = Double.parseDouble(coinString);
            DecimalFormat decimalFormat = new DecimalFormat("###");
            TextView coinText = f.coinPlus;
            AmountFormatter.showFormattedSum(coinP, coinR, decimalFormat, coinText);
            TextView coin = f.coinPlus;

            CoinPlusSaver.save(coin, editor, "Coin_plus");
            editor.apply();
        }
        boolean skippedButtonChecked = PrefBooleanReader.readPref(new StringBuilder().append("skip_Lev_Number_"), f.currentLevelId, save, true);
        if (skippedButtonChecked) {
            PrefWriter2.write(PrefWriter.putAndAppend(editor, "Last_Level_Number", f.nextLevelId,"skip_Lev_Number_"), f.currentLevelId, editor, false);
            editor.putString("Sheet_number", f.sheetNumber);
            editor.apply();
        }
        // Removal runs before the add, so the new fragment is not among those removed.
        f.removeAllFragments();
        UiUtils.addFragment(new a_2(f.A()), R.id.fragment_place, null, 1);
    }
}
