/*
 * Handles the confirm button of the skip-level dialog for seven question screens, with caseIndex
 * deciding which fragment class target is. Each branch runs the same steps on that screen's
 * fields. It shows the reduced coin balance and saves it under Coin_plus, then writes the
 * level-done and skip keys. When the skip flag allows, it also updates Last_Level_Number and
 * Sheet_number. It then removes the old fragments, places a NextLevelFragment and plays a sound.
 * The balance and cost are captured when the dialog is built, so later changes to the coin text do
 * not reach them.
 */
package app.level;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.norvozo.brainteaser.R;

import app.fragments.DifferenceView;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;
import app.level2.QuestionFragment7;
import app.level4.ImageQuestionFragment;
import app.level6.SpotDifferenceFragment2;
import app.level7.NumberKeypadFragment;
import app.levels.NextLevelFragment;
import app.quiz.QuestionFragment;

import java.text.DecimalFormat;
import java.util.Objects;

public final class SkipLevelListener implements DialogInterface.OnClickListener {
    /**
     * Picks the branch and so the cast for target: 0 LevelFragment3, 1 Level2Fragment, 2
     * QuestionFragment7, 3 ImageQuestionFragment, 4 QuestionFragment, 5 SpotDifferenceFragment2,
     * and any other value NumberKeypadFragment.
     */
    public final int caseIndex;
    /**
     * Must be an instance of the class that caseIndex selects, or the cast throws
     * ClassCastException.
     */
    public final androidx.fragment.app.Fragment target;
    public final SharedPreferences preferences;
    /**
     * The balance as read from the screen when the dialog was built.
     */
    public final double coins;
    /**
     * The skip cost handed to DifferenceView together with the balance; LevelFragment3 parses it
     * from skip_coin_rate.
     */
    public final double skipRate;

    @Override
    public final void onClick(DialogInterface dialog, int which){
        // The branches differ only in the target class and in which fields supply the level ids,
        // sheet number and coin view, and which calls clear the fragments and play the sound.
        switch (caseIndex) {
            case 0:
                // A null target passes the cast and is caught by requireNonNull a few lines below.
                final LevelFragment3 target0 = (LevelFragment3) target;
                final SharedPreferences sp = preferences;
                final double diff = coins;
                final double costSub = skipRate;
                Objects.requireNonNull(target0);
                SharedPreferences.Editor sharedEditor = sp.edit();
                TextView tv = target0.coinPlusText;
                // DifferenceView writes its result into the coin view using the pattern "###".
                // That displayed string is exactly what gets stored as Coin_plus.
                DecimalFormat format = new DecimalFormat("###");
                DifferenceView.showDifference(diff, costSub, format, tv);
                sharedEditor.putString("Coin_plus", target0.coinPlusText.getText().toString());
                sharedEditor.apply();
                // A second editor is opened on the default preferences for the fragment's context.
                // The Coin_plus write above was already applied, so the two sets of writes are
                // committed separately.
                SharedPreferences updatedPreferences = PreferenceManager.getDefaultSharedPreferences(target0.f0());
                SharedPreferences.Editor updatedEditor = updatedPreferences.edit();
                // Arguments run innermost first. levelNumber ("13") goes to the Level_Number,
                // Level_done_ and Level_skip_ helpers. skipLevelNumber ("12") feeds the
                // skip_Lev_Number_ key, which is then read as a boolean defaulting to true.
                if (PrefBooleanReader.readPref(KeyBuilder.saveKey(
                        androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(updatedEditor, "Level_Number", target0.levelNumber, "Level_done_"),
                                target0.levelNumber, updatedEditor, "Level", "Level_skip_"), target0.skipLevelNumber, updatedEditor, "Level", "skip_Lev_Number_"),
                        target0.skipLevelNumber, updatedPreferences, true)) {
                    // On a true read, Last_Level_Number takes levelNumber and the skip_Lev_Number_
                    // flag for skipLevelNumber is written false.
                    PrefWriter2.putFlag(PrefWriter.putAndAppend(updatedEditor, "Last_Level_Number", target0.levelNumber, "skip_Lev_Number_"),
                            target0.skipLevelNumber, updatedEditor, false);
                    // KeyBuilder.saveKey in the chain already applied its writes; this apply
                    // commits the flag together with the sheet number.
                    updatedEditor.putString("Sheet_number", target0.sheetNumber);
                    updatedEditor.apply();
                }
                // Existing fragments are removed before the a_2 object over the fragment manager
                // receives a new NextLevelFragment for fragment_place.
                target0.removeAllFragments();
                androidx.fragment.app.FragmentManager fm = target0.A();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fm);
                transaction.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                transaction.e();
                // The sound comes last, after the screen change has been issued.
                target0.playSound();
                break;
            case 1:
                // Level2Fragment: correctAnswer acts as the level number, backLevel as the skip
                // level, and initialValue as the sheet number.
                final Level2Fragment target1 = (Level2Fragment) target;
                final SharedPreferences sp2 = preferences;
                final double diff2 = coins;
                final double costSub2 = skipRate;
                Objects.requireNonNull(target1);
                SharedPreferences.Editor sharedEditor2 = sp2.edit();
                TextView tv2 = target1.coinPlusText;
                DecimalFormat format2 = new DecimalFormat("###");
                DifferenceView.showDifference(diff2, costSub2, format2, tv2);
                sharedEditor2.putString("Coin_plus", target1.coinPlusText.getText().toString());
                sharedEditor2.apply();
                SharedPreferences updatedPreferences2 = PreferenceManager.getDefaultSharedPreferences(target1.f0());
                SharedPreferences.Editor updatedEditor2 = updatedPreferences2.edit();
                // Same chain as case 0: correctAnswer feeds Level_Number, Level_done_ and
                // Level_skip_, and backLevel the skip_Lev_Number_ key, which is read with default
                // true.
                if (PrefBooleanReader.readPref(
                        KeyBuilder.saveKey(androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(updatedEditor2, "Level_Number", target1.correctAnswer, "Level_done_"),
                                target1.correctAnswer, updatedEditor2, "Level", "Level_skip_"), target1.backLevel, updatedEditor2, "Level", "skip_Lev_Number_"),
                        target1.backLevel, updatedPreferences2, true)) {
                    PrefWriter2.putFlag(PrefWriter.putAndAppend(updatedEditor2, "Last_Level_Number", target1.correctAnswer, "skip_Lev_Number_"),
                            target1.backLevel, updatedEditor2, false);
                    updatedEditor2.putString("Sheet_number", target1.initialValue);
                    updatedEditor2.apply();
                }
                // removeAllFragments runs before NextLevelFragment is placed, and playClickSound
                // replaces playSound.
                target1.removeAllFragments();
                androidx.fragment.app.FragmentManager fm2 = target1.A();
                androidx.fragment.app.a_2 transaction2 = new androidx.fragment.app.a_2(fm2);
                transaction2.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                transaction2.e();
                target1.playClickSound();
                break;
            case 2:
                // QuestionFragment7: nextLevel and currentLevel take the two level roles, and
                // coinPlusView holds the balance.
                final QuestionFragment7 target2 = (QuestionFragment7) target;
                final SharedPreferences sp3 = preferences;
                final double diff3 = coins;
                final double costSub3 = skipRate;
                Objects.requireNonNull(target2);
                SharedPreferences.Editor sharedEditor3 = sp3.edit();
                TextView tv3 = target2.coinPlusView;
                DecimalFormat format3 = new DecimalFormat("###");
                DifferenceView.showDifference(diff3, costSub3, format3, tv3);
                sharedEditor3.putString("Coin_plus", target2.coinPlusView.getText().toString());
                sharedEditor3.apply();
                SharedPreferences updatedPreferences3 = PreferenceManager.getDefaultSharedPreferences(target2.f0());
                SharedPreferences.Editor updatedEditor3 = updatedPreferences3.edit();
                // nextLevel is written under the done and skip keys, and currentLevel names the
                // flag that is read and later cleared.
                if (PrefBooleanReader.readPref(
                        KeyBuilder.saveKey(androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(updatedEditor3, "Level_Number", target2.nextLevel, "Level_done_"),
                                target2.nextLevel, updatedEditor3, "Level", "Level_skip_"), target2.currentLevel, updatedEditor3, "Level", "skip_Lev_Number_"),
                        target2.currentLevel, updatedPreferences3, true)) {
                    PrefWriter2.putFlag(PrefWriter.putAndAppend(updatedEditor3, "Last_Level_Number", target2.nextLevel, "skip_Lev_Number_"),
                            target2.currentLevel, updatedEditor3, false);
                    updatedEditor3.putString("Sheet_number", target2.sheetNumber);
                    updatedEditor3.apply();
                }
                // clearFragments does the job that removeAllFragments does in case 0.
                target2.clearFragments();
                androidx.fragment.app.FragmentManager fm3 = target2.A();
                androidx.fragment.app.a_2 transaction3 = new androidx.fragment.app.a_2(fm3);
                transaction3.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                transaction3.e();
                target2.playClickSound();
                break;
            case 3:
                // ImageQuestionFragment: nextLevelNumber and levelNumber take the two level roles,
                // and sheetNumber is saved on a true read.
                final ImageQuestionFragment target3 = (ImageQuestionFragment) target;
                final SharedPreferences sp4 = preferences;
                final double diff4 = coins;
                final double costSub4 = skipRate;
                Objects.requireNonNull(target3);
                SharedPreferences.Editor sharedEditor4 = sp4.edit();
                TextView tv4 = target3.coinPlusText;
                DecimalFormat format4 = new DecimalFormat("###");
                DifferenceView.showDifference(diff4, costSub4, format4, tv4);
                sharedEditor4.putString("Coin_plus", target3.coinPlusText.getText().toString());
                sharedEditor4.apply();
                SharedPreferences updatedPreferences4 = PreferenceManager.getDefaultSharedPreferences(target3.f0());
                SharedPreferences.Editor updatedEditor4 = updatedPreferences4.edit();
                if (PrefBooleanReader.readPref(KeyBuilder.saveKey(
                        androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(updatedEditor4, "Level_Number", target3.nextLevelNumber, "Level_done_"),
                                target3.nextLevelNumber, updatedEditor4, "Level", "Level_skip_"), target3.levelNumber, updatedEditor4, "Level", "skip_Lev_Number_"),
                        target3.levelNumber, updatedPreferences4, true)) {
                    PrefWriter2.putFlag(PrefWriter.putAndAppend(updatedEditor4, "Last_Level_Number", target3.nextLevelNumber, "skip_Lev_Number_"),
                            target3.levelNumber, updatedEditor4, false);
                    updatedEditor4.putString("Sheet_number", target3.sheetNumber);
                    updatedEditor4.apply();
                }
                // popAllFragments empties the manager before NextLevelFragment is placed.
                target3.popAllFragments();
                androidx.fragment.app.FragmentManager fm4 = target3.A();
                androidx.fragment.app.a_2 transaction4 = new androidx.fragment.app.a_2(fm4);
                transaction4.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                transaction4.e();
                target3.playClickSound();
                break;
            case 4:
                // QuestionFragment: levelId is written as the done level and currentLevel as the
                // skip level.
                final QuestionFragment target4 = (QuestionFragment) target;
                final SharedPreferences sp5 = preferences;
                final double diff5 = coins;
                final double costSub5 = skipRate;
                Objects.requireNonNull(target4);
                SharedPreferences.Editor sharedEditor5 = sp5.edit();
                TextView tv5 = target4.coinPlusText;
                DecimalFormat format5 = new DecimalFormat("###");
                DifferenceView.showDifference(diff5, costSub5, format5, tv5);
                sharedEditor5.putString("Coin_plus", target4.coinPlusText.getText().toString());
                sharedEditor5.apply();
                SharedPreferences updatedPreferences5 = PreferenceManager.getDefaultSharedPreferences(target4.f0());
                SharedPreferences.Editor updatedEditor5 = updatedPreferences5.edit();
                // levelId feeds the Level_Number chain, and currentLevel names the skip flag read
                // with default true.
                if (PrefBooleanReader.readPref(
                        KeyBuilder.saveKey(androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(updatedEditor5, "Level_Number", target4.levelId, "Level_done_"),
                                target4.levelId, updatedEditor5, "Level", "Level_skip_"), target4.currentLevel, updatedEditor5, "Level", "skip_Lev_Number_"),
                        target4.currentLevel, updatedPreferences5, true)) {
                    PrefWriter2.putFlag(PrefWriter.putAndAppend(updatedEditor5, "Last_Level_Number", target4.levelId, "skip_Lev_Number_"),
                            target4.currentLevel, updatedEditor5, false);
                    updatedEditor5.putString("Sheet_number", target4.sheetNumber);
                    updatedEditor5.apply();
                }
                target4.clearFragments();
                androidx.fragment.app.FragmentManager fm5 = target4.A();
                androidx.fragment.app.a_2 transaction5 = new androidx.fragment.app.a_2(fm5);
                transaction5.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                transaction5.e();
                target4.playClickSound();
                break;
            case 5:
                // SpotDifferenceFragment2: levelNumberKey and levelId take the two level roles.
                final SpotDifferenceFragment2 target5 = (SpotDifferenceFragment2) target;
                final SharedPreferences sp6 = preferences;
                final double diff6 = coins;
                final double costSub6 = skipRate;
                Objects.requireNonNull(target5);
                SharedPreferences.Editor sharedEditor6 = sp6.edit();
                TextView tv6 = target5.coinPlusText;
                DecimalFormat format6 = new DecimalFormat("###");
                DifferenceView.showDifference(diff6, costSub6, format6, tv6);
                sharedEditor6.putString("Coin_plus", target5.coinPlusText.getText().toString());
                sharedEditor6.apply();
                SharedPreferences updatedPreferences6 = PreferenceManager.getDefaultSharedPreferences(target5.f0());
                SharedPreferences.Editor updatedEditor6 = updatedPreferences6.edit();
                if (PrefBooleanReader.readPref(
                        KeyBuilder.saveKey(androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(updatedEditor6, "Level_Number", target5.levelNumberKey, "Level_done_"),
                                target5.levelNumberKey, updatedEditor6, "Level", "Level_skip_"), target5.levelId, updatedEditor6, "Level", "skip_Lev_Number_"),
                        target5.levelId, updatedPreferences6, true)) {
                    PrefWriter2.putFlag(PrefWriter.putAndAppend(updatedEditor6, "Last_Level_Number", target5.levelNumberKey, "skip_Lev_Number_"),
                            target5.levelId, updatedEditor6, false);
                    updatedEditor6.putString("Sheet_number", target5.sheetNumber);
                    updatedEditor6.apply();
                }
                target5.clearFragments();
                androidx.fragment.app.FragmentManager fm6 = target5.A();
                androidx.fragment.app.a_2 transaction6 = new androidx.fragment.app.a_2(fm6);
                transaction6.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                transaction6.e();
                // This branch plays playSound rather than playClickSound.
                target5.playSound();
                break;
            default:
                // Reached by any caseIndex outside 0 to 5, so an unexpected index casts target to
                // NumberKeypadFragment. altLevelId, levelKey, defaultSheet and coinView supply the
                // values.
                final NumberKeypadFragment target6 = (NumberKeypadFragment) target;
                final SharedPreferences sp7 = preferences;
                final double diff7 = coins;
                final double costSub7 = skipRate;
                Objects.requireNonNull(target6);
                SharedPreferences.Editor sharedEditor7 = sp7.edit();
                TextView tv7 = target6.coinView;
                DecimalFormat format7 = new DecimalFormat("###");
                DifferenceView.showDifference(diff7, costSub7, format7, tv7);
                sharedEditor7.putString("Coin_plus", target6.coinView.getText().toString());
                sharedEditor7.apply();
                SharedPreferences updatedPreferences7 = PreferenceManager.getDefaultSharedPreferences(target6.f0());
                SharedPreferences.Editor updatedEditor7 = updatedPreferences7.edit();
                // altLevelId feeds the done and skip writes, and levelKey names the flag that is
                // read and then written false.
                if (PrefBooleanReader.readPref(
                        KeyBuilder.saveKey(androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(updatedEditor7, "Level_Number", target6.altLevelId, "Level_done_"),
                                target6.altLevelId, updatedEditor7, "Level", "Level_skip_"), target6.levelKey, updatedEditor7, "Level", "skip_Lev_Number_"),
                        target6.levelKey, updatedPreferences7, true)) {
                    PrefWriter2.putFlag(PrefWriter.putAndAppend(updatedEditor7, "Last_Level_Number", target6.altLevelId, "skip_Lev_Number_"),
                            target6.levelKey, updatedEditor7, false);
                    updatedEditor7.putString("Sheet_number", target6.defaultSheet);
                    updatedEditor7.apply();
                }
                target6.clearFragments();
                androidx.fragment.app.FragmentManager fm7 = target6.A();
                androidx.fragment.app.a_2 transaction7 = new androidx.fragment.app.a_2(fm7);
                transaction7.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                transaction7.e();
                target6.playClickSound();
                break;
        }
    }
    /**
     * Stores the five values unchanged; nothing runs until the dialog button is pressed.
     */
    public SkipLevelListener(androidx.fragment.app.Fragment target,
                        SharedPreferences preferences,
                        double coins,
                        double skipRate
                        , int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.preferences = preferences;
        this.coins = coins;
        this.skipRate = skipRate;
    }
}
