/*
 * Handles the confirm button of a level-end dialog for eight screen classes. kind picks the cast
 * of fragment. Each branch then shows total minus cost in that screen's coin text, saves the text
 * as Coin_plus, writes the level progress keys to the default preferences, clears the screen's
 * fragments, gives a new NextLevelFragment for fragment_place to a transaction and plays the click
 * sound. The branches differ only in which screen fields supply the level numbers and the
 * Sheet_number value, and a kind that does not match the fragment throws ClassCastException on
 * click.
 */
package app.fragments;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import androidx.appcompat.widget.PendingKeyWriter;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.m;

import app.level5.KeyboardQuestionFragment;
import app.level6.SpotDifferenceFragment;
import app.level7.QuestionFragment;
import app.levels.NextLevelFragment;
import app.quiz2.LevelFragment3;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

public final class SaveLevelClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch and so the class fragment must have: 0 to 6 name one screen each, and any
     * other value takes the LevelFragment3 branch.
     */
    public final int kind;
    public final m fragment;
    /**
     * Only Coin_plus is written here; the level keys go to PreferenceManager's default preferences
     * instead.
     */
    public final SharedPreferences preferences;
    /**
     * total and cost are used only as total minus cost, the amount shown and saved as Coin_plus; a
     * cost above total gives a negative amount such as -10.
     */
    public final double total;
    public final double cost;

    /**
     * The parameters come in a different order from the fields, with kind last.
     */
    public SaveLevelClickListener(m fragment, SharedPreferences sharedPreferences, double d, double d2, int i) {
        this.kind = i;
        this.fragment = fragment;
        this.preferences = sharedPreferences;
        this.total = d;
        this.cost = d2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Every branch runs the same steps in the same order, so a change to one branch usually
        // belongs in all eight.
        switch (this.kind) {
            case 0:
                app.level2.QuestionFragment2 levelFragment = (app.level2.QuestionFragment2) this.fragment;
                SharedPreferences sharedPreferences = this.preferences;
                double d = this.total;
                double d2 = this.cost;
                // This editor carries only Coin_plus and is applied at once, kept apart from the
                // level editor below.
                Editor edit = sharedPreferences.edit();
                // The pattern ### drops the fraction: total 150 and cost 40 show 110, and 150
                // minus 39.4 shows 111 under DecimalFormat's default half-even rounding.
                DifferenceView.showDifference(d, d2, new DecimalFormat("###"), levelFragment.coinPlusText);
                // Coin_plus is read back from the view, so the stored value is the formatted text,
                // such as "110", not the double.
                edit.putString("Coin_plus", levelFragment.coinPlusText.getText().toString());
                edit.apply();
                // The level keys are written to the default preferences, not to the preferences
                // passed in.
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(levelFragment.f0());
                // With backLevelNumber "4", KeyBuilder.saveKey in the chain below stores "Level"
                // under Level_skip_4 and applies, and the test then reads skip_Lev_Number_4, which
                // yields true when that key was never stored.
                Editor edit2 = defaultSharedPreferences.edit();
                // The nested calls write several values before anything is tested. They store
                // Level_Number, then write "Level" under Level_done_ and Level_skip_ keys made
                // from currentLevelNumber, then under skip_Lev_Number_ plus backLevelNumber. After
                // that the same skip_Lev_Number_ key is read with a default of true. saveKey calls
                // apply() each time, so the flag it reads back is the one that was just stored.
                if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(edit2, "Level_Number", levelFragment.currentLevelNumber, "Level_done_"), levelFragment.currentLevelNumber, edit2, "Level", "Level_skip_"), levelFragment.backLevelNumber, edit2, "Level", "skip_Lev_Number_"), levelFragment.backLevelNumber, defaultSharedPreferences, true)) {
                    // Last_Level_Number gets the same number as Level_Number, and the
                    // skip_Lev_Number_ builder returned by putAndAppend goes with backLevelNumber
                    // and false to PrefFlagWriter.putFlag.
                    PrefFlagWriter.putFlag(PrefWriter.putAndAppend(edit2, "Last_Level_Number", levelFragment.currentLevelNumber, "skip_Lev_Number_"), levelFragment.backLevelNumber, edit2, false);
                    edit2.putString("Sheet_number", levelFragment.sheetNumber);
                    // putAndAppend only stages Last_Level_Number, so this apply persists it
                    // together with Sheet_number.
                    edit2.apply();
                }
                // Progress is written before the fragments are cleared, so the keys are already in
                // the in-memory preferences when the new fragment is handed to the transaction.
                levelFragment.clearFragments();
                a0_2 fragmentManager = levelFragment.A();
                a_2 transaction = new a_2(fragmentManager);
                // Each click builds a fresh NextLevelFragment for the fragment_place container,
                // with no tag.
                transaction.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                transaction.e();
                // The click sound comes after the transaction in every branch.
                levelFragment.playClickSound();
                return;
            // Case 1 stores alternateLevelNumber as Level_Number and Last_Level_Number and uses
            // levelNumber for the skip keys; like cases 2 to 6, it clears with removeAllFragments.
            case 1:
                app.level.QuestionFragment2 levelFragment2 = (app.level.QuestionFragment2) this.fragment;
                SharedPreferences sharedPreferences2 = this.preferences;
                double d3 = this.total;
                double d4 = this.cost;
                Editor edit3 = sharedPreferences2.edit();
                DifferenceView.showDifference(d3, d4, new DecimalFormat("###"), levelFragment2.coinPlusText);
                edit3.putString("Coin_plus", levelFragment2.coinPlusText.getText().toString());
                edit3.apply();
                SharedPreferences defaultSharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(levelFragment2.f0());
                Editor edit4 = defaultSharedPreferences2.edit();
                // With alternateLevelNumber "8" and levelNumber "7", Level_Number becomes "8",
                // "Level" is stored under Level_skip_7, and skip_Lev_Number_7 decides whether the
                // block below runs.
                if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(edit4, "Level_Number", levelFragment2.alternateLevelNumber, "Level_done_"), levelFragment2.alternateLevelNumber, edit4, "Level", "Level_skip_"), levelFragment2.levelNumber, edit4, "Level", "skip_Lev_Number_"), levelFragment2.levelNumber, defaultSharedPreferences2, true)) {
                    PrefFlagWriter.putFlag(PrefWriter.putAndAppend(edit4, "Last_Level_Number", levelFragment2.alternateLevelNumber, "skip_Lev_Number_"), levelFragment2.levelNumber, edit4, false);
                    edit4.putString("Sheet_number", levelFragment2.sheetNumber);
                    edit4.apply();
                }
                levelFragment2.removeAllFragments();
                a0_2 fragmentManager2 = levelFragment2.A();
                a_2 transaction2 = new a_2(fragmentManager2);
                transaction2.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                transaction2.e();
                levelFragment2.playClickSound();
                return;
            // Case 2 uses nextLevelNumber as the level number and backLevelNumber for the skip
            // keys.
            case 2:
                app.level2.QuestionFragment5 levelFragment3 = (app.level2.QuestionFragment5) this.fragment;
                SharedPreferences sharedPreferences3 = this.preferences;
                double d5 = this.total;
                double d6 = this.cost;
                Editor edit5 = sharedPreferences3.edit();
                DifferenceView.showDifference(d5, d6, new DecimalFormat("###"), levelFragment3.coinPlusText);
                edit5.putString("Coin_plus", levelFragment3.coinPlusText.getText().toString());
                edit5.apply();
                SharedPreferences defaultSharedPreferences3 = PreferenceManager.getDefaultSharedPreferences(levelFragment3.f0());
                Editor edit6 = defaultSharedPreferences3.edit();
                if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(edit6, "Level_Number", levelFragment3.nextLevelNumber, "Level_done_"), levelFragment3.nextLevelNumber, edit6, "Level", "Level_skip_"), levelFragment3.backLevelNumber, edit6, "Level", "skip_Lev_Number_"), levelFragment3.backLevelNumber, defaultSharedPreferences3, true)) {
                    PrefFlagWriter.putFlag(PrefWriter.putAndAppend(edit6, "Last_Level_Number", levelFragment3.nextLevelNumber, "skip_Lev_Number_"), levelFragment3.backLevelNumber, edit6, false);
                    edit6.putString("Sheet_number", levelFragment3.sheetNumber);
                    edit6.apply();
                }
                levelFragment3.removeAllFragments();
                a0_2 fragmentManager3 = levelFragment3.A();
                a_2 transaction3 = new a_2(fragmentManager3);
                transaction3.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                transaction3.e();
                levelFragment3.playClickSound();
                return;
            // Case 3 pairs alternateLevelNumber with levelNumber, as case 1 does, but saves
            // defaultSkipNumber rather than a sheet number as Sheet_number.
            case 3:
                app.level4.LevelFragment levelFragment4 = (app.level4.LevelFragment) this.fragment;
                SharedPreferences sharedPreferences4 = this.preferences;
                double d7 = this.total;
                double d8 = this.cost;
                Editor edit7 = sharedPreferences4.edit();
                DifferenceView.showDifference(d7, d8, new DecimalFormat("###"), levelFragment4.coinPlusText);
                edit7.putString("Coin_plus", levelFragment4.coinPlusText.getText().toString());
                edit7.apply();
                SharedPreferences defaultSharedPreferences4 = PreferenceManager.getDefaultSharedPreferences(levelFragment4.f0());
                Editor edit8 = defaultSharedPreferences4.edit();
                if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(edit8, "Level_Number", levelFragment4.alternateLevelNumber, "Level_done_"), levelFragment4.alternateLevelNumber, edit8, "Level", "Level_skip_"), levelFragment4.levelNumber, edit8, "Level", "skip_Lev_Number_"), levelFragment4.levelNumber, defaultSharedPreferences4, true)) {
                    PrefFlagWriter.putFlag(PrefWriter.putAndAppend(edit8, "Last_Level_Number", levelFragment4.alternateLevelNumber, "skip_Lev_Number_"), levelFragment4.levelNumber, edit8, false);
                    edit8.putString("Sheet_number", levelFragment4.defaultSkipNumber);
                    edit8.apply();
                }
                levelFragment4.removeAllFragments();
                a0_2 fragmentManager4 = levelFragment4.A();
                a_2 transaction4 = new a_2(fragmentManager4);
                transaction4.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                transaction4.e();
                levelFragment4.playClickSound();
                return;
            // Case 4 takes its coin text from the coin_plus view and pairs nextLevel with
            // currentLevel for the skip keys.
            case 4:
                KeyboardQuestionFragment keyboardQuestionFragment = (KeyboardQuestionFragment) this.fragment;
                SharedPreferences sharedPreferences5 = this.preferences;
                double d9 = this.total;
                double d10 = this.cost;
                Editor edit9 = sharedPreferences5.edit();
                DifferenceView.showDifference(d9, d10, new DecimalFormat("###"), keyboardQuestionFragment.coin_plus);
                edit9.putString("Coin_plus", keyboardQuestionFragment.coin_plus.getText().toString());
                edit9.apply();
                SharedPreferences defaultSharedPreferences5 = PreferenceManager.getDefaultSharedPreferences(keyboardQuestionFragment.f0());
                Editor edit10 = defaultSharedPreferences5.edit();
                if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(edit10, "Level_Number", keyboardQuestionFragment.nextLevel, "Level_done_"), keyboardQuestionFragment.nextLevel, edit10, "Level", "Level_skip_"), keyboardQuestionFragment.currentLevel, edit10, "Level", "skip_Lev_Number_"), keyboardQuestionFragment.currentLevel, defaultSharedPreferences5, true)) {
                    PrefFlagWriter.putFlag(PrefWriter.putAndAppend(edit10, "Last_Level_Number", keyboardQuestionFragment.nextLevel, "skip_Lev_Number_"), keyboardQuestionFragment.currentLevel, edit10, false);
                    edit10.putString("Sheet_number", keyboardQuestionFragment.sheetNumber);
                    edit10.apply();
                }
                keyboardQuestionFragment.removeAllFragments();
                a0_2 fragmentManager5 = keyboardQuestionFragment.A();
                a_2 transaction5 = new a_2(fragmentManager5);
                transaction5.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                transaction5.e();
                keyboardQuestionFragment.playClickSound();
                return;
            // Case 5 pairs nextLevelNumber with levelNumber.
            case 5:
                SpotDifferenceFragment spotDifferenceFragment = (SpotDifferenceFragment) this.fragment;
                SharedPreferences sharedPreferences6 = this.preferences;
                double d11 = this.total;
                double d12 = this.cost;
                Editor edit11 = sharedPreferences6.edit();
                DifferenceView.showDifference(d11, d12, new DecimalFormat("###"), spotDifferenceFragment.coinPlusText);
                edit11.putString("Coin_plus", spotDifferenceFragment.coinPlusText.getText().toString());
                edit11.apply();
                SharedPreferences defaultSharedPreferences6 = PreferenceManager.getDefaultSharedPreferences(spotDifferenceFragment.f0());
                Editor edit12 = defaultSharedPreferences6.edit();
                // When skip_Lev_Number_ plus levelNumber holds false, Last_Level_Number and
                // Sheet_number keep their old values, while Level_Number and the Level_skip_ key
                // are written either way.
                if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(edit12, "Level_Number", spotDifferenceFragment.nextLevelNumber, "Level_done_"), spotDifferenceFragment.nextLevelNumber, edit12, "Level", "Level_skip_"), spotDifferenceFragment.levelNumber, edit12, "Level", "skip_Lev_Number_"), spotDifferenceFragment.levelNumber, defaultSharedPreferences6, true)) {
                    PrefFlagWriter.putFlag(PrefWriter.putAndAppend(edit12, "Last_Level_Number", spotDifferenceFragment.nextLevelNumber, "skip_Lev_Number_"), spotDifferenceFragment.levelNumber, edit12, false);
                    edit12.putString("Sheet_number", spotDifferenceFragment.sheetNumber);
                    edit12.apply();
                }
                spotDifferenceFragment.removeAllFragments();
                a0_2 fragmentManager6 = spotDifferenceFragment.A();
                a_2 transaction6 = new a_2(fragmentManager6);
                transaction6.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                transaction6.e();
                spotDifferenceFragment.playClickSound();
                return;
            // Case 6 shows coins in coinPlusView and pairs nextLevelId with levelId.
            case 6:
                QuestionFragment questionFragment = (QuestionFragment) this.fragment;
                SharedPreferences sharedPreferences7 = this.preferences;
                double d13 = this.total;
                double d14 = this.cost;
                Editor edit13 = sharedPreferences7.edit();
                DifferenceView.showDifference(d13, d14, new DecimalFormat("###"), questionFragment.coinPlusView);
                edit13.putString("Coin_plus", questionFragment.coinPlusView.getText().toString());
                edit13.apply();
                SharedPreferences defaultSharedPreferences7 = PreferenceManager.getDefaultSharedPreferences(questionFragment.f0());
                Editor edit14 = defaultSharedPreferences7.edit();
                if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(edit14, "Level_Number", questionFragment.nextLevelId, "Level_done_"), questionFragment.nextLevelId, edit14, "Level", "Level_skip_"), questionFragment.levelId, edit14, "Level", "skip_Lev_Number_"), questionFragment.levelId, defaultSharedPreferences7, true)) {
                    PrefFlagWriter.putFlag(PrefWriter.putAndAppend(edit14, "Last_Level_Number", questionFragment.nextLevelId, "skip_Lev_Number_"), questionFragment.levelId, edit14, false);
                    edit14.putString("Sheet_number", questionFragment.sheetNumber);
                    edit14.apply();
                }
                questionFragment.removeAllFragments();
                a0_2 fragmentManager7 = questionFragment.A();
                a_2 transaction7 = new a_2(fragmentManager7);
                transaction7.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                transaction7.e();
                questionFragment.playClickSound();
                return;
            // Any kind outside 0 to 6, negative ones included, lands here and casts to
            // LevelFragment3.
            default:
                LevelFragment3 mainActivity = (LevelFragment3) this.fragment;
                SharedPreferences sharedPreferences8 = this.preferences;
                double d15 = this.total;
                double d16 = this.cost;
                Editor edit15 = sharedPreferences8.edit();
                DifferenceView.showDifference(d15, d16, new DecimalFormat("###"), mainActivity.coinPlusText);
                edit15.putString("Coin_plus", mainActivity.coinPlusText.getText().toString());
                edit15.apply();
                SharedPreferences defaultSharedPreferences8 = PreferenceManager.getDefaultSharedPreferences(mainActivity.f0());
                Editor edit16 = defaultSharedPreferences8.edit();
                // The fallback branch uses nextLevel and backLevel, and it stores
                // winCoins as Sheet_number.
                if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(edit16, "Level_Number", mainActivity.nextLevel, "Level_done_"), mainActivity.nextLevel, edit16, "Level", "Level_skip_"), mainActivity.backLevel, edit16, "Level", "skip_Lev_Number_"), mainActivity.backLevel, defaultSharedPreferences8, true)) {
                    PrefFlagWriter.putFlag(PrefWriter.putAndAppend(edit16, "Last_Level_Number", mainActivity.nextLevel, "skip_Lev_Number_"), mainActivity.backLevel, edit16, false);
                    edit16.putString("Sheet_number", mainActivity.winCoins);
                    edit16.apply();
                }
                // This branch clears with clearChildFragments and case 0 with clearFragments,
                // unlike the removeAllFragments of cases 1 to 6.
                mainActivity.clearChildFragments();
                a0_2 fragmentManager8 = mainActivity.A();
                a_2 transaction8 = new a_2(fragmentManager8);
                transaction8.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                transaction8.e();
                mainActivity.playClickSound();
                return;
        }
    }
}
