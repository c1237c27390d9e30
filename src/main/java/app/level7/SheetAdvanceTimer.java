/*
 * Runs when a countdown ends and finishes a NumberKeypadFragment level. It records the level as
 * done, pays the coin reward the first time, saves defaultSheet as Sheet_number while the skip
 * flag still reads true, and then shows the level list. The constructor takes the duration in
 * milliseconds with a one-second tick, but only onFinish does any work. The level identifiers come
 * from the owner's altLevelId and levelKey, and the balance comes from its coinView.
 */
package app.level7;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.CoinPlusSaver;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.PrefBooleanReader;
import app.fragments.KeyBuilder;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

public final class SheetAdvanceTimer extends CountDownTimer {

    public final NumberKeypadFragment owner;

    public SheetAdvanceTimer(NumberKeypadFragment owner, long durationMillis) {
        super(durationMillis, 1000L);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // intentionally empty
    }

    @Override
    public void onFinish() {
        NumberKeypadFragment f = owner;
        // If the fragment was detached before the countdown ended, nothing is written and no
        // navigation takes place.
        if (!f.isAdded()) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(f.f0());
        SharedPreferences.Editor editor = prefs.edit();

        // Mark level complete
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), f.altLevelId, editor, "Level");

        // Grant the level reward only while its flag is still unset
        boolean firstTime = PrefBooleanReader.readPref(
                KeyBuilder.putAndStartKey(
                        PrefWriter.putAndAppend(editor, "Level_Number", f.altLevelId, "Level_skip_"),
                        f.levelKey, editor, "", "Level_Number_"),
                f.levelKey, prefs, true);

        if (firstTime) {
            // false is written under Level_Number_ and levelKey before the payment, the same
            // prefix and suffix the check above read, so a later finish of this level does not pay
            // again.
            PrefWriter2.putFlag(PrefixBuilder.start("Level_Number_"), f.levelKey, editor, false);

            // The balance in coinView and the parsed coin_rate go to showFormattedSum.
            // DecimalFormat("###") prints no fraction digits and no grouping, so 130.0 shows as
            // "130". The new text is then saved as Coin_plus.
            double coinAmount = UiUtils.parseAmount(f.coinView);
            double rate = Double.parseDouble(f.I(R.string.coin_rate));
            AmountFormatter.showFormattedSum(
                    coinAmount, rate, new DecimalFormat("###"), f.coinView);

            CoinPlusSaver.save(f.coinView, editor, "Coin_plus");
            editor.apply();
        }

        // Advance to next sheet if this level was not already marked as skipped
        firstTime = PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), f.levelKey, prefs, true);

        if (firstTime) {
            PrefWriter2.putFlag(
                    PrefWriter.putAndAppend(editor, "Last_Level_Number", f.altLevelId, "skip_Lev_Number_"),
                    f.levelKey, editor, false);

            // Sheet_number is written only in this branch, so a level whose skip_Lev_Number_ flag
            // already reads false keeps the sheet stored before.
            editor.putString("Sheet_number", f.defaultSheet);
            // The coin writes made above are committed in their own branch, whatever the skip
            // flag holds (putAndStartKey applied the level keys).
            editor.apply();
        }

        // Navigate to normal level list
        f.clearFragments();
        // All fragments are cleared before a new a_2 is added into R.id.fragment_place.
        a0_2 fm = f.A();
        UiUtils.addFragment(new a_2(fm), R.id.fragment_place, null, 1);
    }
}
