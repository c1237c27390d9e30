/*
 * Ends a FourTextLevelFragment level once its countdown runs out. It marks the level done, grants
 * the coin reward and records the last level and sheet when their flags allow, then replaces the
 * fragments. It follows the same steps as CorrectAnswerTimer, but it writes Level_done_,
 * Level_Number and Last_Level_Number with currentLevelNumber and checks the one-time flags with
 * backLevelNumber.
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

import java.text.DecimalFormat;

public final class LevelOneTimer extends CountDownTimer {
    public final FourTextLevelFragment fragment;

    @Override
    public final void onFinish() {
        FourTextLevelFragment fragment = this.fragment;
        int dummyIndex = FourTextLevelFragment.DUMMY_INDEX;
        // A countdown that ends after the fragment is detached does nothing, since the context
        // lookup and getString below need an attached fragment.
        if (!fragment.isAdded()) {
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(fragment.f0());
        SharedPreferences.Editor edit = preferences.edit();
        AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), fragment.currentLevelNumber, edit, "Level");
        // The argument order sets the write order. putAndAppend stores Level_Number, saveKey adds
        // its keys, and only then is the Level_Number_ flag for backLevelNumber read, with true as
        // its default.
        if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(edit, "Level_Number", fragment.currentLevelNumber, "Level_skip_"), fragment.backLevelNumber, edit, "", "Level_Number_"), fragment.backLevelNumber, preferences, true)) {
            PrefWriter2.appendAndPutBoolean(PrefixBuilder.start("Level_Number_"), fragment.backLevelNumber, edit, false);
            double parseDouble = Double.parseDouble(fragment.getString(com.norvozo.brainteaser.R.string.coin_rate));
            TextView textView = fragment.coinText;
            double parseAmount = UiUtils.parseAmount(textView);
            TextView textView2 = fragment.coinText;
            // No fraction digits survive the "###" pattern, and half-even rounding turns 7.5 into
            // 8 and 6.5 into 6.
            DecimalFormat decimalFormat = new DecimalFormat("###");
            AmountFormatter.showFormattedSum(parseAmount, parseDouble, decimalFormat, textView2);
            CoinPlusSaver.save(fragment.coinText, edit, "Coin_plus");
            edit.apply();
        }
        // Like the flag above, this one is true by default and is cleared once. Only the first
        // time does it record the last level and sheet.
        if (PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), fragment.backLevelNumber, preferences, true)) {
            PrefWriter2.appendAndPutBoolean(PrefWriter.putAndAppend(edit, "Last_Level_Number", fragment.currentLevelNumber, "skip_Lev_Number_"), fragment.backLevelNumber, edit, false);
            edit.putString("Sheet_number", fragment.sheetNumber);
            edit.apply();
        }
        // Runs even when neither flag branch fired, so every finished countdown on an attached
        // fragment ends with the fragment_place swap.
        fragment.clearChildFragments();
        FragmentManager fragmentManager = fragment.A();
        a_2 transaction = new a_2(fragmentManager);
        UiUtils.addFragment(transaction, com.norvozo.brainteaser.R.id.fragment_place, null, 1);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    public LevelOneTimer(FourTextLevelFragment fragment, long millisInFuture) {
        super(millisInFuture, 1000);
        this.fragment = fragment;
    }
}
