/*
 * Handles a dialog click for a second group of six level fragment types. caseIndex picks the class
 * the stored fragment is cast to, and any value other than 0 to 5 selects QuestionFragment4 from
 * app.quiz2. Each branch saves the coin text from DifferenceView.showDifference as Coin_plus in
 * the supplied preferences. It records done and skip keys in the default preferences, and writes
 * Last_Level_Number and Sheet_number when the read-back flag is true. Then it calls the fragment's
 * removal method, starts a NextLevelFragment transaction and plays a click sound. Cases 5 and
 * default pass their two level strings in the opposite roles to the other branches.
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
import app.level3.ImageLevelFragment;
import app.level5.LevelFragment2;
import app.level6.ImageSubmitFragment;
import app.level7.LevelFragment;
import app.quiz2.QuestionFragment4;

import java.text.DecimalFormat;

// Dialog click handler shared by several level fragments; caseIndex selects which fragment type is handled.
public final class ScoreSaveClickListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the branch in onClick. 0 is QuestionFragment6, 1 app.level2.QuestionFragment4, 2
     * ImageLevelFragment, 3 LevelFragment2, 4 ImageSubmitFragment and 5 app.level7.LevelFragment.
     * Any other value means app.quiz2.QuestionFragment4.
     */
    public final int caseIndex;
    /**
     * Cast without a check to the class chosen by caseIndex, so the caller must pair them
     * correctly; a mismatch throws ClassCastException when the button is clicked.
     */
    public final androidx.fragment.app.m fragment;
    /**
     * Receives only Coin_plus; level progress is kept in the default preferences reached through
     * the fragment's f0().
     */
    public final SharedPreferences preferences;
    /**
     * coins and rate go together into DifferenceView.showDifference and are not used anywhere else
     * in this class.
     */
    public final double coins;
    public final double rate;
    /**
     * Stores its arguments only; all work is deferred to onClick.
     */
    public ScoreSaveClickListener(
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
        switch (this.caseIndex){
            case 0: {
                // QuestionFragment6 shows coins in coinPlusText and clears with
                // removeAllFragments.
                QuestionFragment6 This = ((QuestionFragment6) fragment);
                SharedPreferences sharedPreferences = preferences;
                double coinQ = coins;
                double rateNumber = rate;
                int i0 = QuestionFragment6.ZERO;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // The "###" pattern has no fraction digits, so any value formatted with it is
                // rounded half-even, for example 2.5 to "2" and 3.5 to "4".
                DifferenceView.showDifference(coinQ, rateNumber, new DecimalFormat("###"), This.coinPlusText);
                editor.putString("Coin_plus", This.coinPlusText.getText().toString());
                editor.apply();

                // backLevel is declared first but still takes the level role (skip_Lev_Number_ and
                // the read-back). pendingLevel takes the Level role for the done and skip keys.
                String level = This.backLevel;
                String Level = This.pendingLevel;
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(This.f0());
                SharedPreferences.Editor edit = pref.edit();
                // Arguments are evaluated innermost first, so the Level_Number, Level_skip_ and
                // skip_Lev_Number_ writes all happen before readPref queries pref.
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
                    // QuestionFragment6 supplies startLevel as Sheet_number.
                    edit.putString("Sheet_number", This.startLevel);
                    // This apply commits the edits made in this block; the level keys were already
                    // applied by LevelKeyWriter.writeKey, whatever levelCompleted is.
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
            case 1: {
                // Fully qualified because the simple name QuestionFragment4 refers to the imported
                // app.quiz2 class used in the default branch; this case needs the class from
                // app.level2.
                app.level2.QuestionFragment4 This = ((app.level2.QuestionFragment4) fragment);
                SharedPreferences sharedPreferences = preferences;
                double coinQ = coins;
                double rateNumber = rate;
                int i0 = app.level2.QuestionFragment4.DUMMY_INDEX;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // This type's coin view is coinPlusView; its text after showDifference becomes
                // Coin_plus.
                DifferenceView.showDifference(coinQ, rateNumber, new DecimalFormat("###"), This.coinPlusView);
                editor.putString("Coin_plus", This.coinPlusView.getText().toString());
                editor.apply();

                // backLevelNumber takes the level role and currentLevelId the Level role, matching
                // the argument positions of case 0.
                String level = This.backLevelNumber;
                String Level = This.currentLevelId;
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
                // app.level2.QuestionFragment4 clears with clearFragments before the new fragment
                // is created.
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
                // ImageLevelFragment shows coins in coinPlusText and supplies doneLevelNumber as
                // Level and levelNumber as level.
                ImageLevelFragment This = ((ImageLevelFragment) fragment);
                SharedPreferences sharedPreferences = preferences;
                double coinQ = coins;
                double rateNumber = rate;
                int i0 = ImageLevelFragment.ZERO_INDEX;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                DifferenceView.showDifference(coinQ, rateNumber, new DecimalFormat("###"), This.coinPlusText);
                editor.putString("Coin_plus", This.coinPlusText.getText().toString());
                editor.apply();

                String Level = This.doneLevelNumber;
                String level = This.levelNumber;
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(This.f0());
                SharedPreferences.Editor edit = pref.edit();
                boolean levelCompleted = PrefBooleanReader.readPref(LevelKeyWriter.writeKey(
                        androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(
                                edit, "Level_Number", Level, "Level_done_"),
                                Level, edit, "Level", "Level_skip_"),
                        level, edit, "Level", "skip_Lev_Number_"),
                        level, pref, true);
                // The extra writes happen only on the true path; on false the branch still clears
                // and opens NextLevelFragment.
                if(levelCompleted){
                    PrefWriter2.saveSkip(
                            PrefWriter.putAndAppend(edit, "Last_Level_Number", Level, "skip_Lev_Number_"),
                            level, edit, false);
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
                // LevelFragment2 comes from app.level5; it shows coins in coinText and clears with
                // clearFragments.
                LevelFragment2 This = ((LevelFragment2) fragment);
                SharedPreferences sharedPreferences = preferences;
                double coinQ = coins;
                double rateNumber = rate;
                int i0 = LevelFragment2.ZERO;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                DifferenceView.showDifference(coinQ, rateNumber, new DecimalFormat("###"), This.coinText);
                editor.putString("Coin_plus", This.coinText.getText().toString());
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
                if(levelCompleted){
                    PrefWriter2.saveSkip(
                            PrefWriter.putAndAppend(edit, "Last_Level_Number", Level, "skip_Lev_Number_"),
                            level, edit, false);
                    // Written to the same editor after saveSkip and committed by the apply that
                    // follows.
                    edit.putString("Sheet_number", This.sheetNumber);
                    edit.apply();
                }
                This.clearFragments();

                androidx.fragment.app.a0_2 fragmentManager = This.A();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                // This local shadows the fragment field for the rest of the block, so later code
                // needs this.fragment to reach the field.
                NextLevelFragment fragment = new NextLevelFragment();
                transaction.f(R.id.fragment_place, fragment, null, 1);
                transaction.e();
                This.playClickSound();
                break;
            }
            case 4: {
                // ImageSubmitFragment shows coins in coinPlusText and clears with
                // removeAllFragments.
                ImageSubmitFragment This = ((ImageSubmitFragment) fragment);
                SharedPreferences sharedPreferences = preferences;
                double coinQ = coins;
                double rateNumber = rate;
                int i0 = ImageSubmitFragment.DEFAULT_INDEX;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                DifferenceView.showDifference(coinQ, rateNumber, new DecimalFormat("###"), This.coinPlusText);
                editor.putString("Coin_plus", This.coinPlusText.getText().toString());
                editor.apply();

                // nextLevelNumber takes the Level role and levelNumber the level role, as in cases
                // 2 and 3.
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
                if(levelCompleted){
                    PrefWriter2.saveSkip(
                            PrefWriter.putAndAppend(edit, "Last_Level_Number", Level, "skip_Lev_Number_"),
                            level, edit, false);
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
            case 5: {
                // The single-type import of app.level7.LevelFragment shadows the LevelFragment in
                // this package, so this cast targets a different class from case 0 of
                // LevelSaveClickListener.
                LevelFragment This = ((LevelFragment) fragment);
                SharedPreferences sharedPreferences = preferences;
                double coinQ = coins;
                double rateNumber = rate;
                int i0 = LevelFragment.ZERO_CODE;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                DifferenceView.showDifference(coinQ, rateNumber, new DecimalFormat("###"), This.coinText);
                editor.putString("Coin_plus", This.coinText.getText().toString());
                editor.apply();

                // The roles are reversed here. unusedLevelCode, held in level, feeds Level_Number,
                // Level_done_, Level_skip_ and Last_Level_Number. backLevelNo, held in Level,
                // feeds skip_Lev_Number_ and the readPref key.
                String Level = This.backLevelNo;
                String level = This.unusedLevelCode;
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(This.f0());
                SharedPreferences.Editor edit = pref.edit();
                boolean levelCompleted = PrefBooleanReader.readPref(LevelKeyWriter.writeKey(
                        androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(
                                edit, "Level_Number", level, "Level_done_"),
                                level, edit, "Level", "Level_skip_"),
                        Level, edit, "Level", "skip_Lev_Number_"),
                        Level, pref, true);
                if(levelCompleted){
                    PrefWriter2.saveSkip(
                            PrefWriter.putAndAppend(edit, "Last_Level_Number", level, "skip_Lev_Number_"),
                            Level, edit, false);
                    // This type's defaultLevelNo becomes Sheet_number.
                    edit.putString("Sheet_number", This.defaultLevelNo);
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
            default: {
                // Any caseIndex outside 0 to 5 lands here and casts to
                // app.quiz2.QuestionFragment4, the imported class.
                QuestionFragment4 This = ((QuestionFragment4) fragment);
                SharedPreferences sharedPreferences = preferences;
                double coinQ = coins;
                double rateNumber = rate;
                int i0 = QuestionFragment4.ZERO_CODE;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                DifferenceView.showDifference(coinQ, rateNumber, new DecimalFormat("###"), This.coinPlusText);
                editor.putString("Coin_plus", This.coinPlusText.getText().toString());
                editor.apply();

                // As in case 5, the roles are reversed. nextLevel, held in level, feeds the done
                // and skip keys. initialLevel, held in Level, feeds skip_Lev_Number_ and the
                // read-back.
                String Level = This.initialLevel;
                String level = This.nextLevel;
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(This.f0());
                SharedPreferences.Editor edit = pref.edit();
                boolean levelCompleted = PrefBooleanReader.readPref(LevelKeyWriter.writeKey(
                        androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(
                                edit, "Level_Number", level, "Level_done_"),
                                level, edit, "Level", "Level_skip_"),
                        Level, edit, "Level", "skip_Lev_Number_"),
                        Level, pref, true);
                if(levelCompleted){
                    PrefWriter2.saveSkip(
                            PrefWriter.putAndAppend(edit, "Last_Level_Number", level, "skip_Lev_Number_"),
                            Level, edit, false);
                    edit.putString("Sheet_number", This.sheetNumber);
                    edit.apply();
                }
                // This type clears with removeFragments; the transaction and the click sound
                // follow as in every other branch.
                This.removeFragments();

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
