/*
 * Handles a dialog button by saving a level's coin result and progress to shared preferences, then
 * handing a new NextLevelFragment to an a_2 built from the fragment's A(). The kind field chooses
 * which of six fragment types target is cast to. Each branch runs the same steps with that type's
 * own fields for the coin view, level numbers and sheet string. Coin_plus goes to the prefs given
 * at construction, and level keys go to the default preferences of the fragment's f0() context.
 * Each write ends in apply(), which updates memory at once, so the clean-up and screen change that
 * follow see the new values.
 */
package app.level;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.widget.PendingKeyWriter;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.m;

import app.fragments.DifferenceView;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;
import app.levels.NextLevelFragment;
import app.level7.LevelFragment3;
import app.puzzle.LevelFragment2;
import app.puzzle2.SpotDifferenceFragment;
import app.quiz.LevelFragment;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

/**
 * All five fields are final and set once in the constructor, and onClick only reads them, so one
 * instance saves the same values for the same fragment however often it is clicked.
 */
public final class SaveLevelClickListener implements DialogInterface.OnClickListener {

    // Selects which level fragment type this listener serves.
    public final int kind;
    /**
     * Declared as the common type m and cast in onClick to the class that kind selects. If kind
     * and the real class disagree, the cast throws ClassCastException when the button is clicked,
     * before anything is saved.
     */
    public final m target;
    /**
     * Receives only the Coin_plus entry; level progress is written through a second editor on the
     * default preferences, which need not be this same store.
     */
    public final SharedPreferences prefs;
    /**
     * Passed with levelValue to DifferenceView.showDifference along with a "###" DecimalFormat, a
     * pattern with no fraction digits, so 12.6 would print as 13.
     */
    public final double coinValue;
    /**
     * Neither number is written to preferences directly; only the text showDifference leaves in
     * the coin view reaches storage.
     */
    public final double levelValue;

    /**
     * No argument is checked. A null target or prefs fails only when onClick runs, and any kind
     * outside 0 to 5 is accepted and later handled by the default branch.
     */
    public SaveLevelClickListener(
        m target,
        SharedPreferences prefs,
        double coinValue,
        double levelValue,
        int kind
    ) {
        this.kind = kind;
        this.target = target ;
        this.prefs = prefs;
        this.coinValue = coinValue;
        this.levelValue = levelValue;
    }

    // Saves coins and level progress, then opens the next-level screen.
    @Override
    public final void onClick(
        DialogInterface dialog,
        int which
    ) {
        // Cases 0 to 5 each name a fixed fragment type, so kind 3, for example, casts target to
        // app.level4.QuestionFragment2. The default branch catches every other value, so kind 6
        // and kind -1 both treat target as a LevelFragment3.
        switch (this.kind) {
            case 0:
            {
                QuestionFragment questionFragment = (QuestionFragment) this.target;
                SharedPreferences pref = this.prefs;
                double coinValue = this.coinValue;
                double levelValue = this.levelValue;
                int i = QuestionFragment.ZERO;

                // The coin editor is committed on its own before any level key is written, so
                // Coin_plus is saved even if the level branch below is skipped.
                SharedPreferences.Editor edit = pref.edit();
                // showDifference has to run before the getText() read on the next line, because
                // Coin_plus stores whatever text the view holds at that moment, not coinValue or
                // levelValue themselves.
                DifferenceView.showDifference(coinValue, levelValue, new DecimalFormat("###"), questionFragment.coinPlusText);
                edit.putString("Coin_plus", questionFragment.coinPlusText.getText().toString());
                edit.apply();
                // A separate editor on the default preferences collects every level entry, and
                // none of them becomes visible until one of its apply() calls runs.
                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(questionFragment.f0());
                SharedPreferences.Editor editShared = sharedPrefs.edit();
                // The nested calls run inside-out, queueing the Level_Number, Level_done_,
                // Level_skip_ and skip_Lev_Number_ entries on editShared before the boolean is
                // read. KeyBuilder.saveKey applies those entries even when the read returns false;
                // the apply() inside the if commits the rest.
                if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(editShared, "Level_Number", questionFragment.lv1, "Level_done_"), questionFragment.lv1, editShared, "Level", "Level_skip_"), questionFragment.lv2, editShared, "Level", "skip_Lev_Number_"), questionFragment.lv2, sharedPrefs, true)) {
                    // Records the last level reached and clears the skip flag for lv2.
                    PrefWriter2.writeSkipFlag(PrefWriter.putAndAppend(editShared, "Last_Level_Number", questionFragment.lv1, "skip_Lev_Number_"), questionFragment.lv2, editShared, false);
                    editShared.putString("Sheet_number", questionFragment.playClickSound);
                    // This apply() commits the last level and sheet queued above; if the
                    // condition was false, only the level keys of this level's progress are saved.
                    editShared.apply();
                }
                // Runs after the preference writes are queued, so anything refreshFragments reads
                // from the default preferences already holds the new level values.
                questionFragment.refreshFragments();
                a0_2 fm = questionFragment.A();
                a_2 bsr = new a_2(fm);
                // A new NextLevelFragment is constructed on each click, so no instance is carried
                // over between levels; R.id.fragment_place names the container.
                bsr.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                bsr.e();
                // The sound plays only once saving and the fragment calls have all returned; an
                // exception earlier in the branch means no sound.
                questionFragment.playSound();
            }
            // Each case ends with break. Without it, execution would fall into the next case,
            // which casts the same target to a different class and throws ClassCastException.
            break;
            case 1:
            {
                LevelFragment2 levelFragment2 = (LevelFragment2) this.target;
                SharedPreferences pref = this.prefs;
                double coinValue = this.coinValue;
                double levelValue = this.levelValue;
                int i = LevelFragment2.ZERO;

                SharedPreferences.Editor editor = pref.edit();
                DifferenceView.showDifference(coinValue, levelValue, new DecimalFormat("###"), levelFragment2.coinPlusText);
                editor.putString("Coin_plus", levelFragment2.coinPlusText.getText().toString());
                editor.apply();
                SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(levelFragment2.f0());
                SharedPreferences.Editor editor2 = defaultPrefs.edit();
                // LevelFragment2 fills case 0's roles with currentLevelNumber in the lv1 slot and
                // backLevelNumber in the lv2 slot; keys and order are unchanged.
                if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(editor2, "Level_Number", levelFragment2.currentLevelNumber, "Level_done_"), levelFragment2.currentLevelNumber, editor2, "Level", "Level_skip_"), levelFragment2.backLevelNumber, editor2, "Level", "skip_Lev_Number_"), levelFragment2.backLevelNumber, defaultPrefs, true)) {
                    PrefWriter2.writeSkipFlag(PrefWriter.putAndAppend(editor2, "Last_Level_Number", levelFragment2.currentLevelNumber, "skip_Lev_Number_"), levelFragment2.backLevelNumber, editor2, false);
                    editor2.putString("Sheet_number", levelFragment2.sheetNumber);
                    editor2.apply();
                }
                // removeAllFragments takes the place of case 0's refreshFragments; the remaining
                // steps match.
                levelFragment2.removeAllFragments();
                a0_2 manager = levelFragment2.A();
                a_2 bsr = new a_2(manager);
                bsr.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                bsr.e();
                levelFragment2.playClickSound();
            }
            break;
            case 2:
            {
                // Written fully qualified because app.level2 and app.level4 each declare a class
                // named QuestionFragment2 and neither is imported, so the package must be spelled
                // out.
                app.level2.QuestionFragment2 questionFragment2 = (app.level2.QuestionFragment2) this.target;
                SharedPreferences prefs2 = this.prefs;
                double coinValue = this.coinValue;
                double levelValue = this.levelValue;
                int i = app.level2.QuestionFragment2.DUMMY_INDEX;

                SharedPreferences.Editor edit2 = prefs2.edit();
                DifferenceView.showDifference(coinValue, levelValue, new DecimalFormat("###"), questionFragment2.coinPlusText);
                edit2.putString("Coin_plus", questionFragment2.coinPlusText.getText().toString());
                edit2.apply();
                SharedPreferences pref2 = PreferenceManager.getDefaultSharedPreferences(questionFragment2.f0());
                SharedPreferences.Editor editor2 = pref2.edit();
                // Same chain as case 0; the branch entries are committed only if the read is true.
                if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(editor2, "Level_Number", questionFragment2.currentLevelNumber, "Level_done_"), questionFragment2.currentLevelNumber, editor2, "Level", "Level_skip_"), questionFragment2.backLevelNumber, editor2, "Level", "skip_Lev_Number_"), questionFragment2.backLevelNumber, pref2, true)) {
                    PrefWriter2.writeSkipFlag(PrefWriter.putAndAppend(editor2, "Last_Level_Number", questionFragment2.currentLevelNumber, "skip_Lev_Number_"), questionFragment2.backLevelNumber, editor2, false);
                    editor2.putString("Sheet_number", questionFragment2.sheetNumber);
                    editor2.apply();
                }
                // clearFragments here, and in case 5, stands where case 0 calls refreshFragments.
                questionFragment2.clearFragments();
                a0_2 manager = questionFragment2.A();
                a_2 bsr = new a_2(manager);
                bsr.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                bsr.e();
                questionFragment2.playClickSound();
            }
            break;
            case 3:
            {
                // This QuestionFragment2 comes from app.level4 and keeps its numbers in
                // nextLevelNumber and levelNumber rather than currentLevelNumber and
                // backLevelNumber.
                app.level4.QuestionFragment2 questionFragment2 = (app.level4.QuestionFragment2) this.target;
                SharedPreferences prefs2 = this.prefs;
                double coinValue = this.coinValue;
                double levelValue = this.levelValue;
                int i = app.level4.QuestionFragment2.ZERO_INDEX;

                SharedPreferences.Editor edit2 = prefs2.edit();
                DifferenceView.showDifference(coinValue, levelValue, new DecimalFormat("###"), questionFragment2.coinPlusText);
                edit2.putString("Coin_plus", questionFragment2.coinPlusText.getText().toString());
                edit2.apply();
                SharedPreferences pref2 = PreferenceManager.getDefaultSharedPreferences(questionFragment2.f0());
                SharedPreferences.Editor editor2 = pref2.edit();
                // nextLevelNumber takes the place of case 0's lv1 and levelNumber that of lv2.
                if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(editor2, "Level_Number", questionFragment2.nextLevelNumber, "Level_done_"), questionFragment2.nextLevelNumber, editor2, "Level", "Level_skip_"), questionFragment2.levelNumber, editor2, "Level", "skip_Lev_Number_"), questionFragment2.levelNumber, pref2, true)) {
                    PrefWriter2.writeSkipFlag(PrefWriter.putAndAppend(editor2, "Last_Level_Number", questionFragment2.nextLevelNumber, "skip_Lev_Number_"), questionFragment2.levelNumber, editor2, false);
                    editor2.putString("Sheet_number", questionFragment2.sheetNumber);
                    editor2.apply();
                }
                questionFragment2.removeAllFragments();
                a0_2 fragmentManager = questionFragment2.A();
                a_2 backStackRecord = new a_2(fragmentManager);
                backStackRecord.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                backStackRecord.e();
                questionFragment2.playClickSound();
            }
            break;
            case 4:
            {
                // LevelFragment from app.quiz names its coin view coinPlus instead of
                // coinPlusText. lastLevelNumber stands where case 0 has lv1, and
                // currentLevelNumber where it has lv2.
                LevelFragment levelFragment = (LevelFragment) this.target;
                SharedPreferences prefs3 = this.prefs;
                double coinValue = this.coinValue;
                double levelValue = this.levelValue;
                int i = LevelFragment.ZERO_VALUE;

                SharedPreferences.Editor edit3 = prefs3.edit();
                DifferenceView.showDifference(coinValue, levelValue, new DecimalFormat("###"), levelFragment.coinPlus);
                edit3.putString("Coin_plus", levelFragment.coinPlus.getText().toString());
                edit3.apply();
                SharedPreferences pref3 = PreferenceManager.getDefaultSharedPreferences(levelFragment.f0());
                SharedPreferences.Editor editor3 = pref3.edit();
                if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(editor3, "Level_Number", levelFragment.lastLevelNumber, "Level_done_"), levelFragment.lastLevelNumber, editor3, "Level", "Level_skip_"), levelFragment.currentLevelNumber, editor3, "Level", "skip_Lev_Number_"), levelFragment.currentLevelNumber, pref3, true)) {
                    PrefWriter2.writeSkipFlag(PrefWriter.putAndAppend(editor3, "Last_Level_Number", levelFragment.lastLevelNumber, "skip_Lev_Number_"), levelFragment.currentLevelNumber, editor3, false);
                    editor3.putString("Sheet_number", levelFragment.sheetNumber);
                    editor3.apply();
                }
                levelFragment.removeAllFragments();
                a0_2 manager = levelFragment.A();
                a_2 bsr = new a_2(manager);
                bsr.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                bsr.e();
                levelFragment.playClickSound();
            }
            break;
            case 5:
            {
                // SpotDifferenceFragment maps nextLevel to case 0's lv1 and currentLevel to lv2,
                // and ends with playSound as case 0 does, not playClickSound.
                SpotDifferenceFragment spotDifferenceFragment = (SpotDifferenceFragment) this.target;
                SharedPreferences prefs4 = this.prefs;
                double coinValue = this.coinValue;
                double levelValue = this.levelValue;
                int i = SpotDifferenceFragment.DEFAULT_INDEX;

                SharedPreferences.Editor edit4 = prefs4.edit();
                DifferenceView.showDifference(coinValue, levelValue, new DecimalFormat("###"), spotDifferenceFragment.coinPlusText);
                edit4.putString("Coin_plus", spotDifferenceFragment.coinPlusText.getText().toString());
                edit4.apply();
                SharedPreferences pref4 = PreferenceManager.getDefaultSharedPreferences(spotDifferenceFragment.f0());
                SharedPreferences.Editor editor4 = pref4.edit();
                if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(editor4, "Level_Number", spotDifferenceFragment.nextLevel, "Level_done_"), spotDifferenceFragment.nextLevel, editor4, "Level", "Level_skip_"), spotDifferenceFragment.currentLevel, editor4, "Level", "skip_Lev_Number_"), spotDifferenceFragment.currentLevel, pref4, true)) {
                    PrefWriter2.writeSkipFlag(PrefWriter.putAndAppend(editor4, "Last_Level_Number", spotDifferenceFragment.nextLevel, "skip_Lev_Number_"), spotDifferenceFragment.currentLevel, editor4, false);
                    editor4.putString("Sheet_number", spotDifferenceFragment.sheetNumber);
                    editor4.apply();
                }
                spotDifferenceFragment.clearFragments();
                a0_2 fragmentManager4 = spotDifferenceFragment.A();
                a_2 backStackRecord4 = new a_2(fragmentManager4);
                backStackRecord4.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                backStackRecord4.e();
                spotDifferenceFragment.playSound();
            }
            break;
            default:
            {
                // Reached for every kind other than 0 to 5. LevelFragment3 uses coinPlus for the
                // coin view, nextLevelId in the lv1 slot and currentLevelId in the lv2 slot.
                LevelFragment3 levelFragment3 = (LevelFragment3) this.target;
                SharedPreferences prefs5 = this.prefs;
                double coinValue = this.coinValue;
                double levelValue = this.levelValue;
                int i = LevelFragment3.NO_INDEX;

                SharedPreferences.Editor edit5 = prefs5.edit();
                DifferenceView.showDifference(coinValue, levelValue, new DecimalFormat("###"), levelFragment3.coinPlus);
                edit5.putString("Coin_plus", levelFragment3.coinPlus.getText().toString());
                edit5.apply();
                SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(levelFragment3.f0());
                SharedPreferences.Editor editor5 = defaultPrefs.edit();
                if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(editor5, "Level_Number", levelFragment3.nextLevelId, "Level_done_"), levelFragment3.nextLevelId, editor5, "Level", "Level_skip_"), levelFragment3.currentLevelId, editor5, "Level", "skip_Lev_Number_"), levelFragment3.currentLevelId, defaultPrefs, true)) {
                    // As in the other branches, Last_Level_Number is passed together with the
                    // lv1-slot value, here nextLevelId.
                    PrefWriter2.writeSkipFlag(PrefWriter.putAndAppend(editor5, "Last_Level_Number", levelFragment3.nextLevelId, "skip_Lev_Number_"), levelFragment3.currentLevelId, editor5, false);
                    editor5.putString("Sheet_number", levelFragment3.sheetNumber);
                    editor5.apply();
                }
                levelFragment3.removeAllFragments();
                a0_2 manager = levelFragment3.A();
                a_2 bsr = new a_2(manager);
                bsr.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                bsr.e();
                levelFragment3.playClickSound();
            }
            break;
        }
    }
}
