/*
 * A one-shot countdown whose only work is in onFinish: once the delay ends it saves the completed
 * level's progress to the default SharedPreferences and then swaps the screen. Level keys are
 * built from string prefixes plus the fragment's levelNumber or nextLevelNumber, and every write
 * goes through one shared editor. Coins are added only when a per-level flag still reads true, and
 * that flag is then turned off. onTick is empty, so only the total length passed to the
 * constructor matters.
 */
package app.level3;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.CoinPlusSaver;

import app.coin.AmountFormatter;
import app.coin.UiUtils;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

public final class LevelDoneTimer extends CountDownTimer {
    public final BoxQuestionFragment2 fragment;

    public LevelDoneTimer(BoxQuestionFragment2 fragment, long l) {
        // The tick interval is 1000 ms, but since onTick does nothing the interval has no visible
        // effect.
        super(l, 1000L);
        this.fragment = fragment;
    }

    @Override
    public final void onFinish() {
        BoxQuestionFragment2 fragment = this.fragment;
        // The timer can still fire after the fragment is detached, and in that case nothing is
        // saved and no fragment is added.
        if (!fragment.isAdded()) {
            return;
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(fragment.f0());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        AmountFormatter.savePreference(androidx.activity.PrefixBuilder.start("Level_done_"), fragment.nextLevelNumber, editor, "Level");
        // The nested helpers write keys into the editor and also build the key that is read. The
        // read goes to sharedPreferences, which does not yet see the editor's unapplied changes,
        // and a missing key counts as true.
        boolean skip_1 = PrefBooleanReader.readPref(
                KeyBuilder.saveKey(PrefWriter.putAndAppend(editor, "Level_Number", fragment.nextLevelNumber, "Level_skip_"),
                        fragment.levelNumber, editor, "", "Level_Number_"),
                fragment.levelNumber, sharedPreferences, true);

        // Reward coins only the first time this level is completed
        if (skip_1) {
            // Setting this flag to false makes the same key read false on the next finish, so the
            // coin reward is skipped after the first time.
            PrefWriter2.saveFlag(androidx.activity.PrefixBuilder.start("Level_Number_"), fragment.levelNumber, editor, false);
            double parseDouble = UiUtils.parseAmount(fragment.coinPlusText);
            // The coin_rate string resource must parse as a number, or Double.parseDouble throws
            // NumberFormatException.
            double parseDouble2 = Double.parseDouble(fragment.I(R.string.coin_rate));
            TextView coinPlusText = fragment.coinPlusText;
            AmountFormatter.showFormattedSum(parseDouble, parseDouble2, new DecimalFormat("###"), coinPlusText);
            CoinPlusSaver.save(fragment.coinPlusText, editor, "Coin_plus");
            // This apply also saves the level keys written into the same editor earlier in the
            // method.
            editor.apply();
        }
        boolean z2 = PrefBooleanReader.readPref(androidx.activity.PrefixBuilder.start("skip_Lev_Number_"), fragment.levelNumber, sharedPreferences, true);
        if (z2) {
            PrefWriter2.saveFlag(PrefWriter.putAndAppend(editor, "Last_Level_Number", fragment.nextLevelNumber, "skip_Lev_Number_"),
                    fragment.levelNumber, editor, false);
            editor.putString("Sheet_number", fragment.sheetNumber);
            editor.apply();
        }
        // The current fragments are removed before the new one is placed into R.id.fragment_place.
        fragment.removeAllFragments();
        FragmentManager fragmentManager = fragment.A();
        UiUtils.addFragment(new androidx.fragment.app.a_2(fragmentManager), R.id.fragment_place, null, 1);
    }

    @Override
    public final void onTick(long l1) {
    }
}
