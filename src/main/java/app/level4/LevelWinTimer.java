/*
 * Finishes a solved LevelFragment level after its delay. It records progress in the default
 * preferences through a single editor, may raise and save the coin counter, and then replaces the
 * level in fragment_place. It reads LevelFragment's alternateLevelNumber, levelNumber,
 * coinPlusText and defaultSkipNumber fields. Only onFinish does work.
 */
package app.level4;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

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

public final class LevelWinTimer extends CountDownTimer {
    public final LevelFragment fragment;

    public LevelWinTimer(LevelFragment levelFragment, long millisInFuture) {
        super(millisInFuture, 1000);
        fragment = levelFragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // do nothing
    }

    @Override
    public void onFinish() {

        // A fragment detached during the countdown cannot serve getString or its fragment manager,
        // so the method exits before any write.
        if (!fragment.isAdded()) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fragment.f0());

        SharedPreferences.Editor editor = prefs.edit();

        // Progress is written into one editor; joinKey applies the level keys, the coin changes
        // are applied only in the second branch below.
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), fragment.alternateLevelNumber, editor, "Level");

        String levelSave = "Level_Number";

        StringBuilder temp;
        // "Level_Number" receives alternateLevelNumber. The builder returned with the
        // "Level_skip_" prefix is joined with levelNumber to form the key read next.
        temp = PrefWriter.putAndAppend(editor,levelSave,fragment.alternateLevelNumber,"Level_skip_");

        // A true result gates the coin award. Inside, false is written for "Level_Number_" and
        // levelNumber through PrefWriter2.
        boolean readPrefSave = PrefBooleanReader.readPref(KeyBuilder.joinKey(temp,fragment.levelNumber,editor,"","Level_Number_"),fragment.levelNumber,prefs,true);

        if (readPrefSave) {

            PrefWriter2.putAndAppend(PrefixBuilder.start("Level_Number_"), fragment.levelNumber, editor, false);

            // The current counter is parsed from coinPlusText and combined with the coin_rate
            // resource. "###" drops fraction digits with half-even rounding, so 12.4 displays as
            // "12".
            double coinIntial = UiUtils.parseAmount(fragment.coinPlusText);
            String strCoinRate = fragment.getString(R.string.coin_rate);
            double coinRate = Double.parseDouble(strCoinRate);

            DecimalFormat noFraction = new DecimalFormat("###");

            TextView textView = fragment.coinPlusText;
            AmountFormatter.showFormattedSum(coinIntial, coinRate, noFraction, textView);

            // The new counter text is stored under "Coin_plus", the same key the level screens
            // read when their views are created.
            CoinPlusSaver.save(fragment.coinPlusText, editor, "Coin_plus");
            editor.apply();
        }

        // Checked separately from the coin branch. When true, Last_Level_Number becomes
        // alternateLevelNumber and Sheet_number becomes defaultSkipNumber.
        if(PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"),fragment.levelNumber,prefs,true)){

            String lastCurrent = "Last_Level_Number";

            temp = PrefWriter.putAndAppend(editor,lastCurrent,fragment.alternateLevelNumber,"skip_Lev_Number_");

            PrefWriter2.putAndAppend(temp,fragment.levelNumber,editor,false);

            editor.putString("Sheet_number",fragment.defaultSkipNumber);
            editor.apply();

        }

        // Always reached after the attachment check: every fragment is removed, then a new a_2 is
        // added into fragment_place.
        fragment.removeAllFragments();

        FragmentManager fm = fragment.A();
        a_2 n = new a_2(fm);

        int fragmentId = R.id.fragment_place;
        UiUtils.addFragment(n, fragmentId, null,1);

    }
}
