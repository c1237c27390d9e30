/*
 * When the countdown ends, updates a LevelFragment2's level progress in the default shared
 * preferences, then moves fragment_place to a new fragment. Two independent flag reads gate the
 * optional writes. The first rewrites the coin text from its parsed amount and the coin_rate
 * resource and stores it as Coin_plus. The second stores skipLevelNo as Sheet_number. One editor
 * carries every write after the isAdded guard.
 */
package app.level;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.norvozo.brainteaser.R;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

import java.text.DecimalFormat;

public final class LevelDoneTimer3 extends CountDownTimer {
    public final LevelFragment2 owner;

    public LevelDoneTimer3(LevelFragment2 owner, long millisInFuture) {
        super(millisInFuture, 1000);
        this.owner = owner;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        LevelFragment2 owner = this.owner;
        int ZERO_VALUE2 = LevelFragment2.ZERO_VALUE;
        // CountDownTimer keeps running independently of the fragment, so a detached owner gets no
        // preference writes and no fragment change.
        if (!owner.isAdded()) {
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(owner.f0());
        SharedPreferences.Editor editor = preferences.edit();
        String sLvl_done = "Level_done_";
        AmountFormatter.savePreference(androidx.activity.PrefixBuilder.start(sLvl_done), owner.sheetLevelNo, editor, "Level");
        String sLvlNo = "Level_Number_";
        String sLvlNoSkip = "Level_Number_";
        String defaultSLvlNoSkip = "";
        String sLvlNums = "Level_skip_";
        // Java evaluates the nested helpers innermost first, each with the same editor,
        // sheetLevelNo and backLevelNo, before readPref checks the result against the preferences.
        boolean readPref = PrefBooleanReader.readPref(
                KeyBuilder.saveKey(PrefWriter.putAndAppend(editor, "Level_Number", owner.sheetLevelNo, sLvlNums),
                        owner.backLevelNo, editor, defaultSLvlNoSkip, sLvlNoSkip),
                owner.backLevelNo, preferences, true);
        if (readPref) {
            PrefWriter2.writeFlag(androidx.activity.PrefixBuilder.start(sLvlNo), owner.backLevelNo, editor, false);
            double level_done = UiUtils.parseAmount(owner.coinPlusText);
            // Double.parseDouble throws NumberFormatException if the coin_rate resource is not
            // numeric. That would end onFinish before this branch's apply and before navigation.
            double coin_rate = Double.parseDouble(owner.I(R.string.coin_rate));
            // The ### pattern has no fraction digits, so a value such as 12.6 formats as 13.
            DecimalFormat dec = new DecimalFormat("###");
            TextView text = owner.coinPlusText;
            AmountFormatter.showFormattedSum(level_done, coin_rate, dec, text);

            androidx.fragment.app.CoinPlusSaver.save(owner.coinPlusText, editor, "Coin_plus");
            editor.apply();

        }

        // Read regardless of the first result, so both branches can run in one call, each applying
        // its own entries.
        boolean skipLevelFlag = PrefBooleanReader.readPref(androidx.activity.PrefixBuilder.start("skip_Lev_Number_"), owner.backLevelNo, preferences, true);
        if (skipLevelFlag) {
            PrefWriter2.writeFlag(PrefWriter.putAndAppend(editor, "Last_Level_Number", owner.sheetLevelNo, "skip_Lev_Number_"), owner.backLevelNo, editor, false);
            editor.putString(
                    "Sheet_number",
                    owner.skipLevelNo);
            editor.apply();
        }
        // Runs after both branches, so preference writes are issued before the screen changes.
        owner.removeAllFragments();
        androidx.fragment.app.a0_2 manager = owner.A();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
        int fragmentPlace = R.id.fragment_place;
        UiUtils.addFragment(transaction, fragmentPlace, null, 1);

    }
}
