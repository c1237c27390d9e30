/*
 * Handles the confirming button of a second group of skip dialogs, QuizFragment's among them. The
 * dialog's creator passes the fragment, a preferences store, the coin count and skip cost read
 * when the dialog opened, and a case index. onClick casts the fragment by that index, sends its
 * coin view and level fields to saveSkip, clears its fragments and adds the next one. saveSkip
 * holds all the preference writes, so the cases differ only in the fields and cleanup method they
 * use.
 */
package app.level;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.widget.PendingKeyWriter;
import androidx.fragment.app.a_2;
import androidx.fragment.app.m;

import app.coin.UiUtils;
import app.fragments.DifferenceView;
import app.fragments.LevelKeyWriter;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;
import app.level2.QuestionFragment9;
import app.level7.QuestionFragment3;
import app.puzzle.LevelFragment;
import app.quiz.NumberQuestionFragment;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

/**
 * Positive button of the skip dialogs whose negative is CancelDialogListener2: pays the skip cost
 * and moves on to the next level. caseIndex picks the fragment class, with the same table.
 */
public final class SkipConfirmListener2 implements DialogInterface.OnClickListener {
    // Selects which fragment type the field fragment holds, as in CancelDialogListener2
    public final int caseIndex;
    /**
     * Held as the common type m and cast in onClick. An index that does not match the fragment's
     * class throws ClassCastException.
     */
    public final m fragment;
    public final SharedPreferences preferences;
    /**
     * Coin count captured when the dialog was built; a change to the shown text afterwards is not
     * seen here.
     */
    public final double coins;
    /**
     * Skip cost, parsed by the caller from skip_coin_rate, which saveSkip subtracts.
     */
    public final double rate;

    public SkipConfirmListener2(m fragment, SharedPreferences preferences, double coins, double rate, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
        this.preferences = preferences;
        this.coins = coins;
        this.rate = rate;
    }

    /**
     * Each case charges the skip, records the progress, clears the level's fragments, opens
     * NextLevelFragment and plays the level's click sound, in that order.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // QuizFragment passes ZERO_VALUE, so it takes case 0. Indexes outside 0 to 5 fall to
        // default and must hold a QuestionFragment3.
        switch (this.caseIndex) {
            case 0: {
                QuizFragment f = (QuizFragment) this.fragment;
                // Order is next level, current level, sheet. For QuizFragment that is 15, 14 and 2
                // unless those fields are changed.
                saveSkip(f, f.coinPlusText, f.skipLevelNo, f.backLevelNo, f.sheetNo);
                f.removeAllFragments();
                UiUtils.addFragment(new a_2(f.A()), R.id.fragment_place, null, 1);
                f.playClickSound();
                return;
            }
            case 1: {
                LevelFragment f = (LevelFragment) this.fragment;
                saveSkip(f, f.coinPlusText, f.currentLevelNumber, f.backLevelNumber, f.sheetNumber);
                f.removeAllFragments();
                UiUtils.addFragment(new a_2(f.A()), R.id.fragment_place, null, 1);
                f.playClickSound();
                return;
            }
            case 2: {
                QuestionFragment9 f = (QuestionFragment9) this.fragment;
                // thirdLevelCode goes in as the sheet and secondaryLevelCode as the next level.
                saveSkip(f, f.coinPlusText, f.secondaryLevelCode, f.backLevelNo, f.thirdLevelCode);
                // Cleanup names differ by class: clearFragments here, removeFragments in default,
                // removeAllFragments elsewhere.
                f.clearFragments();
                UiUtils.addFragment(new a_2(f.A()), R.id.fragment_place, null, 1);
                f.playClickSound();
                return;
            }
            case 3: {
                app.level4.QuestionFragment f = (app.level4.QuestionFragment) this.fragment;
                saveSkip(f, f.coinPlusText, f.nextLevelKey, f.currentLevelKey, f.sheetNumber);
                f.removeAllFragments();
                UiUtils.addFragment(new a_2(f.A()), R.id.fragment_place, null, 1);
                f.playClickSound();
                return;
            }
            case 4: {
                NumberQuestionFragment f = (NumberQuestionFragment) this.fragment;
                saveSkip(f, f.coinPlusText, f.nextLevelNumber, f.levelNumber, f.sheetNumber);
                f.removeAllFragments();
                UiUtils.addFragment(new a_2(f.A()), R.id.fragment_place, null, 1);
                f.playClickSound();
                return;
            }
            case 5: {
                app.level6.QuestionFragment f = (app.level6.QuestionFragment) this.fragment;
                // doneKey is passed as the next level and levelKey as the current one.
                saveSkip(f, f.coinPlusView, f.doneKey, f.levelKey, f.sheetNumber);
                f.removeAllFragments();
                UiUtils.addFragment(new a_2(f.A()), R.id.fragment_place, null, 1);
                f.playClickSound();
                return;
            }
            default: {
                QuestionFragment3 f = (QuestionFragment3) this.fragment;
                saveSkip(f, f.coinPlusText, f.nextLevel, f.currentLevel, f.sheetNumber);
                f.removeFragments();
                UiUtils.addFragment(new a_2(f.A()), R.id.fragment_place, null, 1);
                f.playClickSound();
                return;
            }
        }
    }

    /**
     * Shows coins minus the skip cost and stores that text as Coin_plus at once. On the default
     * preferences it then saves next as Level_Number and the done and skip keys at once; only while
     * skip_Lev_Number_ of cur is unset or true does it also record the last level and sheet and
     * apply them.
     */
    public final void saveSkip(m host, TextView coinView, String next, String cur, String sheet) {
        // This editor writes to the preferences the caller supplied; QuizFragment passes the
        // default ones.
        SharedPreferences.Editor editor = this.preferences.edit();
        // Shows coins minus rate as a whole number. For example, 45 coins and a cost of 30 show
        // "15".
        DifferenceView.showDifference(this.coins, this.rate, new DecimalFormat("###"), coinView);
        // The stored Coin_plus is read back from the view, so it matches what is displayed.
        editor.putString("Coin_plus", coinView.getText().toString());
        editor.apply();
        // Progress is written to the default preferences of the host's context through a second
        // editor.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(host.f0());
        SharedPreferences.Editor edit = pref.edit();
        // The calls run inside out. Level_Number is written first, then the done, skip and
        // skip_Lev_Number_ key helpers run with edit. readPref is evaluated last against cur in
        // pref, with true as its default.
        if (PrefBooleanReader.readPref(LevelKeyWriter.writeKey(
                PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(edit, "Level_Number", next, "Level_done_"), next, edit, "Level", "Level_skip_"),
                cur, edit, "Level", "skip_Lev_Number_"), cur, pref, true)) {
            // Records next as Last_Level_Number. It passes false for cur under skip_Lev_Number_,
            // the key this condition reads.
            PrefWriter2.saveSkip(PrefWriter.putAndAppend(edit, "Last_Level_Number", next, "skip_Lev_Number_"), cur, edit, false);
            edit.putString("Sheet_number", sheet);
            // Applies the last level and the sheet together with the earlier writes on edit.
            edit.apply();
        }
    }
}
