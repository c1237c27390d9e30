/*
 * Ends a LevelFragment3 round when its countdown expires, and only while the fragment is still
 * added. It records the level as done, runs the level-number keys through the helper chain, and
 * updates Coin_plus and the last-level entries when the matching readPref calls return true. It
 * then clears the screen's fragments and adds a transaction on R.id.fragment_place.
 */
package app.level;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

public final class RoundFinishTimer extends CountDownTimer {
    public final LevelFragment3 screen;

    public RoundFinishTimer(LevelFragment3 screen, long length) {
        super(length, 1000L);
        this.screen = screen;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        final LevelFragment3 screen = this.screen;
        // A detached fragment leaves preferences untouched and no transaction is started.
        if (!screen.isAdded()) {
            return;
        }
        final SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(screen.f0());
        SharedPreferences.Editor preferencesEditor = mySharedPreferences.edit();

        // Puts are staged on the editor; KeyBuilder.saveKey below applies the level keys.
        preferencesEditor.putString("Level_done_" + screen.levelNumber, "Level");
        // levelNumber feeds both the "Level_done_" key above and the Level_Number step. With "5",
        // the first key is "Level_done_5".
        String tempLevelNumber = screen.levelNumber;
        // The builder returned by each helper is passed as the first argument to the next.
        // skipLevelNumber is the second value used by saveKey, both readPref calls and both
        // putFlag calls.
        final StringBuilder textNumber2 = KeyBuilder.saveKey(PrefWriter.putAndAppend(preferencesEditor, "Level_Number", tempLevelNumber, "Level_skip_"), screen.skipLevelNumber, preferencesEditor, "", "Level_Number_");
        final boolean skipLvlNumberExist = PrefBooleanReader.readPref(textNumber2, screen.skipLevelNumber, mySharedPreferences, true);
        if (skipLvlNumberExist) {
            PrefWriter2.putFlag(new StringBuilder("Level_Number_"), screen.skipLevelNumber, preferencesEditor, false);

            final double coinPlusVal = UiUtils.parseAmount(screen.coinPlusText);
            // A coin_rate resource that is not numeric makes parseDouble throw before anything in
            // this block is applied. The "###" format prints whole numbers, so 7.4 shows as 7.
            final double coinRate1 = Double.parseDouble(screen.I(R.string.coin_rate));
            AmountFormatter.showFormattedSum(coinPlusVal, coinRate1, new DecimalFormat("###"), screen.coinPlusText);
            // The stored value is the view's formatted text after showFormattedSum, so it matches
            // what the screen shows.
            preferencesEditor.putString("Coin_plus", screen.coinPlusText.getText().toString());
            preferencesEditor.apply();
        }

        final boolean nextLvlNumberExist;
        // This flag is read from a new "skip_Lev_Number_" builder and is independent of the first
        // check.
        nextLvlNumberExist = PrefBooleanReader.readPref(new StringBuilder("skip_Lev_Number_"), screen.skipLevelNumber, mySharedPreferences, true);
        if (nextLvlNumberExist) {
            PrefWriter2.putFlag(PrefWriter.putAndAppend(preferencesEditor, "Last_Level_Number", screen.levelNumber, "skip_Lev_Number_"), screen.skipLevelNumber, preferencesEditor, false);

            // sheetNumber is stored only when this flag is true.
            preferencesEditor.putString("Sheet_number", screen.sheetNumber);
            preferencesEditor.apply();
        }
        // Removal happens before A() is called and the new transaction is added.
        screen.removeAllFragments();
        final androidx.fragment.app.a0_2 manager = screen.A();
        UiUtils.addFragment(new androidx.fragment.app.a_2(manager), R.id.fragment_place, null, 1);
    }
}
