/*
 * Handles a level-result dialog button for seven fragment types, with i picking the class the
 * stored fragment is cast to. Each branch follows the same sequence. It shows a value derived from
 * the two constructor doubles in the fragment's coin view and saves that text as Coin_plus through
 * the constructor's preferences. It then does level bookkeeping in the default shared preferences
 * of the fragment's context, using the fragment's next-level and index fields. Finally it clears
 * the fragment's children, places a fresh NextLevelFragment in fragment_place and plays a sound.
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
import app.level3.FourTextLevelFragment;
import app.level4.BoxQuestionFragment;
import app.level7.NumberPadLevelFragment;
import app.levels.NextLevelFragment;
import app.puzzle.QuestionFragment4;
import app.puzzle2.LevelFragment;
import app.quiz.LevelFragment2;

import java.text.DecimalFormat;

public final class ResultClickListener implements DialogInterface.OnClickListener {

    // Selects which fragment type the field fragment holds
    public final int i;
    /**
     * Held as the fragment base type; onClick casts it to the class chosen by i, so a mismatched
     * pair throws ClassCastException at click time.
     */
    public final androidx.fragment.app.m fragment;
    /**
     * Used only for the Coin_plus write. The level entries go through the default shared
     * preferences of the fragment's context, which need not be the same instance.
     */
    public final SharedPreferences preferences;
    /**
     * Set from the constructor argument resultValue and passed to DifferenceView.showDifference as
     * its first argument in every branch.
     */
    public final double coinStep;
    /**
     * Passed to showDifference as the second argument, after coinStep.
     */
    public final double coinValue;

    /**
     * Argument order is fragment, preferences, resultValue, coinValue, i. Swapping the two doubles
     * swaps what showDifference receives, and nothing checks i against the fragment's class.
     */
    public ResultClickListener(androidx.fragment.app.m fragment, SharedPreferences sharedPreferences, double resultValue, double coinValue, int i) {
        this.i = i;
        this.fragment = fragment;
        preferences = sharedPreferences;
        coinStep = resultValue;
        this.coinValue = coinValue;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 0 is ImageQuestionFragment3, 1 QuestionFragment4, 2 FourTextLevelFragment, 3
        // BoxQuestionFragment, 4 the imported app.quiz LevelFragment2, and 5 app.puzzle2
        // LevelFragment. Any other value, negative ones included, is NumberPadLevelFragment.
        switch (i) {
            case 0:
                ImageQuestionFragment3 imageFinalFragment = (ImageQuestionFragment3) fragment;
                SharedPreferences preferences = this.preferences;
                double resultValue = this.coinStep;
                double coinValue = this.coinValue;
                int index = ImageQuestionFragment3.DEFAULT_INDEX;
                // This editor is on the constructor's preferences and is applied on its own right
                // after Coin_plus, before the second editor is opened.
                SharedPreferences.Editor edit = preferences.edit();
                // The ### pattern has no fraction digits, so a value such as 7.5 formats as 8
                // under DecimalFormat's default half-even rounding.
                DecimalFormat dec = new DecimalFormat("###");
                TextView text = imageFinalFragment.coin_plus;
                // showDifference receives coinStep, coinValue, the formatter and the target view;
                // whatever text it leaves in coin_plus is what gets stored next.
                DifferenceView.showDifference(resultValue, coinValue, dec, text);

                // Reads the text back after showDifference has set it, so Coin_plus holds exactly
                // what the view shows rather than either raw double.
                edit.putString(
                        "Coin_plus",
                        imageFinalFragment.coin_plus.getText().toString());
                edit.apply();
                // Comes from the fragment's context through f0(), not from the preferences field,
                // so the level entries may land in a different store from Coin_plus.
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(imageFinalFragment.f0());
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // The nested key helpers write into the editor as they build the key, so these
                // entries are saved before the flag is read, even when it comes back false.
                boolean readPref = PrefBooleanReader.readPref(
                        KeyBuilder.saveKey(
                                androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(
                                        PrefWriter.putAndAppend(editor, "Level_Number", imageFinalFragment.next_level, "Level_done_"),
                                        imageFinalFragment.next_level, editor, "Level", "Level_skip_"),
                                imageFinalFragment.level_num, editor, "Level", "skip_Lev_Number_"),
                        imageFinalFragment.level_num, sharedPreferences, true);
                // KeyBuilder.saveKey has applied the second editor's entries; the branch below
                // applies only its own.
                if (readPref) {
                    // Only reached when the flag was read as true. The Last_Level_Number entry
                    // uses next_level and the flag index uses level_num, the same pairing as the
                    // read above.
                    PrefWriter2.writeFlag(
                            PrefWriter.putAndAppend(editor, "Last_Level_Number", imageFinalFragment.next_level, "skip_Lev_Number_"),
                            imageFinalFragment.level_num,
                            editor,
                            false);
                    // stp is the string saved as the sheet number for this fragment type.
                    editor.putString(
                            "Sheet_number",
                            imageFinalFragment.stp);
                    editor.apply();
                }
                // Runs after every preference write, so the screen changes only once the level
                // data has been handed to the editors.
                imageFinalFragment.clearFragments();
                androidx.fragment.app.a0_2 manager2 = imageFinalFragment.A();
                androidx.fragment.app.a_2 transaction2 = new androidx.fragment.app.a_2(manager2);
                int fragmentPlace = R.id.fragment_place;
                NextLevelFragment finalFragment = new NextLevelFragment();
                // The last two arguments, null and 1, are the same values the timers pass to
                // UiUtils.addFragment; e() is then called on this transaction before the sound
                // plays.
                transaction2.f(fragmentPlace, finalFragment, null, 1);
                transaction2.e();
                // Playing the sound is the final step in every branch.
                imageFinalFragment.playClickSound();
                return;
            case 1:
                // Same sequence as case 0, with coinPlusText as the coin view and sheetNumber as
                // the sheet value.
                QuestionFragment4 puzzleValueFragment = (QuestionFragment4) fragment;
                SharedPreferences preferences2 = this.preferences;
                double resultValue2 = this.coinStep;
                double coinValue2 = this.coinValue;
                int index2 = QuestionFragment4.DEFAULT_INDEX;
                SharedPreferences.Editor edit2 = preferences2.edit();
                DecimalFormat dec2 = new DecimalFormat("###");
                TextView text2 = puzzleValueFragment.coinPlusText;
                DifferenceView.showDifference(resultValue2, coinValue2, dec2, text2);

                edit2.putString(
                        "Coin_plus",
                        puzzleValueFragment.coinPlusText.getText().toString());
                // As in case 0, Coin_plus is applied separately on the constructor's preferences,
                // so it does not depend on the level bookkeeping below.
                edit2.apply();
                SharedPreferences preferences3 = PreferenceManager.getDefaultSharedPreferences(puzzleValueFragment.f0());
                SharedPreferences.Editor editor2 = preferences3.edit();
                // currentLevelNumber takes the place of case 0's next_level and backLevelNumber
                // that of level_num, both in the nested chain and in the flag read.
                boolean readPref2 = PrefBooleanReader.readPref(
                        KeyBuilder.saveKey(
                                androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(
                                        PrefWriter.putAndAppend(editor2, "Level_Number", puzzleValueFragment.currentLevelNumber, "Level_done_"),
                                        puzzleValueFragment.currentLevelNumber, editor2, "Level", "Level_skip_"),
                                puzzleValueFragment.backLevelNumber, editor2, "Level", "skip_Lev_Number_"),
                        puzzleValueFragment.backLevelNumber, preferences3, true);
                if (readPref2) {
                    // Runs only when readPref2 is true. It reuses currentLevelNumber for
                    // Last_Level_Number and backLevelNumber as the index, mirroring the read
                    // above.
                    PrefWriter2.writeFlag(
                            PrefWriter.putAndAppend(editor2, "Last_Level_Number", puzzleValueFragment.currentLevelNumber, "skip_Lev_Number_"),
                            puzzleValueFragment.backLevelNumber,
                            editor2,
                            false);
                    editor2.putString(
                            "Sheet_number",
                            puzzleValueFragment.sheetNumber);
                    editor2.apply();
                }
                // This type's clearing step is popAllFragments; the transaction that follows is
                // built from the manager returned by A().
                puzzleValueFragment.popAllFragments();
                androidx.fragment.app.a0_2 manager3 = puzzleValueFragment.A();
                androidx.fragment.app.a_2 transaction4 = new androidx.fragment.app.a_2(manager3);
                int fragmentPlace2 = R.id.fragment_place;
                NextLevelFragment finalFragment2 = new NextLevelFragment();
                transaction4.f(fragmentPlace2, finalFragment2, null, 1);
                transaction4.e();
                puzzleValueFragment.playClickSound();
                return;
            case 2:
                // Same sequence as case 0. doneLevelNumber is the next-level value, levelNumber
                // the index and sheetNumber the sheet value.
                FourTextLevelFragment textLevelFragment = (FourTextLevelFragment) fragment;
                SharedPreferences preferences4 = this.preferences;
                double resultValue3 = this.coinStep;
                double coinValue3 = this.coinValue;
                int iZERO_INDEX = FourTextLevelFragment.ZERO_INDEX;
                SharedPreferences.Editor edit3 = preferences4.edit();
                DecimalFormat dec3 = new DecimalFormat("###");
                TextView text3 = textLevelFragment.coinPlusText;
                DifferenceView.showDifference(resultValue3, coinValue3, dec3, text3);

                // The view text is saved as it stands after showDifference, so Coin_plus always
                // mirrors what is displayed.
                edit3.putString(
                        "Coin_plus", textLevelFragment.coinPlusText.getText().toString());
                edit3.apply();
                SharedPreferences preferences5 = PreferenceManager.getDefaultSharedPreferences(textLevelFragment.f0());
                SharedPreferences.Editor editor3 = preferences5.edit();
                // doneLevelNumber feeds the two inner helpers and levelNumber the outer helper and
                // the read, the same split as the other branches.
                boolean readPref3 = PrefBooleanReader.readPref(
                        KeyBuilder.saveKey(
                                androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(
                                        PrefWriter.putAndAppend(editor3, "Level_Number", textLevelFragment.doneLevelNumber, "Level_done_"),
                                        textLevelFragment.doneLevelNumber, editor3, "Level", "Level_skip_"),
                                textLevelFragment.levelNumber, editor3, "Level", "skip_Lev_Number_"),
                        textLevelFragment.levelNumber, preferences5, true);
                if (readPref3) {
                    PrefWriter2.writeFlag(
                            PrefWriter.putAndAppend(editor3, "Last_Level_Number", textLevelFragment.doneLevelNumber, "skip_Lev_Number_"),
                            textLevelFragment.levelNumber,
                            editor3,
                            false);
                    editor3.putString(
                            "Sheet_number",
                            textLevelFragment.sheetNumber);
                    editor3.apply();
                }
                // removeAllFragments is this type's clearing step, and the NextLevelFragment is
                // added only afterwards.
                textLevelFragment.removeAllFragments();
                androidx.fragment.app.a0_2 manager4 = textLevelFragment.A();
                androidx.fragment.app.a_2 transaction6 = new androidx.fragment.app.a_2(manager4);
                int fragmentPlace3 = R.id.fragment_place;
                NextLevelFragment finalFragment3 = new NextLevelFragment();
                transaction6.f(fragmentPlace3, finalFragment3, null, 1);
                transaction6.e();
                textLevelFragment.playClickSound();
                return;
            case 3:
                // BoxQuestionFragment uses nextLevelNumber and levelNumber in the same roles as
                // case 0's next_level and level_num.
                BoxQuestionFragment boxTypeFragment = (BoxQuestionFragment) fragment;
                SharedPreferences preferences6 = this.preferences;
                double resultValue4 = this.coinStep;
                double coinValue4 = this.coinValue;
                int iZERO = BoxQuestionFragment.ZERO;
                SharedPreferences.Editor edit4 = preferences6.edit();
                DecimalFormat dec4 = new DecimalFormat("###");
                TextView text4 = boxTypeFragment.coinPlusText;
                DifferenceView.showDifference(resultValue4, coinValue4, dec4, text4);

                edit4.putString(
                        "Coin_plus", boxTypeFragment.coinPlusText.getText().toString());
                edit4.apply();
                SharedPreferences preferences7 = PreferenceManager.getDefaultSharedPreferences(boxTypeFragment.f0());
                SharedPreferences.Editor editor4 = preferences7.edit();
                boolean readPref4 = PrefBooleanReader.readPref(
                        KeyBuilder.saveKey(
                                androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(
                                        PrefWriter.putAndAppend(editor4, "Level_Number", boxTypeFragment.nextLevelNumber, "Level_done_"),
                                        boxTypeFragment.nextLevelNumber, editor4, "Level", "Level_skip_"),
                                boxTypeFragment.levelNumber, editor4, "Level", "skip_Lev_Number_"),
                        boxTypeFragment.levelNumber, preferences7, true);
                // A false readPref4 skips both the Last_Level_Number flag write and the
                // Sheet_number entry for this type.
                if (readPref4) {
                    PrefWriter2.writeFlag(
                            PrefWriter.putAndAppend(editor4, "Last_Level_Number", boxTypeFragment.nextLevelNumber, "skip_Lev_Number_"),
                            boxTypeFragment.levelNumber,
                            editor4,
                            false);
                    editor4.putString(
                            "Sheet_number",
                            boxTypeFragment.sheetNumber);
                    editor4.apply();
                }
                // clearBackStack is this type's clearing step, run after all preference work.
                boxTypeFragment.clearBackStack();
                androidx.fragment.app.a0_2 manager5 = boxTypeFragment.A();
                androidx.fragment.app.a_2 transaction8 = new androidx.fragment.app.a_2(manager5);
                int fragmentPlace4 = R.id.fragment_place;
                NextLevelFragment finalFragment4 = new NextLevelFragment();
                transaction8.f(fragmentPlace4, finalFragment4, null, 1);
                transaction8.e();
                boxTypeFragment.playClickSound();
                return;
            case 4:
                // Resolves to app.quiz.LevelFragment2 through the single-type import, not the
                // same-named class in this package that LevelDoneTimer3 uses. Its next-level and
                // index values are nextLevelId and levelId.
                LevelFragment2 apiFragment = (LevelFragment2) fragment;
                SharedPreferences preferences8 = this.preferences;
                double resultValue5 = this.coinStep;
                double coinValue5 = this.coinValue;
                int iZERO2 = LevelFragment2.ZERO;
                SharedPreferences.Editor edit5 = preferences8.edit();
                DecimalFormat dec5 = new DecimalFormat("###");
                TextView text5 = apiFragment.coinPlusText;
                DifferenceView.showDifference(resultValue5, coinValue5, dec5, text5);

                edit5.putString(
                        "Coin_plus", apiFragment.coinPlusText.getText().toString());
                edit5.apply();
                SharedPreferences preferences9 = PreferenceManager.getDefaultSharedPreferences(apiFragment.f0());
                SharedPreferences.Editor editor5 = preferences9.edit();
                // levelId is both the index for the outer helper and the value checked by
                // readPref5, so the write below targets the same index.
                boolean readPref5 = PrefBooleanReader.readPref(
                        KeyBuilder.saveKey(
                                androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(
                                        PrefWriter.putAndAppend(editor5, "Level_Number", apiFragment.nextLevelId, "Level_done_"),
                                        apiFragment.nextLevelId, editor5, "Level", "Level_skip_"),
                                apiFragment.levelId, editor5, "Level", "skip_Lev_Number_"),
                        apiFragment.levelId, preferences9, true);
                if (readPref5) {
                    PrefWriter2.writeFlag(
                            PrefWriter.putAndAppend(editor5, "Last_Level_Number", apiFragment.nextLevelId, "skip_Lev_Number_"),
                            apiFragment.levelId,
                            editor5,
                            false);
                    // sheetNumber is this type's sheet value, written only alongside the flag
                    // above.
                    editor5.putString(
                            "Sheet_number",
                            apiFragment.sheetNumber);
                    editor5.apply();
                }
                apiFragment.removeAllFragments();
                androidx.fragment.app.a0_2 manager6 = apiFragment.A();
                androidx.fragment.app.a_2 transaction10 = new androidx.fragment.app.a_2(manager6);
                int fragmentPlace5 = R.id.fragment_place;
                NextLevelFragment finalFragment5 = new NextLevelFragment();
                transaction10.f(fragmentPlace5, finalFragment5, null, 1);
                transaction10.e();
                apiFragment.playClickSound();
                return;
            case 5:
                // LevelFragment from app.puzzle2 names its coin view coinText rather than
                // coinPlusText. nextLevelNumber and levelNumber play the next-level and index
                // roles.
                LevelFragment puzzleFragment = (LevelFragment) fragment;
                SharedPreferences preferences10 = this.preferences;
                double resultValue6 = this.coinStep;
                double coinValue6 = this.coinValue;
                int iZERO3 = LevelFragment.NONE;
                SharedPreferences.Editor edit6 = preferences10.edit();
                DecimalFormat dec6 = new DecimalFormat("###");
                TextView text6 = puzzleFragment.coinText;
                DifferenceView.showDifference(resultValue6, coinValue6, dec6, text6);

                edit6.putString(
                        "Coin_plus", puzzleFragment.coinText.getText().toString());
                edit6.apply();
                SharedPreferences preferences11 = PreferenceManager.getDefaultSharedPreferences(puzzleFragment.f0());
                SharedPreferences.Editor editor6 = preferences11.edit();
                boolean readPref6 = PrefBooleanReader.readPref(
                        KeyBuilder.saveKey(
                                androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(
                                        PrefWriter.putAndAppend(editor6, "Level_Number", puzzleFragment.nextLevelNumber, "Level_done_"),
                                        puzzleFragment.nextLevelNumber, editor6, "Level", "Level_skip_"),
                                puzzleFragment.levelNumber, editor6, "Level", "skip_Lev_Number_"),
                        puzzleFragment.levelNumber, preferences11, true);
                // As in every branch, the sheet number is stored only when this flag read comes
                // back true.
                if (readPref6) {
                    PrefWriter2.writeFlag(
                            PrefWriter.putAndAppend(editor6, "Last_Level_Number", puzzleFragment.nextLevelNumber, "skip_Lev_Number_"),
                            puzzleFragment.levelNumber,
                            editor6,
                            false);
                    editor6.putString(
                            "Sheet_number",
                            puzzleFragment.sheetNumber);
                    editor6.apply();
                }
                puzzleFragment.clearFragments();
                androidx.fragment.app.a0_2 manager7 = puzzleFragment.A();
                androidx.fragment.app.a_2 transaction12 = new androidx.fragment.app.a_2(manager7);
                int fragmentPlace6 = R.id.fragment_place;
                NextLevelFragment finalFragment6 = new NextLevelFragment();
                transaction12.f(fragmentPlace6, finalFragment6, null, 1);
                transaction12.e();
                // Unlike the other branches, this one ends with playSound instead of
                // playClickSound.
                puzzleFragment.playSound();
                return;
            default:
                // Reached for i = 6 and for any value outside 0 to 5. lastLevelNumber is the
                // next-level value here and levelNumber the index.
                NumberPadLevelFragment levelFragment = (NumberPadLevelFragment) fragment;
                SharedPreferences preferences12 = this.preferences;
                double resultValue7 = this.coinStep;
                double coinValue7 = this.coinValue;
                int defaultIndex = NumberPadLevelFragment.DEFAULT_INDEX;
                SharedPreferences.Editor edit7 = preferences12.edit();
                DecimalFormat dec7 = new DecimalFormat("###");
                TextView text7 = levelFragment.coinPlusText;
                DifferenceView.showDifference(resultValue7, coinValue7, dec7, text7);

                edit7.putString(
                        "Coin_plus",
                        levelFragment.coinPlusText.getText().toString());
                edit7.apply();
                SharedPreferences preferences13 = PreferenceManager.getDefaultSharedPreferences(levelFragment.f0());
                SharedPreferences.Editor editor7 = preferences13.edit();
                boolean readPref7 = PrefBooleanReader.readPref(
                        KeyBuilder.saveKey(
                                androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(
                                        PrefWriter.putAndAppend(editor7, "Level_Number", levelFragment.lastLevelNumber, "Level_done_"),
                                        levelFragment.lastLevelNumber, editor7, "Level", "Level_skip_"),
                                levelFragment.levelNumber, editor7, "Level", "skip_Lev_Number_"),
                        levelFragment.levelNumber, preferences13, true);
                // A false read skips both the Last_Level_Number flag write and the Sheet_number
                // entry, as in the other branches.
                if (readPref7) {
                    PrefWriter2.writeFlag(
                            PrefWriter.putAndAppend(editor7, "Last_Level_Number", levelFragment.lastLevelNumber, "skip_Lev_Number_"),
                            levelFragment.levelNumber,
                            editor7,
                            false);
                    editor7.putString(
                            "Sheet_number",
                            levelFragment.sheetNumber);
                    editor7.apply();
                }
                levelFragment.clearFragments();
                androidx.fragment.app.a0_2 manager8 = levelFragment.A();
                androidx.fragment.app.a_2 transaction14 = new androidx.fragment.app.a_2(manager8);
                int fragmentPlace7 = R.id.fragment_place;
                // Each branch builds its own NextLevelFragment, so no instance is shared between
                // clicks.
                NextLevelFragment nextLevelFragment = new NextLevelFragment();
                transaction14.f(fragmentPlace7, nextLevelFragment, null, 1);
                transaction14.e();
                levelFragment.playClickSound();
                return;
        }
    }
}
