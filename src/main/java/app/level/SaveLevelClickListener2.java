/*
 * Handles a dialog button press that updates the coin display and moves the player on to the next
 * level. The index chosen at construction selects which of seven fragment classes the held
 * fragment is cast to. Each branch keeps the same order. It first renders the new coin total into
 * the fragment's coin view and saves that text as "Coin_plus" in the given preferences. It then
 * records level progress in the default preferences obtained through the fragment's f0(). Last, it
 * calls the fragment's removal method, passes a new NextLevelFragment for R.id.fragment_place, and
 * plays a sound. Branches differ only in which fragment fields feed these steps.
 */
package app.level;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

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
import app.level2.QuestionFragment3;
import app.level3.BoxQuestionFragment2;
import app.level5.LevelFragment;
import app.puzzle2.LevelFragment3;
import app.quiz2.PuzzleFragment;

public final class SaveLevelClickListener2 implements DialogInterface.OnClickListener {

    /**
     * Kept as base type m and cast in onClick; it must match the class that index selects, or the
     * cast throws ClassCastException.
     */
    public final m fragment;
    /**
     * Receives only the "Coin_plus" entry; level progress goes to the default preferences fetched
     * from the fragment, which may be a different file.
     */
    public final SharedPreferences preferences;
    /**
     * Passed together with rate to DifferenceView.showUpdatedCoins, which writes the result into
     * the branch's coin view.
     */
    public final double coins;
    public final double rate;
    /**
     * Values 0 to 5 pick a specific branch; any other value, negatives included, falls to the
     * PuzzleFragment branch in default.
     */
    public final int index;

    /**
     * Stores the values unchanged; no work is done until a dialog button is clicked, so the
     * fragment must still be usable at that point.
     */
    public SaveLevelClickListener2(m fragment, SharedPreferences sharedPreferences, double d, double d2, int i) {
        this.index = i;
        this.fragment = fragment;
        this.preferences = sharedPreferences;
        this.coins = d;
        this.rate = d2;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog button argument i is ignored, so every button wired to this listener does the
        // same thing.
        switch (index) {
            case 0: {
                QuestionFragment5 fragment5 = (QuestionFragment5) fragment;
                SharedPreferences sharedPreferences = preferences;
                double d = coins;
                double d2 = rate;

                int zero = QuestionFragment5.zero;

                // The editor is opened before the view is updated, but it reads the view text only
                // afterwards. The saved "Coin_plus" is therefore the text showUpdatedCoins just
                // rendered, not a recomputed number.
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // The "###" pattern has no fraction digits, so a DecimalFormat built from it
                // prints whole numbers only; 12.7 is shown as 13.
                DifferenceView.showUpdatedCoins(d, d2, new DecimalFormat("###"), fragment5.coinPlusText);
                edit.putString("Coin_plus", fragment5.coinPlusText.getText().toString());
                edit.apply();

                // A second preferences object is used for progress. Pending Editor entries are not
                // visible through it until apply or commit runs, so the readPref check sees only
                // values already applied.
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(fragment5.f0());
                SharedPreferences.Editor editor3 = preferences.edit();

                // The nested call builds and saves the "Level_done_", "Level_skip_" and
                // "skip_Lev_Number_" keys on editor3, and only the final boolean read decides
                // whether the last-level and sheet values are written.
                if (PrefBooleanReader.readPref(PrefWriter.write(PendingKeyWriter.writeAndAppend(KeyBuilder.saveKey(editor3, "Level_Number", fragment5.skipLevelNumber,
                        "Level_done_"), fragment5.skipLevelNumber, editor3, "Level", "Level_skip_"), fragment5.backLevelNo, editor3, "Level",
                        "skip_Lev_Number_"), fragment5.backLevelNo, preferences, true)) {
                    // Runs only when the readPref check returns true. It saves "Last_Level_Number"
                    // with the first level value and passes false to writeFlag together with the
                    // second value. "Sheet_number" is then set from levelNumber and the editor is
                    // applied.
                    PrefWriter2.writeFlag(KeyBuilder.saveKey(editor3, "Last_Level_Number", fragment5.skipLevelNumber, "skip_Lev_Number_"), fragment5.backLevelNo, editor3, false);
                    editor3.putString("Sheet_number", fragment5.levelNumber);
                    editor3.apply();
                }

                // The removal happens after all progress writes are queued, so the fragment fields
                // read above are not needed after this point.
                fragment5.clearFragments();

                a0_2 fragmentManager5 = fragment5.A();
                a_2 fragmentTransaction5 = new a_2(fragmentManager5);

                int fragment_place = R.id.fragment_place;

                // The new NextLevelFragment is created fresh on each click and goes to the
                // R.id.fragment_place container, with null and 1 as the other arguments.
                fragmentTransaction5.f(fragment_place, new NextLevelFragment(), null, 1);
                fragmentTransaction5.e();

                // The sound is the last step, after the next screen has been requested.
                fragment5.playClickSound();
                break;
            }
            // QuestionFragment3 uses doneLevelKey for the done and last-level keys, levelNumber
            // for the skip number, and sheetNumber for "Sheet_number".
            case 1: {
                QuestionFragment3 fragment4 = (QuestionFragment3) fragment;

                SharedPreferences preferences4 = this.preferences;
                double coins4 = coins;
                double rate4 = rate;

                int zero_ = QuestionFragment3.zero;

                SharedPreferences.Editor edit4 = preferences4.edit();
                DifferenceView.showUpdatedCoins(coins4, rate4, new DecimalFormat("###"), fragment4.coinPlusText);
                edit4.putString("Coin_plus", fragment4.coinPlusText.getText().toString());
                edit4.apply();

                SharedPreferences preferences5 = PreferenceManager.getDefaultSharedPreferences(fragment4.f0());

                SharedPreferences.Editor editor4 = preferences5.edit();

                // The same chain as the first branch, fed by doneLevelKey and then levelNumber; a
                // false result leaves the last-level and sheet values unwritten.
                if (PrefBooleanReader.readPref(PrefWriter.write(PendingKeyWriter.writeAndAppend(KeyBuilder.saveKey(editor4, "Level_Number", fragment4.doneLevelKey,
                        "Level_done_"), fragment4.doneLevelKey, editor4, "Level", "Level_skip_"), fragment4.levelNumber, editor4, "Level",
                        "skip_Lev_Number_"), fragment4.levelNumber, preferences5, true)) {
                    PrefWriter2.writeFlag(KeyBuilder.saveKey(editor4, "Last_Level_Number", fragment4.doneLevelKey, "skip_Lev_Number_"), fragment4.levelNumber, editor4, false);
                    editor4.putString("Sheet_number", fragment4.sheetNumber);
                    editor4.apply();
                }

                fragment4.clearFragments();

                a0_2 fragmentManager4 = fragment4.A();
                a_2 fragmentTransaction4 = new a_2(fragmentManager4);

                int fragment_place4 = R.id.fragment_place;

                fragmentTransaction4.f(fragment_place4, new NextLevelFragment(), null, 1);
                fragmentTransaction4.e();

                fragment4.playClickSound();
                break;
            }
            // BoxQuestionFragment2 uses nextLevelNumber as the first level value and levelNumber
            // as the second, and clears with removeAllFragments instead of clearFragments.
            case 2: {
                BoxQuestionFragment2 fragment3 = (BoxQuestionFragment2) fragment;

                SharedPreferences preferences3 = this.preferences;
                double coins3 = coins;
                double rate3 = rate;

                int zero2 = BoxQuestionFragment2.ZERO_VALUE;

                SharedPreferences.Editor edit3 = preferences3.edit();
                DifferenceView.showUpdatedCoins(coins3, rate3, new DecimalFormat("###"), fragment3.coinPlusText);
                edit3.putString("Coin_plus", fragment3.coinPlusText.getText().toString());
                edit3.apply();

                SharedPreferences preferences7 = PreferenceManager.getDefaultSharedPreferences(fragment3.f0());

                SharedPreferences.Editor editor5 = preferences7.edit();

                // Same chain and condition as the branches above, with nextLevelNumber and
                // levelNumber in the two level slots.
                if (PrefBooleanReader.readPref(PrefWriter.write(PendingKeyWriter.writeAndAppend(KeyBuilder.saveKey(editor5, "Level_Number", fragment3.nextLevelNumber,
                        "Level_done_"), fragment3.nextLevelNumber, editor5, "Level", "Level_skip_"), fragment3.levelNumber, editor5, "Level",
                        "skip_Lev_Number_"), fragment3.levelNumber, preferences7, true)) {
                    PrefWriter2.writeFlag(KeyBuilder.saveKey(editor5, "Last_Level_Number", fragment3.nextLevelNumber, "skip_Lev_Number_"), fragment3.levelNumber, editor5, false);
                    editor5.putString("Sheet_number", fragment3.sheetNumber);
                    editor5.apply();
                }

                // Called only after the progress editor has been applied, if it was applied at
                // all.
                fragment3.removeAllFragments();

                a0_2 fragmentManager7 = fragment3.A();
                a_2 fragmentTransaction7 = new a_2(fragmentManager7);

                int fragment_place7 = R.id.fragment_place;

                fragmentTransaction7.f(fragment_place7, new NextLevelFragment(), null, 1);
                fragmentTransaction7.e();

                fragment3.playClickSound();
                break;
            }
            case 3: {
                // The coin view here is coinText; the closing sound comes from playClickSound as
                // in the other branches.
                LevelFragment fragment2 = (LevelFragment) fragment;

                SharedPreferences preferences2 = this.preferences;
                double coins2 = coins;
                double rate2 = rate;

                int DEFAULT_INDEX = LevelFragment.DEFAULT_INDEX;

                SharedPreferences.Editor edit2 = preferences2.edit();
                DifferenceView.showUpdatedCoins(coins2, rate2, new DecimalFormat("###"), fragment2.coinText);
                edit2.putString("Coin_plus", fragment2.coinText.getText().toString());
                edit2.apply();

                SharedPreferences preferences9 = PreferenceManager.getDefaultSharedPreferences(fragment2.f0());

                SharedPreferences.Editor editor2 = preferences9.edit();

                // nextLevelNumber fills the done and last-level slots and levelNumber the skip
                // slots, matching the order used by BoxQuestionFragment2.
                if (PrefBooleanReader.readPref(PrefWriter.write(PendingKeyWriter.writeAndAppend(KeyBuilder.saveKey(editor2, "Level_Number", fragment2.nextLevelNumber,
                        "Level_done_"), fragment2.nextLevelNumber, editor2, "Level", "Level_skip_"), fragment2.levelNumber, editor2, "Level",
                        "skip_Lev_Number_"), fragment2.levelNumber, preferences9, true)) {
                    PrefWriter2.writeFlag(KeyBuilder.saveKey(editor2, "Last_Level_Number", fragment2.nextLevelNumber, "skip_Lev_Number_"), fragment2.levelNumber, editor2, false);
                    editor2.putString("Sheet_number", fragment2.sheetNumber);
                    editor2.apply();
                }

                fragment2.removeAllFragments();
                a0_2 fragmentManager8 = fragment2.A();
                a_2 fragmentTransaction8 = new a_2(fragmentManager8);

                int fragment_place8 = R.id.fragment_place;

                fragmentTransaction8.f(fragment_place8, new NextLevelFragment(), null, 1);
                fragmentTransaction8.e();

                fragment2.playClickSound();
                break;
            }
            // The class is named by its full package here because app.level5.LevelFragment is the
            // imported LevelFragment used in the branch above.
            case 4: {
                app.level6.LevelFragment levelFragment4 = (app.level6.LevelFragment) fragment;

                SharedPreferences preferences6 = this.preferences;
                double coins6 = coins;
                double rate6 = rate;

                int ZERO4 = app.level6.LevelFragment.ZERO;

                SharedPreferences.Editor edit6 = preferences6.edit();
                DifferenceView.showUpdatedCoins(coins6, rate6, new DecimalFormat("###"), levelFragment4.coinPlusView);
                edit6.putString("Coin_plus", levelFragment4.coinPlusView.getText().toString());
                edit6.apply();

                SharedPreferences preferences11 = PreferenceManager.getDefaultSharedPreferences(levelFragment4.f0());

                SharedPreferences.Editor editor6 = preferences11.edit();

                // lastLevel takes the first level slot and currentLevel the second; sheetNumber is
                // written only when the check passes.
                if (PrefBooleanReader.readPref(PrefWriter.write(PendingKeyWriter.writeAndAppend(KeyBuilder.saveKey(editor6, "Level_Number", levelFragment4.lastLevel,
                        "Level_done_"), levelFragment4.lastLevel, editor6, "Level", "Level_skip_"), levelFragment4.currentLevel, editor6, "Level",
                        "skip_Lev_Number_"), levelFragment4.currentLevel, preferences11, true)) {
                    PrefWriter2.writeFlag(KeyBuilder.saveKey(editor6, "Last_Level_Number", levelFragment4.lastLevel, "skip_Lev_Number_"), levelFragment4.currentLevel, editor6, false);
                    editor6.putString("Sheet_number", levelFragment4.sheetNumber);
                    editor6.apply();
                }

                levelFragment4.removeAllFragments();

                a0_2 fragmentManager4_ = levelFragment4.A();
                a_2 fragmentTransaction4_ = new a_2(fragmentManager4_);

                int fragment_place4_ = R.id.fragment_place;

                fragmentTransaction4_.f(fragment_place4_, new NextLevelFragment(), null, 1);
                fragmentTransaction4_.e();

                // This branch ends with playSound; every other branch calls playClickSound.
                levelFragment4.playSound();
                break;
            }
            case 5: {
                // nextLevelId feeds the done keys and levelId the skip number and flag, in the
                // same order as the other branches.
                LevelFragment3 levelFragment3 = (LevelFragment3) fragment;

                SharedPreferences preferences5 = this.preferences;
                double coins5 = coins;
                double rate5 = rate;

                int DEFAULT_INDEX5 = LevelFragment3.DEFAULT_INDEX;

                SharedPreferences.Editor edit5 = preferences5.edit();
                DifferenceView.showUpdatedCoins(coins5, rate5, new DecimalFormat("###"), levelFragment3.coinPlusView);
                edit5.putString("Coin_plus", levelFragment3.coinPlusView.getText().toString());
                edit5.apply();

                SharedPreferences sharedPreferences5 = PreferenceManager.getDefaultSharedPreferences(levelFragment3.f0());
                SharedPreferences.Editor editor5 = sharedPreferences5.edit();

                // Same chain as the other branches, with the editor and preferences named editor5
                // and sharedPreferences5 for this branch.
                if (PrefBooleanReader.readPref(PrefWriter.write(PendingKeyWriter.writeAndAppend(KeyBuilder.saveKey(editor5, "Level_Number", levelFragment3.nextLevelId,
                        "Level_done_"), levelFragment3.nextLevelId, editor5, "Level", "Level_skip_"), levelFragment3.levelId, editor5, "Level",
                        "skip_Lev_Number_"), levelFragment3.levelId, sharedPreferences5, true)) {
                    PrefWriter2.writeFlag(KeyBuilder.saveKey(editor5, "Last_Level_Number", levelFragment3.nextLevelId, "skip_Lev_Number_"), levelFragment3.levelId, editor5, false);
                    editor5.putString("Sheet_number", levelFragment3.sheetNumber);
                    editor5.apply();
                }

                levelFragment3.removeAllFragments();
                a0_2 fragmentManager = levelFragment3.A();
                a_2 fragmentTransaction = new a_2(fragmentManager);

                int fragment_place5 = R.id.fragment_place;

                fragmentTransaction.f(fragment_place5, new NextLevelFragment(), null, 1);
                fragmentTransaction.e();

                levelFragment3.playClickSound();
                break;
            }
            // Reached by any index outside 0 to 5, so the held fragment must be an
            // app.quiz2.PuzzleFragment or the cast throws.
            default: {
                PuzzleFragment fragment = (PuzzleFragment) this.fragment;

                SharedPreferences sharedPreferences_ = preferences;
                double d = coins;
                double d2 = rate;

                int zero_PUZZ = PuzzleFragment.zero;

                SharedPreferences.Editor edit = sharedPreferences_.edit();
                // The coin view here is COinPlus_view, and its text after rendering becomes the
                // stored "Coin_plus".
                DifferenceView.showUpdatedCoins(d, d2, new DecimalFormat("###"), fragment.COinPlus_view);
                edit.putString("Coin_plus", fragment.COinPlus_view.getText().toString());
                edit.apply();

                SharedPreferences preferences_ = PreferenceManager.getDefaultSharedPreferences(fragment.f0());

                SharedPreferences.Editor editor3 = preferences_.edit();

                // Done_level_ID fills the first level slot and level_ID the second, following the
                // order of the other branches.
                if (PrefBooleanReader.readPref(PrefWriter.write(PendingKeyWriter.writeAndAppend(KeyBuilder.saveKey(editor3, "Level_Number", fragment.Done_level_ID,
                        "Level_done_"), fragment.Done_level_ID, editor3, "Level", "Level_skip_"), fragment.level_ID, editor3, "Level",
                        "skip_Lev_Number_"), fragment.level_ID, preferences_, true)) {
                    PrefWriter2.writeFlag(KeyBuilder.saveKey(editor3, "Last_Level_Number", fragment.Done_level_ID, "skip_Lev_Number_"), fragment.level_ID, editor3, false);
                    editor3.putString("Sheet_number", fragment.Sheet_number);
                    editor3.apply();
                }

                // This class uses removeChildFragments for the clearing step that the other
                // branches perform under other method names.
                fragment.removeChildFragments();
                a0_2 fragmentManager_ = fragment.A();
                a_2 fragmentTransaction_ = new a_2(fragmentManager_);

                int fragment_place = R.id.fragment_place;

                fragmentTransaction_.f(fragment_place, new NextLevelFragment(), null, 1);
                fragmentTransaction_.e();

                fragment.playClickSound();
            }
        }
    }

}
