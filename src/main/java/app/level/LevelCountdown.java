/*
 * Waits out a fixed time in one-second ticks and then saves level progress for a QuestionFragment4
 * to default shared preferences. On the first pass it also grants the coin reward, and it always
 * swaps in a new fragment at the end. Ticks do nothing; all the work is in onFinish, which reads
 * the owner's level numbers, coin TextView and string resources.
 */
package app.level;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.CoinPlusSaver;
import androidx.fragment.app.FragmentManager;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

public final class LevelCountdown extends CountDownTimer {
    public final QuestionFragment4 owner;

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // The timer can outlive the fragment, and requireContext and getString would throw once it
        // is detached, so finishing after removal does nothing.
        if (!owner.isAdded()) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(owner.requireContext());
        SharedPreferences.Editor editor = prefs.edit();
        // mark the level as done
        AmountFormatter.savePreference(
                new StringBuilder().append("Level_done_"),
                owner.nextLevelNo,
                editor,
                "Level"
        );

        // first completion of this level: add the coin reward
        if (PrefBooleanReader.readPref(
                KeyBuilder.saveKey(
                        PrefWriter.putAndAppend(editor, "Level_Number", owner.nextLevelNo, "Level_skip_"),
                        owner.backLevelNo, editor, "", "Level_Number_"
                ), owner.backLevelNo, prefs, true
        )

        ) {
            // Writes false under the Level_Number_ prefix for backLevelNo, the same prefix the
            // check above was built from.
            PrefWriter2.putBoolean(
                    new StringBuilder().append("Level_Number_"),
                    owner.backLevelNo,
                    editor,
                    false
            );


            // The balance is parsed from the on-screen coin text, not from preferences, and the
            // new total is written back into that view before it is saved as Coin_plus.
            double bal = UiUtils.parseAmount(owner.coinPlusText);
            // add coin
            double coinPt = Double.parseDouble(owner.getString(R.string.coin_rate));
            // The "###" pattern prints no decimal places or grouping separators, so the shown
            // balance is a whole number.
            AmountFormatter.showFormattedSum(bal, coinPt, new DecimalFormat("###"), owner.coinPlusText);
            // save new balance
            CoinPlusSaver.save(owner.coinPlusText, editor, "Coin_plus");
            editor.apply();
        }

        // first time past this level: record it and store the sheet number
        if (

                PrefBooleanReader.readPref(
                new StringBuilder()
                        .append("skip_Lev_Number_"),
                owner.backLevelNo,
                prefs,
                true
        )) {

            PrefWriter2.putBoolean(
                    PrefWriter.putAndAppend(editor, "Last_Level_Number", owner.nextLevelNo, "skip_Lev_Number_"),
                    owner.backLevelNo, editor, false);

            editor.putString("Sheet_number", owner.levelStep);
            editor.apply();
        }

        // remove old fragments, then launch the new one
        owner.removeOtherFragments();
        // removeOtherFragments runs before the add, so the new fragment goes into an emptied
        // fragment_place container.
        FragmentManager fm = owner.getFragmentManager();
        UiUtils.addFragment(new BackStackRecord(fm),  R.id.fragment_place, null,  1  );
    }

    public LevelCountdown(QuestionFragment4 owner, long millis) {
        // The total length is millis and the tick interval is 1000 ms.
        super(millis, 1000);

        this.owner = owner;

    }
}
