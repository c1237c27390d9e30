/*
 * Waits a fixed delay, then records a finished keypad question level in default shared preferences
 * and replaces the screen content. onFinish stops early once the fragment is no longer added.
 * Otherwise it queues level-progress writes and may credit the coins shown in coinPlusText and
 * store sheetNumber, each step gated by a preference flag read for levelNo. It then swaps
 * fragments in fragment_place. All level data comes from fields of the KeypadQuestionFragment
 * passed to the constructor.
 */
package app.level5;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.CoinPlusSaver;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;
import app.coin.AmountFormatter;
import app.coin.UiUtils;

public final class NextLevelCountdown extends CountDownTimer {
    public final KeypadQuestionFragment levelFragment;

    @Override
    public final void onFinish() {
        KeypadQuestionFragment levelFragment = this.levelFragment;
        int dummyIndex = KeypadQuestionFragment.DUMMY_INDEX;
        // Timer callbacks can arrive after the fragment has been detached; returning here skips
        // every preference write and the fragment swap.
        if (!levelFragment.isAdded()) {
            return;
        }
        Context context = levelFragment.f0();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // One editor carries every write below, and nothing is persisted until an apply() runs;
        // each apply() also commits whatever was queued on this editor before it.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), levelFragment.nextLevelNo, editor, "Level");
        StringBuilder lastLevelNumber = PrefWriter.putAndAppend(editor, "Level_Number", levelFragment.nextLevelNo, "Level_skip_");
        StringBuilder keySaveString = KeyBuilder.saveKey(lastLevelNumber, levelFragment.levelNo, editor, "", "Level_Number_");
        // The flag is read from stored preferences, not from the editor, so writes queued above
        // but not yet applied are not visible to this check.
        boolean level_Number_true = PrefBooleanReader.readPref(keySaveString, levelFragment.levelNo, sharedPreferences, true);
        if (level_Number_true) {
            PrefWriter2.putFlag(PrefixBuilder.start("Level_Number_"), levelFragment.levelNo, editor, false);
            double coin_plus = UiUtils.parseAmount(levelFragment.coinPlusText);
            String coin_rate = levelFragment.I(R.string.coin_rate);
            // Throws NumberFormatException if the coin_rate string resource is not a decimal
            // number.
            double coin_rate_double = Double.parseDouble(coin_rate);
            TextView coinPlusText = levelFragment.coinPlusText;
            // Pattern ### prints no fraction digits and rounds half-even, so 12.7 shows as 13 and
            // 12.5 as 12.
            DecimalFormat numberFormat = new DecimalFormat("###");
            AmountFormatter.showFormattedSum(coin_plus, coin_rate_double, numberFormat, coinPlusText);
            CoinPlusSaver.save(levelFragment.coinPlusText, editor, "Coin_plus");
            editor.apply();
        }
        // Checked independently of the coin branch; when true, it queues a false flag for levelNo
        // and the fragment's sheetNumber under Sheet_number, then applies them.
        boolean skip_Lev_Number_true = PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), levelFragment.levelNo, sharedPreferences, true);
        if (skip_Lev_Number_true) {
            StringBuilder last_Level_Number = PrefWriter.putAndAppend(editor, "Last_Level_Number", levelFragment.nextLevelNo, "skip_Lev_Number_");
            PrefWriter2.putFlag(last_Level_Number, levelFragment.levelNo, editor, false);
            String sheet_number = "Sheet_number";
            editor.putString(sheet_number, levelFragment.sheetNumber);
            editor.apply();
        }
        // Runs whether or not either flag was set: old fragments are removed, then a new
        // transaction is handed to UiUtils.addFragment with the fragment_place container and a
        // null fragment argument.
        levelFragment.removeFragments();
        a0_2 fragmentManager = levelFragment.A();
        a_2 transaction = new a_2(fragmentManager);
        UiUtils.addFragment(transaction, R.id.fragment_place, null, 1);
    }

    public NextLevelCountdown(KeypadQuestionFragment fragment, long millis) {
        // The 1000 ms interval only drives onTick, which is empty, so all work happens once, when
        // millis has elapsed.
        super(millis, 1000L);
        this.levelFragment = fragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
