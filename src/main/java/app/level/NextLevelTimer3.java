/*
 * Waits the given time on a one-second tick, then does all its work in onFinish against the
 * QuestionFragment5 it was given. It queues the level-done and level-number keys, adds coins once
 * per backLevelNo and records the skip flag with Last_Level_Number and Sheet_number. Finally it
 * clears the fragments and adds the next screen to fragment_place.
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

/**
 * Runs after the right box of level 4: marks level 5 as reached, adds coin_rate coins only the
 * first time, records the skip state, then moves to the next-level screen.
 */
public final class NextLevelTimer3 extends CountDownTimer {
    public final QuestionFragment5 owner;

    public NextLevelTimer3(QuestionFragment5 owner, long tick) {
        // The total time is tick milliseconds, and onTick is empty, so only onFinish has any
        // effect.
        super(tick, 1000);
        this.owner = owner;
    }

    @Override
    public final void onFinish() {
        final QuestionFragment5 fragment = owner;
        // getString and the fragment manager need an attached fragment, so a detached one ends the
        // timer without saving anything or changing the screen.
        if (!fragment.isAdded()) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fragment.f0());
        SharedPreferences.Editor editor = prefs.edit();
        AmountFormatter.savePreference(androidx.activity.PrefixBuilder.start("Level_done_"), fragment.skipLevelNumber, editor, "Level");
        StringBuilder bag = KeyBuilder.saveKey(PrefWriter.putAndAppend(editor, "Level_Number", fragment.skipLevelNumber, "Level_skip_"), fragment.backLevelNo, editor, "", "Level_Number_");
        // The reward flag is true until it is cleared here, so replaying the level pays nothing.
        if (PrefBooleanReader.readPref(bag, fragment.backLevelNo, prefs, true)) {
            PrefWriter2.putFlag(androidx.activity.PrefixBuilder.start("Level_Number_"), fragment.backLevelNo, editor, false);
            double viewNumber = UiUtils.parseAmount(fragment.coinPlusText);
            double coinAdd = Double.parseDouble(fragment.getString(R.string.coin_rate));
            TextView view = fragment.coinPlusText;
            // DecimalFormat("###") prints no fraction digits, so a sum such as 50.0 shows as 50.
            AmountFormatter.showFormattedSum(viewNumber, coinAdd, new DecimalFormat("###"), view);
            // The updated text is stored as Coin_plus, so later screens show the new count.
            androidx.fragment.app.CoinPlusSaver.save(fragment.coinPlusText, editor, "Coin_plus");
            editor.apply();
        }
        if (PrefBooleanReader.readPref(androidx.activity.PrefixBuilder.start("skip_Lev_Number_"), fragment.backLevelNo, prefs, true)) {
            PrefWriter2.putFlag(PrefWriter.putAndAppend(editor, "Last_Level_Number", fragment.skipLevelNumber, "skip_Lev_Number_"), fragment.backLevelNo, editor, false);
            editor.putString("Sheet_number", fragment.levelNumber);
            editor.apply();
        }
        fragment.clearFragments();
        UiUtils.addFragment(new androidx.fragment.app.a_2(fragment.A()), R.id.fragment_place, null, 1);
    }

    @Override
    public final void onTick(long c) {
    }
}
