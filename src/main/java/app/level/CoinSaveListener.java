/*
 * Handles a dialog button press in one of several level screens by saving a coin amount, saving
 * level progress, and moving on to a NextLevelFragment. The integer variant picks which of seven
 * concrete fragment types the stored fragment is cast to, and each branch then runs the same steps
 * on that type's own fields. First the two coin values are passed to
 * DifferenceView.showDifference, and the view's text is then saved as Coin_plus in the supplied
 * preferences. Next, a chain of helpers writes level keys into one editor over the default shared
 * preferences, and a flag read back from those preferences decides whether the last-level and
 * sheet-number keys are also written. Finally the fragment's clearing method runs, a new
 * NextLevelFragment is handed to an object built from the fragment's A() result, and a sound
 * method is called.
 */
package app.level;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.fragments.DifferenceView;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;
import app.levels.NextLevelFragment;
import app.level3.LevelFragment;
import app.level4.ImageQuestionFragment2;
import app.level7.LevelFragment4;
import app.puzzle.QuestionFragment3;
import app.puzzle2.PuzzleFragment;
import app.quiz.QuestionFragment2;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

/**
 * Every input is a final field set once by the constructor, so a given listener instance repeats
 * the same values on each click.
 */
public final class CoinSaveListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the branch in onClick. Values 0 to 5 each select one specific fragment type, and any
     * other value falls to the LevelFragment4 branch.
     */
    public final int variant;
    /**
     * Kept as the common base type. Each branch casts it to the type its variant names, so a
     * fragment that does not match the variant makes the cast throw ClassCastException before
     * anything is written.
     */
    public final androidx.fragment.app.m fragment;
    /**
     * Receives only the Coin_plus string. The level progress keys go instead to the default shared
     * preferences obtained from the fragment, through a separate editor.
     */
    public final SharedPreferences preferences;
    /**
     * Passed with coinsB, in that order, as the first two arguments of
     * DifferenceView.showDifference. Neither value is stored directly by this class.
     */
    public final double coinsA;
    public final double coinsB;

    /**
     * Both parameters are ignored, so every button this listener is attached to triggers the same
     * save and navigation.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // the variant selects which level fragment type this dialog belongs to
        switch (variant) {
            // Each branch copies the fields into locals and repeats one sequence. Only the
            // fragment type, its field names, its clearing method and its sound method differ.
            case 0: {
                QuestionFragment4 fragment = (QuestionFragment4) this.fragment;
                SharedPreferences preferences = this.preferences;
                double coinsA = this.coinsA;
                double coinsB = this.coinsB;
                int ZERO = QuestionFragment4.ZERO;

                // This editor belongs to the passed-in preferences and is used only for the single
                // Coin_plus write.
                SharedPreferences.Editor editor = preferences.edit();
                    // coin plus
                    DecimalFormat decimalFormat = new DecimalFormat("###");
                    // The "###" pattern has no fraction digits and no grouping separator, so a
                    // number is formatted as a plain whole number, rounded half-even by default:
                    // 12.5 gives "12" and 13.5 gives "14".
                    DifferenceView.showDifference(coinsA, coinsB, decimalFormat, fragment.coinPlusText);
                    // The saved text is read from the view after showDifference has run, so
                    // Coin_plus holds whatever the view shows at that moment, not a number
                    // computed in this class.
                    editor.putString("Coin_plus", fragment.coinPlusText.getText().toString());
                    // apply() updates the in-memory preferences at once and writes to storage in
                    // the background, so later reads in this process already see the new
                    // Coin_plus.
                    editor.apply();

                    // SharedPreference level....s
                    SharedPreferences defaultPref = PreferenceManager.getDefaultSharedPreferences(fragment.f0());
                    // One editor collects every level key in this branch. Each helper below
                    // receives this same instance, so their puts join one pending batch on it.
                    SharedPreferences.Editor defaultEditor = defaultPref.edit();

                    // Java evaluates the nested calls innermost first. KeyBuilder.saveKey runs
                    // with the next-level value and the Level_done_ prefix.
                    // PendingKeyWriter.writeAndAppend follows with the same value and Level_skip_.
                    // PrefWriter.writeLevelKey then runs with the back-level value and
                    // skip_Lev_Number_. Last, PrefBooleanReader.readPref produces the flag used
                    // below. Each call takes the previous call's result as its first argument, so
                    // reordering them changes what each one receives.
                    boolean isColorChangeLast = PrefBooleanReader.readPref(PrefWriter.writeLevelKey(androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(
                                    KeyBuilder.saveKey(defaultEditor, "Level_Number", fragment.nextLevelNo, "Level_done_"),
                                    fragment.nextLevelNo, defaultEditor, "Level", "Level_skip_"),
                            fragment.backLevelNo, defaultEditor, "Level", "skip_Lev_Number_"),
                            fragment.backLevelNo, defaultPref, true);
                    // The last-level and sheet number writes happen only when the read flag is
                    // true; the keys added to defaultEditor by the chain above are applied by
                    // PrefWriter.writeLevelKey either way.
                    if (isColorChangeLast) {
                        //for updating a last level
                        PrefWriter2.writeLastLevel(KeyBuilder.saveKey(defaultEditor, "Last_Level_Number", fragment.nextLevelNo, "skip_Lev_Number_"),
                                fragment.backLevelNo, defaultEditor, false);
                        //for Sheet number
                        defaultEditor.putString("Sheet_number", fragment.levelStep);
                        // apply() commits the last level and the sheet number; the keys written by
                        // the chain above were already applied.
                        defaultEditor.apply();
                    }

                    // The fragment's clearing call runs before the NextLevelFragment is created
                    // and handed over, and every branch keeps that order.
                    fragment.removeOtherFragments();
                    // A() is called on the fragment only after the clearing step, and its result
                    // is the sole constructor argument of the object that receives the new
                    // fragment.
                    androidx.fragment.app.a0_2 fragmentManager = fragment.A();
                    androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
                    // A fresh NextLevelFragment is created on every click and passed together with
                    // the R.id.fragment_place container id.
                    fragmentTransaction.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                    fragmentTransaction.e();
                    // The sound call comes last, after the preference writes and after e() has
                    // been called on the object built above.
                    fragment.playClickSound();
                    break;
            }
            // QuestionFragment3 branch: currentLevelNumber is the forward value written under
            // Level_Number, Level_done_, Level_skip_ and Last_Level_Number. backLevelNumber feeds
            // the skip_Lev_Number_ writes and the read, and the coin text comes from coinPlus.
            case 1: {
                QuestionFragment3 fragment1 = (QuestionFragment3) this.fragment;
                SharedPreferences preferences1 = this.preferences;
                double coinsA1 = this.coinsA;
                double coinsB1 = this.coinsB;
                int ZERO_VALUE = QuestionFragment3.ZERO_VALUE;

                SharedPreferences.Editor editor1 = preferences1.edit();
                    // coin plus
                    DecimalFormat decimalFormat1 = new DecimalFormat("###");
                    DifferenceView.showDifference(coinsA1, coinsB1, decimalFormat1, fragment1.coinPlus);
                    editor1.putString("Coin_plus", fragment1.coinPlus.getText().toString());
                    editor1.apply();

                    // SharedPreference level....s
                    SharedPreferences defaultPref = PreferenceManager.getDefaultSharedPreferences(fragment1.f0());
                    SharedPreferences.Editor defaultEditor = defaultPref.edit();

                    boolean isColorChangeLast = PrefBooleanReader.readPref(PrefWriter.writeLevelKey(androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(
                                    KeyBuilder.saveKey(defaultEditor, "Level_Number", fragment1.currentLevelNumber, "Level_done_"),
                                    fragment1.currentLevelNumber, defaultEditor, "Level", "Level_skip_"),
                            fragment1.backLevelNumber, defaultEditor, "Level", "skip_Lev_Number_"),
                            fragment1.backLevelNumber, defaultPref, true);
                    // When the flag is false, this branch writes neither Last_Level_Number nor
                    // Sheet_number and makes no apply() call of its own on the default editor.
                    if (isColorChangeLast) {
                        //for updating a last level
                        PrefWriter2.writeLastLevel(KeyBuilder.saveKey(defaultEditor, "Last_Level_Number", fragment1.currentLevelNumber, "skip_Lev_Number_"),
                                fragment1.backLevelNumber, defaultEditor, false);
                        //for Sheet number
                        defaultEditor.putString("Sheet_number", fragment1.sheetNumber);
                        // This apply() publishes everything still pending on the editor, including
                        // Last_Level_Number and the sheetNumber value stored as Sheet_number.
                        defaultEditor.apply();
                    }

                    // removeAllFragments is this type's clearing step, and it runs before the new
                    // fragment is handed over, as in the other branches.
                    fragment1.removeAllFragments();
                    androidx.fragment.app.a0_2 fragmentManager = fragment1.A();
                    androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
                    fragmentTransaction.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                    fragmentTransaction.e();
                    fragment1.playClickSound();
                    break;
            }
            // LevelFragment branch: skipLevelNumber is the forward value and backLevelNumber the
            // backward one. answerNumber, not a sheet field, is what gets stored under
            // Sheet_number when the flag is true.
            case 2: {
                LevelFragment fragment2 = (LevelFragment) this.fragment;
                SharedPreferences preferences2 = this.preferences;
                double coinsA2 = this.coinsA;
                double coinsB2 = this.coinsB;
                int DEFAULT_VALUE = LevelFragment.DEFAULT_VALUE;

                SharedPreferences.Editor editor2 = preferences2.edit();
                    // coin plus
                    DecimalFormat decimalFormat2 = new DecimalFormat("###");
                    DifferenceView.showDifference(coinsA2, coinsB2, decimalFormat2, fragment2.coinPlusText);
                    editor2.putString("Coin_plus", fragment2.coinPlusText.getText().toString());
                    editor2.apply();

                    // SharedPreference level....s
                    SharedPreferences defaultPref = PreferenceManager.getDefaultSharedPreferences(fragment2.f0());
                    SharedPreferences.Editor defaultEditor = defaultPref.edit();

                    // Same four-step chain as in the first branch, fed with skipLevelNumber twice
                    // and then backLevelNumber twice.
                    boolean isColorChangeLast = PrefBooleanReader.readPref(PrefWriter.writeLevelKey(androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(
                                    KeyBuilder.saveKey(defaultEditor, "Level_Number", fragment2.skipLevelNumber, "Level_done_"),
                                    fragment2.skipLevelNumber, defaultEditor, "Level", "Level_skip_"),
                            fragment2.backLevelNumber, defaultEditor, "Level", "skip_Lev_Number_"),
                            fragment2.backLevelNumber, defaultPref, true);
                    if (isColorChangeLast) {
                        //for updating a last level
                        PrefWriter2.writeLastLevel(KeyBuilder.saveKey(defaultEditor, "Last_Level_Number", fragment2.skipLevelNumber, "skip_Lev_Number_"),
                                fragment2.backLevelNumber, defaultEditor, false);
                        //for Sheet number
                        defaultEditor.putString("Sheet_number", fragment2.answerNumber);
                        defaultEditor.apply();
                    }

                    // clearFragments is this type's clearing step.
                    fragment2.clearFragments();
                    androidx.fragment.app.a0_2 fragmentManager = fragment2.A();
                    androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
                    fragmentTransaction.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                    fragmentTransaction.e();
                    fragment2.playClickSound();
                    break;
            }
            // ImageQuestionFragment2 branch: nextLevelNumber is the forward value and levelNumber
            // the backward one, and the coin text comes from coinPlusText.
            case 3: {
                ImageQuestionFragment2 fragment3 = (ImageQuestionFragment2) this.fragment;
                SharedPreferences preferences3 = this.preferences;
                double coinsA3 = this.coinsA;
                double coinsB3 = this.coinsB;
                int ZERO = ImageQuestionFragment2.ZERO;

                SharedPreferences.Editor editor3 = preferences3.edit();
                    // coin plus
                    DecimalFormat decimalFormat3 = new DecimalFormat("###");
                    DifferenceView.showDifference(coinsA3, coinsB3, decimalFormat3, fragment3.coinPlusText);
                    editor3.putString("Coin_plus", fragment3.coinPlusText.getText().toString());
                    editor3.apply();

                    // SharedPreference level....s
                    SharedPreferences defaultPref = PreferenceManager.getDefaultSharedPreferences(fragment3.f0());
                    SharedPreferences.Editor defaultEditor = defaultPref.edit();

                    // levelNumber, not a back-level field, is what reaches the skip_Lev_Number_
                    // write and the flag read here.
                    boolean isColorChangeLast = PrefBooleanReader.readPref(PrefWriter.writeLevelKey(androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(
                                    KeyBuilder.saveKey(defaultEditor, "Level_Number", fragment3.nextLevelNumber, "Level_done_"),
                                    fragment3.nextLevelNumber, defaultEditor, "Level", "Level_skip_"),
                            fragment3.levelNumber, defaultEditor, "Level", "skip_Lev_Number_"),
                            fragment3.levelNumber, defaultPref, true);
                    if (isColorChangeLast) {
                        //for updating a last level
                        PrefWriter2.writeLastLevel(KeyBuilder.saveKey(defaultEditor, "Last_Level_Number", fragment3.nextLevelNumber, "skip_Lev_Number_"),
                                fragment3.levelNumber, defaultEditor, false);
                        //for Sheet number
                        defaultEditor.putString("Sheet_number", fragment3.sheetNumber);
                        defaultEditor.apply();
                    }

                    // clearBackStack takes the place of the clearing step in this branch.
                    fragment3.clearBackStack();
                    androidx.fragment.app.a0_2 fragmentManager = fragment3.A();
                    androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
                    fragmentTransaction.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                    fragmentTransaction.e();
                    fragment3.playClickSound();
                    break;
            }
            // QuestionFragment2 branch: nextLevel is the forward value, currentLevel is passed to
            // the skip_Lev_Number_ write and to the read, and sheetNumber becomes Sheet_number.
            case 4: {
                QuestionFragment2 fragment4 = (QuestionFragment2) this.fragment;
                SharedPreferences preferences4 = this.preferences;
                double coinsA4 = this.coinsA;
                double coinsB4 = this.coinsB;
                int DEFAULT_ZERO = QuestionFragment2.DEFAULT_ZERO;

                SharedPreferences.Editor editor4 = preferences4.edit();
                    // coin plus
                    DecimalFormat decimalFormat4 = new DecimalFormat("###");
                    DifferenceView.showDifference(coinsA4, coinsB4, decimalFormat4, fragment4.coinPlusText);
                    editor4.putString("Coin_plus", fragment4.coinPlusText.getText().toString());
                    editor4.apply();

                    // SharedPreference level....s
                    SharedPreferences defaultPref = PreferenceManager.getDefaultSharedPreferences(fragment4.f0());
                    SharedPreferences.Editor defaultEditor = defaultPref.edit();

                    // Same chain fed with nextLevel twice, then currentLevel twice.
                    boolean isColorChangeLast = PrefBooleanReader.readPref(PrefWriter.writeLevelKey(androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(
                                    KeyBuilder.saveKey(defaultEditor, "Level_Number", fragment4.nextLevel, "Level_done_"),
                                    fragment4.nextLevel, defaultEditor, "Level", "Level_skip_"),
                            fragment4.currentLevel, defaultEditor, "Level", "skip_Lev_Number_"),
                            fragment4.currentLevel, defaultPref, true);
                    if (isColorChangeLast) {
                        //for updating a last level
                        PrefWriter2.writeLastLevel(KeyBuilder.saveKey(defaultEditor, "Last_Level_Number", fragment4.nextLevel, "skip_Lev_Number_"),
                                fragment4.currentLevel, defaultEditor, false);
                        //for Sheet number
                        defaultEditor.putString("Sheet_number", fragment4.sheetNumber);
                        defaultEditor.apply();
                    }

                    fragment4.clearFragments();
                    androidx.fragment.app.a0_2 fragmentManager = fragment4.A();
                    androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
                    fragmentTransaction.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                    fragmentTransaction.e();
                    fragment4.playClickSound();
                    break;
            }
            // PuzzleFragment branch: levelIndex is the forward value and currentLevel the backward
            // one, and the coin text comes from coinText.
            case 5: {
                PuzzleFragment fragment5 = (PuzzleFragment) this.fragment;
                SharedPreferences preferences5 = this.preferences;
                double coinsA5 = this.coinsA;
                double coinsB5 = this.coinsB;
                int NO_INDEX = PuzzleFragment.NO_INDEX;

                SharedPreferences.Editor editor5 = preferences5.edit();
                    // coin plus
                    DecimalFormat decimalFormat5 = new DecimalFormat("###");
                    // The view argument here is coinText, so Coin_plus is read from that field.
                    DifferenceView.showDifference(coinsA5, coinsB5, decimalFormat5, fragment5.coinText);
                    editor5.putString("Coin_plus", fragment5.coinText.getText().toString());
                    editor5.apply();

                    // SharedPreference level....s
                    SharedPreferences defaultPref = PreferenceManager.getDefaultSharedPreferences(fragment5.f0());
                    SharedPreferences.Editor defaultEditor = defaultPref.edit();

                    // Same chain fed with levelIndex twice, then currentLevel twice.
                    boolean isColorChangeLast = PrefBooleanReader.readPref(PrefWriter.writeLevelKey(androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(
                                    KeyBuilder.saveKey(defaultEditor, "Level_Number", fragment5.levelIndex, "Level_done_"),
                                    fragment5.levelIndex, defaultEditor, "Level", "Level_skip_"),
                            fragment5.currentLevel, defaultEditor, "Level", "skip_Lev_Number_"),
                            fragment5.currentLevel, defaultPref, true);
                    if (isColorChangeLast) {
                        //for updating a last level
                        PrefWriter2.writeLastLevel(KeyBuilder.saveKey(defaultEditor, "Last_Level_Number", fragment5.levelIndex, "skip_Lev_Number_"),
                                fragment5.currentLevel, defaultEditor, false);
                        //for Sheet number
                        defaultEditor.putString("Sheet_number", fragment5.sheetNumber);
                        defaultEditor.apply();
                    }
                    fragment5.clearFragments();
                    androidx.fragment.app.a0_2 fragmentManager = fragment5.A();
                    androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
                    fragmentTransaction.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                    fragmentTransaction.e();
                    // Only this branch calls playSound; every other branch calls playClickSound.
                    fragment5.playSound();
                    break;
            }
            // Reached for variant 6 and for any value outside 0 to 6, so any unlisted variant
            // still casts to LevelFragment4.
            default: {
                LevelFragment4 fragment6 = (LevelFragment4) this.fragment;
                SharedPreferences preferences6 = this.preferences;
                double coinsA6 = this.coinsA;
                double coinsB6 = this.coinsB;
                int ZERO_INDEX = LevelFragment4.ZERO_INDEX;

                SharedPreferences.Editor editor6 = preferences6.edit();
                    DecimalFormat decimalFormat6 = new DecimalFormat("###");
                    DifferenceView.showDifference(coinsA6, coinsB6, decimalFormat6, fragment6.coinPlusView);
                    editor6.putString("Coin_plus", fragment6.coinPlusView.getText().toString());
                    // Same Coin_plus save as in the other branches, here read from coinPlusView
                    // after showDifference has run.
                    editor6.apply();

                    // SharedPreference level....s
                    SharedPreferences defaultPref = PreferenceManager.getDefaultSharedPreferences(fragment6.f0());
                    SharedPreferences.Editor defaultEditor = defaultPref.edit();

                    // defaultLevelNo is the forward value and backLevelNo the backward one, and
                    // defaultLevelCode is what gets stored as Sheet_number.
                    boolean isColorChangeLast = PrefBooleanReader.readPref(PrefWriter.writeLevelKey(androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(
                                    KeyBuilder.saveKey(defaultEditor, "Level_Number", fragment6.defaultLevelNo, "Level_done_"),
                                    fragment6.defaultLevelNo, defaultEditor, "Level", "Level_skip_"),
                            fragment6.backLevelNo, defaultEditor, "Level", "skip_Lev_Number_"),
                            fragment6.backLevelNo, defaultPref, true);
                    if (isColorChangeLast) {
                        //for updating a last level
                        PrefWriter2.writeLastLevel(KeyBuilder.saveKey(defaultEditor, "Last_Level_Number", fragment6.defaultLevelNo, "skip_Lev_Number_"),
                                fragment6.backLevelNo, defaultEditor, false);
                        //for Sheet number
                        defaultEditor.putString("Sheet_number", fragment6.defaultLevelCode);
                        defaultEditor.apply();
                    }
                    // removeFragments is this type's clearing step, and it runs before A() is
                    // called.
                    fragment6.removeFragments();
                    androidx.fragment.app.a0_2 fragmentManager = fragment6.A();
                    androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
                    fragmentTransaction.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                    fragmentTransaction.e();
                    fragment6.playClickSound();
                    break;
            }
        }
    }

    /**
     * The parameters arrive with variant last, unlike the field order. Callers must pass the
     * variant that matches the fragment's concrete type, since the cast in onClick depends on it.
     */
    public CoinSaveListener(androidx.fragment.app.m fragment, SharedPreferences preferences, double coinsA, double coinsB, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.preferences = preferences;
        this.coinsA = coinsA;
        this.coinsB = coinsB;
    }
}
