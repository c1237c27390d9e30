/*
 * Handles the confirming button of a skip dialog for several kinds of level fragment. Whoever
 * builds the dialog passes in the fragment, the preferences for the coin text, the coin count and
 * skip cost read at that time, and a case index. onClick casts the fragment by that index and
 * passes its coin view, next level, current level and sheet to saveSkip. It then swaps the screen.
 * saveSkip holds all the shared preference writes, so the cases differ only in which fields and
 * cleanup method they use.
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
import app.level3.MathLevelFragment;
import app.level4.ImageLevelFragment;
import app.puzzle.QuestionFragment5;
import app.puzzle2.LevelFragment2;
import app.quiz.QuestionFragment3;
import app.quiz2.LevelFragment;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

/**
 * Positive button of the skip dialogs whose negative is DialogCancelListener3: pays the skip cost
 * and moves on to the next level. caseIndex picks the fragment class, with the same table.
 */
public final class SkipConfirmListener implements DialogInterface.OnClickListener {
    // Selects which fragment type the field fragment holds, as in DialogCancelListener3
    public final int caseIndex;
    /**
     * Held as the common type m and cast in onClick. An index that does not match the fragment's
     * class throws ClassCastException.
     */
    public final m fragment;
    public final SharedPreferences preferences;
    /**
     * The coin count parsed when the dialog was built; it is not read again on click.
     */
    public final double coins;
    /**
     * The skip cost that saveSkip subtracts from coins.
     */
    public final double rate;

    public SkipConfirmListener(m fragment, SharedPreferences preferences, double coins, double rate, int caseIndex) {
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
        // Indexes 0 to 5 have their own cases. Any other value, including a negative one, falls to
        // default, which expects a LevelFragment.
        switch (this.caseIndex) {
            case 0: {
                ImageQuestionFragment5 f = (ImageQuestionFragment5) this.fragment;
                // Arguments go next level, then current level, then sheet. saveSkip writes the
                // first as Level_Number and keys the skip flag by the second.
                saveSkip(f, f.h_box_4, f.next_level_no, f.level_no, f.sheet_no);
                f.removeAllFragments();
                // Each case builds a new transaction on its own fragment's manager, after that
                // fragment's cleanup method has run.
                UiUtils.addFragment(new a_2(f.A()), R.id.fragment_place, null, 1);
                f.playClickSound();
                return;
            }
            case 1: {
                QuestionFragment5 f = (QuestionFragment5) this.fragment;
                saveSkip(f, f.coinPlusText, f.currentLevelNumber, f.backLevelNumber, f.sheetNumber);
                f.removeAllFragments();
                UiUtils.addFragment(new a_2(f.A()), R.id.fragment_place, null, 1);
                f.playClickSound();
                return;
            }
            case 2: {
                MathLevelFragment f = (MathLevelFragment) this.fragment;
                saveSkip(f, f.coinText, f.level24, f.backLevelNumber, f.sheetNumber);
                f.removeAllFragments();
                UiUtils.addFragment(new a_2(f.A()), R.id.fragment_place, null, 1);
                f.playClickSound();
                return;
            }
            case 3: {
                ImageLevelFragment f = (ImageLevelFragment) this.fragment;
                saveSkip(f, f.coinText, f.currentLevelNumber, f.backLevelNumber, f.sheetNumber);
                // This case clears with clearChildFragments, and case 4 and default use
                // clearFragments; the others use removeAllFragments.
                f.clearChildFragments();
                UiUtils.addFragment(new a_2(f.A()), R.id.fragment_place, null, 1);
                f.playClickSound();
                return;
            }
            case 4: {
                QuestionFragment3 f = (QuestionFragment3) this.fragment;
                saveSkip(f, f.coinPlusView, f.nextLevelKey, f.levelNumber, f.sheetNumber);
                f.clearFragments();
                UiUtils.addFragment(new a_2(f.A()), R.id.fragment_place, null, 1);
                f.playSound();
                return;
            }
            case 5: {
                LevelFragment2 f = (LevelFragment2) this.fragment;
                // lastLevelKey is passed as the next level and levelKey as the current one.
                saveSkip(f, f.coinText, f.lastLevelKey, f.levelKey, f.sheetNumber);
                f.removeFragments();
                UiUtils.addFragment(new a_2(f.A()), R.id.fragment_place, null, 1);
                f.playClickSound();
                return;
            }
            default: {
                LevelFragment f = (LevelFragment) this.fragment;
                saveSkip(f, f.coinPlusText, f.levelCode, f.levelNumber, f.sheetNumber);
                f.clearFragments();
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
        // This editor writes to the preferences given by the dialog's creator, which can be a
        // different store from the default one used below.
        SharedPreferences.Editor editor = this.preferences.edit();
        // Shows coins minus rate with no fraction digits. For example, 50 coins and a cost of 30
        // show "20".
        DifferenceView.showDifference(this.coins, this.rate, new DecimalFormat("###"), coinView);
        // The text is read back from the view, so the stored Coin_plus is exactly what is shown.
        editor.putString("Coin_plus", coinView.getText().toString());
        editor.apply();
        // Progress goes to the default preferences of the host's f0() context, the store the level
        // fragments read.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(host.f0());
        SharedPreferences.Editor edit = pref.edit();
        // The calls run inside out. The Level_Number write comes first, then the done, skip and
        // skip_Lev_Number_ key helpers, each given edit. readPref runs last, reading the flag
        // under cur from pref with true as its default.
        if (PrefBooleanReader.readPref(LevelKeyWriter.writeKey(
                PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(edit, "Level_Number", next, "Level_done_"), next, edit, "Level", "Level_skip_"),
                cur, edit, "Level", "skip_Lev_Number_"), cur, pref, true)) {
            // Records next as Last_Level_Number. It passes false for cur under skip_Lev_Number_,
            // the same key the condition reads.
            PrefWriter2.saveSkip(PrefWriter.putAndAppend(edit, "Last_Level_Number", next, "skip_Lev_Number_"), cur, edit, false);
            edit.putString("Sheet_number", sheet);
            edit.apply();
        }
    }
}
