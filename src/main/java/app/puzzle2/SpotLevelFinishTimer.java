/*
 * Ends a SpotDifferenceFragment2 level after the win delay. It records the level through
 * preference helpers keyed by levelKey "78" and lastLevelKey "79", may add the coin reward and
 * store skip data, then clears the parent fragment manager and adds a new fragment into
 * R.id.fragment_place. One editor from the default SharedPreferences carries every write, and the
 * steps match LevelFinishTimer apart from the fragment type.
 */
package app.puzzle2;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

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

public final class SpotLevelFinishTimer extends CountDownTimer {
    public final SpotDifferenceFragment2 fragment;

    public SpotLevelFinishTimer(SpotDifferenceFragment2 fragment, long duration) {
        super(duration, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        SpotDifferenceFragment2 fragment = this.fragment;

        // A detached fragment would make requireContext() and getParentFragmentManager() throw
        // IllegalStateException, so a level left before the delay ends is not recorded.
        if (!fragment.isAdded()) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fragment.requireContext());
        SharedPreferences.Editor editor = prefs.edit();
        AmountFormatter.savePreference(new StringBuilder().append("Level_done_"), fragment.lastLevelKey, editor, "Level");

        StringBuilder levelRead2 = PrefWriter.putAndAppend(editor, "Level_Number", fragment.lastLevelKey, "Level_skip_");
        StringBuilder levelKeyBuilder = KeyBuilder.saveKey(levelRead2, fragment.levelKey, editor, "", "Level_Number_");

        boolean levelRead = PrefBooleanReader.readPref(levelKeyBuilder, fragment.levelKey, prefs, true);
        if (levelRead) {

            PrefWriter2.putBoolean(new StringBuilder().append("Level_Number_"), fragment.levelKey, editor,false);

            // The coin count is parsed from the visible coinPlusText, and CoinPlusSaver gets that
            // same view with the Coin_plus key that onCreateView reads back.
            double coins = UiUtils.parseAmount(fragment.coinPlusText);
            double rate = Double.parseDouble(fragment.getString(R.string.coin_rate));
            TextView coinView = fragment.coinPlusText;
            AmountFormatter.showFormattedSum( coins, rate, new DecimalFormat("###"), coinView);

            CoinPlusSaver.save(fragment.coinPlusText,editor, "Coin_plus");
            editor.apply();
        }
        if (PrefBooleanReader.readPref(new StringBuilder().append("skip_Lev_Number_"), fragment.levelKey, prefs, true)) {

            PrefWriter2.putBoolean(PrefWriter.putAndAppend(editor, "Last_Level_Number", fragment.lastLevelKey, "skip_Lev_Number_"),fragment.levelKey, editor, false);

            editor.putString("Sheet_number", fragment.sheetNumber);

            // apply() appears only inside the two branches, so in this method writes staged
            // earlier on this editor are committed only when one of the branches runs.
            editor.apply();
        }

        fragment.removeAllFragments();

        FragmentManager fragmentManager2 = fragment.getParentFragmentManager();
        UiUtils.addFragment(fragmentManager2.beginTransaction(), R.id.fragment_place, null, 1);
    }

    @Override
    public void onTick(long millisUntilFinished) {}
}
