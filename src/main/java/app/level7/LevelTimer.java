/*
 * Finishes a level when the countdown ends. It writes completion entries and adds coin_rate coins
 * to the host's coin view when the Level_Number_ flag for backLevelNo reads true. It updates the
 * skip and sheet entries when the skip_Lev_Number_ flag reads true, then clears the fragments and
 * adds a new one to fragment_place. The one-second tick does nothing, so only onFinish matters.
 */
package app.level7;

import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

public final class LevelTimer extends CountDownTimer {

    public final LevelFragment4 fragment;

    public LevelTimer(LevelFragment4 levelFragment, long l) {
        super(l, 1000);
        fragment = levelFragment;
    }

    public final void onFinish() {
        LevelFragment4 host = fragment;
        // Stops here if the host is no longer added, since the steps below need its preferences,
        // views and fragments.
        if (!host.isAdded()) {
            return;
        }
        android.content.SharedPreferences defaultSharedPreferences
                = PreferenceManager.getDefaultSharedPreferences(host.f0());
        android.content.SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        AmountFormatter.savePreference(androidx.activity.PrefixBuilder.start("Level_done_"), host.defaultLevelNo, editor, "Level");
        // The chained helpers write level entries into editor; then the Level_Number_ flag for
        // backLevelNo is read, defaulting to true when absent.
        boolean levelFlag = PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(editor, "Level_Number", host.defaultLevelNo, "Level_skip_"), host.backLevelNo, editor, "", "Level_Number_"), host.backLevelNo, defaultSharedPreferences, true);
        String coinPattern = "###";
        DecimalFormat format;
        if (levelFlag) {
            // The same key is passed false here. The shown balance becomes current plus coin_rate,
            // formatted with "###" so no decimals appear, and is saved as "Coin_plus".
            PrefWriter2.putFlag(androidx.activity.PrefixBuilder.start("Level_Number_"), host.backLevelNo, editor, false);
            double coins = UiUtils.parseAmount(host.coinPlusView);
            double coinRate = Double.parseDouble(host.I(R.string.coin_rate));
            format = new DecimalFormat(coinPattern);
            TextView coinView = host.coinPlusView;
            AmountFormatter.showFormattedSum(coins, coinRate, format, coinView);
            androidx.fragment.app.CoinPlusSaver.save(host.coinPlusView, editor, "Coin_plus");
            editor.apply();
        }
        if (PrefBooleanReader.readPref(androidx.activity.PrefixBuilder.start("skip_Lev_Number_"), host.backLevelNo, defaultSharedPreferences, true)) {
            StringBuilder lastLevelEditor = PrefWriter.putAndAppend(editor, "Last_Level_Number", host.defaultLevelNo, "skip_Lev_Number_");
            String levelNo = host.backLevelNo;
            PrefWriter2.putFlag(lastLevelEditor, levelNo, editor, false);
            // "Sheet_number" takes the host's defaultLevelCode.
            editor.putString("Sheet_number", host.defaultLevelCode);
            editor.apply();
        }
        host.removeFragments();
        androidx.fragment.app.a0_2 fragmentmanager = host.A();
        Object transaction = new androidx.fragment.app.a_2(fragmentmanager);
        UiUtils.addFragment((androidx.fragment.app.a_2) transaction, R.id.fragment_place, null, 1);
    }

    public final void onTick(long l) {
    }
}
