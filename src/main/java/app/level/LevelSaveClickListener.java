/*
 * Handles a dialog click for six kinds of level fragment. caseIndex picks the class the stored
 * fragment is cast to: 0 to 5 each name one, and any other value falls to QuestionFragment. Each
 * branch runs the same steps. It passes coins, rate, a "###" format and the fragment's coin
 * TextView to DifferenceView.showDifference, then saves that view's text as Coin_plus in the
 * supplied preferences. It records done and skip keys for two level strings in the default
 * preferences, and writes more keys when the read-back flag is true. Last it calls the fragment's
 * removal method, starts a NextLevelFragment transaction and plays a sound.
 */
package app.level;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.norvozo.brainteaser.R;

import app.fragments.DifferenceView;
import app.fragments.LevelKeyWriter;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;
import app.levels.NextLevelFragment;
import app.level3.BoxQuestionFragment;
import app.level5.FourTextFragment;
import app.puzzle.LevelFragment3;
import app.quiz.QuestionFragment5;
import app.puzzle2.MissingNumberFragment;
import app.quiz2.QuestionFragment;

import java.text.DecimalFormat;

// Dialog click handler shared by several level fragments; caseIndex selects which fragment type is handled.
public final class LevelSaveClickListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the branch in onClick, and so the class the fragment field is cast to. 0 is
     * LevelFragment, 1 LevelFragment3, 2 BoxQuestionFragment, 3 FourTextFragment, 4
     * QuestionFragment5 and 5 MissingNumberFragment. Every other value, negatives included, means
     * QuestionFragment.
     */
    public final int caseIndex;
    /**
     * Must be an instance of the class that caseIndex selects, because each branch casts it
     * without a check; a mismatch throws ClassCastException only when the button is clicked. Its
     * f0() supplies the context for the default preferences, and its A() supplies the manager for
     * the transaction.
     */
    public final androidx.fragment.app.m fragment;
    /**
     * Receives only the Coin_plus string. The level progress keys go to the default preferences
     * taken from the fragment, which need not be the same store.
     */
    public final SharedPreferences preferences;
    /**
     * Handed unchanged to DifferenceView.showDifference together with rate; how the two combine is
     * decided there, not here.
     */
    public final double coins;
    public final double rate;
    /**
     * Only stores its arguments; nothing is read or written until onClick runs.
     */
    public LevelSaveClickListener(
            androidx.fragment.app.m fragment,
            SharedPreferences preferences,
            double coins,
            double rate, int caseIndex)
    {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
        this.preferences = preferences;
        this.coins = coins;
        this.rate = rate;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The seven branches repeat one sequence with different field names, so a change to the
        // save steps has to be made in every branch to keep the fragment types consistent.
        switch (this.caseIndex){
            case 0: {
                LevelFragment This = ((LevelFragment) fragment);
                SharedPreferences sharedPreferences = preferences;
                double coinQ = coins;
                double rateNumber = rate;
                int i0 = LevelFragment.DEFAULT_INDEX;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // A new DecimalFormat is built on each click. The "###" pattern has no fraction
                // digits, so any number formatted with it is rounded half-even: 7.5 becomes "8"
                // and 6.5 becomes "6".
                DifferenceView.showDifference(coinQ, rateNumber, new DecimalFormat("###"), This.coinText);
                // Coin_plus is read back from coinText after showDifference returns, so it stores
                // whatever text that call left displayed rather than a value computed in this
                // method.
                editor.putString("Coin_plus", This.coinText.getText().toString());
                // This applies only the constructor's preferences. The default preferences edited
                // below are committed by LevelKeyWriter.writeKey and inside the if block.
                editor.apply();

                // placeholderValue fills the Level role, used for the Level_Number, Level_done_,
                // Level_skip_ and Last_Level_Number writes. levelNumber fills the level role, used
                // for skip_Lev_Number_ and as the key passed to readPref.
                String Level = This.placeholderValue;
                String level = This.levelNumber;
                // The context comes from the fragment's f0(), so the progress keys land in the
                // app's default preferences and not in the preferences field.
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(This.f0());
                SharedPreferences.Editor edit = pref.edit();
                // The nesting order matters: all done and skip writes are made on edit before the
                // boolean is read from pref, and LevelKeyWriter.writeKey applies them at once.
                boolean levelCompleted = PrefBooleanReader.readPref(LevelKeyWriter.writeKey(
                        androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(
                                edit, "Level_Number", Level, "Level_done_"),
                                Level, edit, "Level", "Level_skip_"),
                        level, edit, "Level", "skip_Lev_Number_"),
                        level, pref, true);
                // When this is false, nothing more is written; the level keys are already applied.
                if(levelCompleted){
                    // Java evaluates the inner putAndAppend first, so Last_Level_Number is written
                    // to edit before saveSkip is given its result, level and false.
                    PrefWriter2.saveSkip(
                            PrefWriter.putAndAppend(edit, "Last_Level_Number", Level, "skip_Lev_Number_"),
                            level, edit, false);
                    // Written to the same editor after saveSkip returns; the apply below is what
                    // commits it together with the block's earlier writes.
                    edit.putString("Sheet_number", This.startLevel);
                    edit.apply();
                }
                // The fragment's removal call comes before the new NextLevelFragment is created
                // and handed to the transaction.
                This.removeAllFragments();

                // The transaction object is built directly on the manager that A() returns.
                androidx.fragment.app.a0_2 fragmentManager = This.A();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                // This local shadows the fragment field until the block ends, so code added below
                // must use this.fragment to reach the field.
                NextLevelFragment fragment = new NextLevelFragment();
                // The new fragment is passed with container R.id.fragment_place and a null tag.
                transaction.f(R.id.fragment_place, fragment, null, 1);
                transaction.e();
                // This branch plays its sound with playSound; every other branch calls
                // playClickSound. In each branch the sound comes after the transaction calls.
                This.playSound();
                break;
            }
            case 1: {
                // LevelFragment3 keeps its coin view in coinsView and clears with clearFragments;
                // the remaining steps match case 0.
                LevelFragment3 This = ((LevelFragment3) fragment);
                SharedPreferences sharedPreferences = preferences;
                double coinQ = coins;
                double rateNumber = rate;
                int i0 = LevelFragment3.placeholder;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                DifferenceView.showDifference(coinQ, rateNumber, new DecimalFormat("###"), This.coinsView);
                editor.putString("Coin_plus", This.coinsView.getText().toString());
                // Commits only the Coin_plus write on the preferences field; the progress keys use
                // a separate editor on the default preferences.
                editor.apply();

                // levelIndex takes the Level role (done and skip keys, Last_Level_Number), and
                // levelNumber takes the level role (skip_Lev_Number_ and the readPref key).
                String Level = This.levelIndex;
                String level = This.levelNumber;
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(This.f0());
                SharedPreferences.Editor edit = pref.edit();
                // The arguments run innermost first. putAndAppend with Level_Number goes first,
                // then writeAndAppend with Level_skip_, then writeKey with skip_Lev_Number_. Only
                // after these does readPref query pref with level and true, so the read follows
                // every earlier write.
                boolean levelCompleted = PrefBooleanReader.readPref(LevelKeyWriter.writeKey(
                        androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(
                                edit, "Level_Number", Level, "Level_done_"),
                                Level, edit, "Level", "Level_skip_"),
                        level, edit, "Level", "skip_Lev_Number_"),
                        level, pref, true);
                // When the flag is false the branch skips the Last_Level_Number, saveSkip and
                // Sheet_number writes and goes straight to clearing and the transaction.
                if(levelCompleted){
                    PrefWriter2.saveSkip(
                            PrefWriter.putAndAppend(edit, "Last_Level_Number", Level, "skip_Lev_Number_"),
                            level, edit, false);
                    // LevelFragment3 supplies sheetNumber as the Sheet_number value.
                    edit.putString("Sheet_number", This.sheetNumber);
                    edit.apply();
                }
                This.clearFragments();

                androidx.fragment.app.a0_2 fragmentManager = This.A();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                NextLevelFragment fragment = new NextLevelFragment();
                transaction.f(R.id.fragment_place, fragment, null, 1);
                transaction.e();
                This.playClickSound();
                break;
            }
            case 2: {
                // BoxQuestionFragment uses coinPlusText for the coin display and
                // removeAllFragments for clearing.
                BoxQuestionFragment This = ((BoxQuestionFragment) fragment);
                SharedPreferences sharedPreferences = preferences;
                double coinQ = coins;
                double rateNumber = rate;
                int i0 = BoxQuestionFragment.UNUSED_INT;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                DifferenceView.showDifference(coinQ, rateNumber, new DecimalFormat("###"), This.coinPlusText);
                editor.putString("Coin_plus", This.coinPlusText.getText().toString());
                editor.apply();

                // nextLevel takes the Level role for the done and skip keys; currentLevel, read
                // next, takes the level role for skip_Lev_Number_ and the read-back.
                String Level = This.nextLevel;
                String level = This.currentLevel;
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(This.f0());
                SharedPreferences.Editor edit = pref.edit();
                // This is the same four-call chain as case 0, with BoxQuestionFragment's two
                // strings in the same argument positions.
                boolean levelCompleted = PrefBooleanReader.readPref(LevelKeyWriter.writeKey(
                        androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(
                                edit, "Level_Number", Level, "Level_done_"),
                                Level, edit, "Level", "Level_skip_"),
                        level, edit, "Level", "skip_Lev_Number_"),
                        level, pref, true);
                if(levelCompleted){
                    PrefWriter2.saveSkip(
                            PrefWriter.putAndAppend(edit, "Last_Level_Number", Level, "skip_Lev_Number_"),
                            level, edit, false);
                    // The Sheet_number value is BoxQuestionFragment's sheetNumber, written only on
                    // the completed path.
                    edit.putString("Sheet_number", This.sheetNumber);
                    edit.apply();
                }
                This.removeAllFragments();

                androidx.fragment.app.a0_2 fragmentManager = This.A();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                NextLevelFragment fragment = new NextLevelFragment();
                transaction.f(R.id.fragment_place, fragment, null, 1);
                transaction.e();
                This.playClickSound();
                break;
            }
            case 3: {
                // FourTextFragment shows coins in coinText and supplies nextLevelNumber as Level
                // and levelNumber as level.
                FourTextFragment This = ((FourTextFragment) fragment);
                SharedPreferences sharedPreferences = preferences;
                double coinQ = coins;
                double rateNumber = rate;
                int i0 = FourTextFragment.ZERO;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                DifferenceView.showDifference(coinQ, rateNumber, new DecimalFormat("###"), This.coinText);
                editor.putString("Coin_plus", This.coinText.getText().toString());
                // Applies the Coin_plus write before any progress key is touched, so the coin text
                // is saved even if a later step throws.
                editor.apply();

                String Level = This.nextLevelNumber;
                String level = This.levelNumber;
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(This.f0());
                SharedPreferences.Editor edit = pref.edit();
                boolean levelCompleted = PrefBooleanReader.readPref(LevelKeyWriter.writeKey(
                        androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(
                                edit, "Level_Number", Level, "Level_done_"),
                                Level, edit, "Level", "Level_skip_"),
                        level, edit, "Level", "skip_Lev_Number_"),
                        level, pref, true);
                // The completed path writes Last_Level_Number and Sheet_number (from sheetNumber)
                // and then applies the editor once.
                if(levelCompleted){
                    PrefWriter2.saveSkip(
                            PrefWriter.putAndAppend(edit, "Last_Level_Number", Level, "skip_Lev_Number_"),
                            level, edit, false);
                    edit.putString("Sheet_number", This.sheetNumber);
                    edit.apply();
                }
                This.removeAllFragments();

                // The manager comes from FourTextFragment's A(), as in the other branches.
                androidx.fragment.app.a0_2 fragmentManager = This.A();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                NextLevelFragment fragment = new NextLevelFragment();
                transaction.f(R.id.fragment_place, fragment, null, 1);
                transaction.e();
                This.playClickSound();
                break;
            }
            case 4: {
                // QuestionFragment5 shows coins in coinPlusText and clears with
                // removeAllFragments.
                QuestionFragment5 This = ((QuestionFragment5) fragment);
                SharedPreferences sharedPreferences = preferences;
                double coinQ = coins;
                double rateNumber = rate;
                int i0 = QuestionFragment5.ZERO;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                DifferenceView.showDifference(coinQ, rateNumber, new DecimalFormat("###"), This.coinPlusText);
                editor.putString("Coin_plus", This.coinPlusText.getText().toString());
                editor.apply();

                // defaultTimeText fills the Level role here and levelNo the level role; these
                // fields are what gets written under the level keys.
                String Level = This.defaultTimeText;
                String level = This.levelNo;
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(This.f0());
                SharedPreferences.Editor edit = pref.edit();
                boolean levelCompleted = PrefBooleanReader.readPref(LevelKeyWriter.writeKey(
                        androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(
                                edit, "Level_Number", Level, "Level_done_"),
                                Level, edit, "Level", "Level_skip_"),
                        level, edit, "Level", "skip_Lev_Number_"),
                        level, pref, true);
                if(levelCompleted){
                    PrefWriter2.saveSkip(
                            PrefWriter.putAndAppend(edit, "Last_Level_Number", Level, "skip_Lev_Number_"),
                            level, edit, false);
                    // The Sheet_number value comes from defaultLengthText for this fragment type.
                    edit.putString("Sheet_number", This.defaultLengthText);
                    edit.apply();
                }
                This.removeAllFragments();

                androidx.fragment.app.a0_2 fragmentManager = This.A();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                NextLevelFragment fragment = new NextLevelFragment();
                transaction.f(R.id.fragment_place, fragment, null, 1);
                transaction.e();
                This.playClickSound();
                break;
            }
            case 5: {
                // MissingNumberFragment shows coins in coinText and clears with
                // removeChildFragments rather than removeAllFragments.
                MissingNumberFragment This = ((MissingNumberFragment) fragment);
                SharedPreferences sharedPreferences = preferences;
                double coinQ = coins;
                double rateNumber = rate;
                int i0 = MissingNumberFragment.NO_ID;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                DifferenceView.showDifference(coinQ, rateNumber, new DecimalFormat("###"), This.coinText);
                editor.putString("Coin_plus", This.coinText.getText().toString());
                editor.apply();

                // levelDoneNumber takes the Level role and backLevelNumber the level role in the
                // key writes below.
                String Level = This.levelDoneNumber;
                String level = This.backLevelNumber;
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(This.f0());
                SharedPreferences.Editor edit = pref.edit();
                boolean levelCompleted = PrefBooleanReader.readPref(LevelKeyWriter.writeKey(
                        androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(
                                edit, "Level_Number", Level, "Level_done_"),
                                Level, edit, "Level", "Level_skip_"),
                        level, edit, "Level", "skip_Lev_Number_"),
                        level, pref, true);
                if(levelCompleted){
                    PrefWriter2.saveSkip(
                            PrefWriter.putAndAppend(edit, "Last_Level_Number", Level, "skip_Lev_Number_"),
                            level, edit, false);
                    // MissingNumberFragment's sheetNumber becomes Sheet_number on the completed
                    // path.
                    edit.putString("Sheet_number", This.sheetNumber);
                    edit.apply();
                }
                This.removeChildFragments();

                androidx.fragment.app.a0_2 fragmentManager = This.A();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                NextLevelFragment fragment = new NextLevelFragment();
                transaction.f(R.id.fragment_place, fragment, null, 1);
                transaction.e();
                This.playClickSound();
                break;
            }
            default: {
                // Reached for any caseIndex outside 0 to 5, so a caller with an out-of-range index
                // must pass a QuestionFragment or the cast fails.
                QuestionFragment This = ((QuestionFragment) fragment);
                SharedPreferences sharedPreferences = preferences;
                double coinQ = coins;
                double rateNumber = rate;
                int i0 = QuestionFragment.zero;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // This type's coin view field is named coin_plus, and its text becomes the stored
                // Coin_plus value on the next line.
                DifferenceView.showDifference(coinQ, rateNumber, new DecimalFormat("###"), This.coin_plus);
                editor.putString("Coin_plus", This.coin_plus.getText().toString());
                editor.apply();

                // nextLevel fills the Level role and levelNumber the level role, in the same
                // argument positions as the other branches.
                String Level = This.nextLevel;
                String level = This.levelNumber;
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(This.f0());
                SharedPreferences.Editor edit = pref.edit();
                boolean levelCompleted = PrefBooleanReader.readPref(LevelKeyWriter.writeKey(
                        androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(
                                edit, "Level_Number", Level, "Level_done_"),
                                Level, edit, "Level", "Level_skip_"),
                        level, edit, "Level", "skip_Lev_Number_"),
                        level, pref, true);
                if(levelCompleted){
                    PrefWriter2.saveSkip(
                            PrefWriter.putAndAppend(edit, "Last_Level_Number", Level, "skip_Lev_Number_"),
                            level, edit, false);
                    edit.putString("Sheet_number", This.sheetNumber);
                    edit.apply();
                }
                // The removal runs before the NextLevelFragment transaction, as in every other
                // branch.
                This.removeAllFragments();

                androidx.fragment.app.a0_2 fragmentManager = This.A();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                NextLevelFragment fragment = new NextLevelFragment();
                transaction.f(R.id.fragment_place, fragment, null, 1);
                transaction.e();
                This.playClickSound();
                break;
            }
        }
    }
}
