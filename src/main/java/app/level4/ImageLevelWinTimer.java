/*
 * Finishes a solved ImageLevelFragment level once its delay ends. It writes progress to the
 * default preferences through one shared editor, may add coins to the counter and save them, and
 * then swaps the level out of fragment_place. Every value it uses comes from the fragment's public
 * fields. onTick is empty; only onFinish acts.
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

public final class ImageLevelWinTimer extends CountDownTimer {
    public final ImageLevelFragment fragment;

    public ImageLevelWinTimer(ImageLevelFragment imageLevelFragment, long millisInFuture) {
        super(millisInFuture, 1000);
        fragment = imageLevelFragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // do nothing
    }

    @Override
    public void onFinish() {

        // The fragment may have been removed during the wait. getString and the fragment manager
        // need it attached, so in that case nothing is written.
        if (!fragment.isAdded()) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fragment.f0());

        SharedPreferences.Editor editor = prefs.edit();

        // One editor for all writes; joinKey applies the level keys, the skip-flag branch the rest.
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), fragment.currentLevelNumber, editor, "Level");

        String levelSave = "Level_Number";

        StringBuilder temp;
        // The editor gets "Level_Number" set to currentLevelNumber and the "Level_skip_" prefix.
        // The returned builder starts the key that is checked next.
        temp = PrefWriter.putAndAppend(editor,levelSave, fragment.currentLevelNumber,"Level_skip_");

        // Coins are awarded only when readPref returns true for the key joined with
        // backLevelNumber. The branch then writes false for "Level_Number_" and backLevelNumber
        // through PrefWriter2.
        boolean readPrefSave = PrefBooleanReader.readPref(KeyBuilder.joinKey(temp, fragment.backLevelNumber,editor,"","Level_Number_"), fragment.backLevelNumber,prefs,true);

        if (readPrefSave) {

            PrefWriter2.putAndAppend(PrefixBuilder.start("Level_Number_"), fragment.backLevelNumber, editor, false);

            // coin_rate must parse as a double. DecimalFormat("###") prints no fraction digits and
            // rounds half-even, so 45.6 shows as "46".
            double coinIntial = UiUtils.parseAmount(fragment.coinText);
            String strCoinRate = fragment.getString(R.string.coin_rate);
            double coinRate = Double.parseDouble(strCoinRate);

            DecimalFormat noFraction = new DecimalFormat("###");

            TextView textView = fragment.coinText;
            AmountFormatter.showFormattedSum(coinIntial, coinRate, noFraction, textView);

            // The counter text is saved under "Coin_plus", the key ImageLevelFragment reads on its
            // next onCreateView.
            CoinPlusSaver.save(fragment.coinText, editor, "Coin_plus");
            editor.apply();
        }

        // Runs independently of the coin branch. When readPref is true for "skip_Lev_Number_" with
        // backLevelNumber, Last_Level_Number becomes currentLevelNumber and Sheet_number becomes
        // sheetNumber ("5" by default).
        if(PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), fragment.backLevelNumber,prefs,true)) {

            String lastCurrent = "Last_Level_Number";

            temp = PrefWriter.putAndAppend(editor,lastCurrent, fragment.currentLevelNumber,"skip_Lev_Number_");

            PrefWriter2.putAndAppend(temp, fragment.backLevelNumber,editor,false);

            editor.putString("Sheet_number", fragment.sheetNumber);
            editor.apply();

        }

        // Runs whether or not either branch ran: clears all fragments, then adds a new a_2 into
        // fragment_place.
        fragment.clearChildFragments();

        FragmentManager fm = fragment.A();
        a_2 n = new a_2(fm);

        int fragmentId = R.id.fragment_place;
        UiUtils.addFragment(n,fragmentId,null,1);

    }
}
