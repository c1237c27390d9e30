/*
 * Handles a dialog button that saves a level's progress and opens NextLevelFragment. The type
 * field chooses one of seven fragment classes. Each case casts the stored fragment to its class
 * and shows the coin value built from coins and rate. It then stores the shown text as Coin_plus
 * and writes level number, done and skip entries to the default preferences. Last, it clears the
 * level's fragments and adds a new NextLevelFragment to fragment_place. The cases differ in the
 * fragment class, the fields that key the entries, the clearing method and the sound played.
 */
package app.level;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.norvozo.brainteaser.R;

import androidx.appcompat.widget.PendingKeyWriter;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.m;

import fragments.AdMenuView;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;
import app.levels.NextLevelFragment;
import app.level2.LevelFragment;
import app.level4.MathFragment;
import app.level6.KeypadQuestionFragment;
import app.level7.SpotDifferenceFragment;

import java.text.DecimalFormat;
import java.util.Objects;

public final class LevelSaveListener implements DialogInterface.OnClickListener {
    // Selects which kind of level fragment owns this listener.
    public final int type;
    /**
     * Must be an instance of the class that type selects; a mismatch fails with ClassCastException
     * at the cast in onClick.
     */
    public final m fragment;
    /**
     * Receives only the Coin_plus entry; level progress goes to the default preferences obtained
     * through the fragment's f0().
     */
    public final SharedPreferences preferences;
    /**
     * coins and rate are passed unchanged to AdMenuView.showDifference, which fills the coin text
     * view before its text is saved.
     */
    public final double coins;
    public final double rate;

    /**
     * Keeps the arguments as given; nothing is computed until the dialog button is clicked.
     */
    public LevelSaveListener(m question2Fragment2, SharedPreferences sharedPreferences, double d2, double d3, int i2) {
        this.type = i2;
        this.fragment = question2Fragment2;
        this.preferences = sharedPreferences;
        this.coins = d2;
        this.rate = d3;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        // Values 0 to 5 pick a fragment class; any other value, negative ones included, reaches
        // the default case.
        switch (type) {
            case 0:
                LevelFragment2 levelFragment2 = (LevelFragment2) this.fragment;
                SharedPreferences sharedPreferences = this.preferences;
                double d2 = this.coins;
                double d22 = this.rate;
                int i22 = LevelFragment2.ZERO_VALUE;
                // A cast of null succeeds, so requireNonNull is the point where a null fragment
                // throws NullPointerException, before any preference is touched.
                Objects.requireNonNull(levelFragment2);
                Editor edit = sharedPreferences.edit();
                TextView textView = levelFragment2.coinPlusText;
                // ### has no grouping or fraction digits and rounds half-even, so 1234.5 is shown
                // as 1234 and 7.5 as 8.
                DecimalFormat decimalFormat = new DecimalFormat("###");
                AdMenuView.showDifference(d2, d22, decimalFormat, textView);

                // The text is read back from the view after showDifference has set it, so
                // Coin_plus stores exactly what is displayed.
                edit.putString("Coin_plus", levelFragment2.coinPlusText.getText().toString());
                edit.apply();
                // A second editor on the default preferences keeps the level writes apart from the
                // Coin_plus editor, which is already applied.
                SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(levelFragment2.f0());
                Editor nEdit = shared.edit();
                // The nested calls write the level number, done and skip entries through nEdit and
                // build the key that the outer readPref checks against backLevelNo with a default
                // of true. The writes happen whether or not the check passes, and saveKey applies
                // them at once.
                if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(nEdit, "Level_Number", levelFragment2.sheetLevelNo,
                        "Level_done_"), levelFragment2.sheetLevelNo, nEdit, "Level", "Level_skip_"), levelFragment2.backLevelNo, nEdit, "Level",
                        "skip_Lev_Number_"), levelFragment2.backLevelNo, shared, true)) {
                    // false is written under the same skip_Lev_Number_ prefix and backLevelNo that
                    // the check read, so a later click for that backLevelNo skips this block.
                    PrefWriter2.writeSkipFlag(PrefWriter.putAndAppend(nEdit, "Last_Level_Number", levelFragment2.sheetLevelNo, "skip_Lev_Number_"), levelFragment2.backLevelNo, nEdit, false);
                    nEdit.putString("Sheet_number", levelFragment2.skipLevelNo);
                    // This apply commits the entries queued in this block; those the condition
                    // queued were already applied by KeyBuilder.saveKey.
                    nEdit.apply();
                }
                // The old level's fragments are removed first; only then is a new a_2 built from
                // A(), given the fresh NextLevelFragment through f and finished with e.
                levelFragment2.removeAllFragments();
                a0_2 iMg = levelFragment2.A();
                a_2 mTransaction = new a_2(iMg);
                NextLevelFragment nextFragment = new NextLevelFragment();
                mTransaction.f(R.id.fragment_place, nextFragment, null, 1);
                mTransaction.e();
                levelFragment2.playClickSound();

                return;


            case 1:
                // Follows case 0 with ImageQuestionFragment2's fields. skipLevelNo keys
                // Level_Number, the done entry and Last_Level_Number, and backLevelNo keys the
                // skip check. sheetNo goes to Sheet_number. Unlike case 0, skipLevelNo here is the
                // level number, not the Sheet_number value.
                ImageQuestionFragment2 imageQuestionFragment2 = (ImageQuestionFragment2) this.fragment;
                SharedPreferences sharedPreferences2 = this.preferences;
                double d3 = this.coins;
                double d32 = this.rate;
                int i23 = ImageQuestionFragment2.NO_INDEX;
                Objects.requireNonNull(imageQuestionFragment2);
                Editor edit2 = sharedPreferences2.edit();
                TextView textView2 = imageQuestionFragment2.coinPlusText;
                DecimalFormat decimalFormat2 = new DecimalFormat("###");
                AdMenuView.showDifference(d3, d32, decimalFormat2, textView2);

                edit2.putString("Coin_plus", imageQuestionFragment2.coinPlusText.getText().toString());
                // Coin_plus is applied before the level entries below, so it is stored even if a
                // later step throws.
                edit2.apply();
                SharedPreferences shared2 = PreferenceManager.getDefaultSharedPreferences(imageQuestionFragment2.f0());
                Editor nEdit2 = shared2.edit();
                // An absent skip entry for backLevelNo reads as true, so a first save for that
                // backLevelNo enters the block.
                if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(nEdit2, "Level_Number", imageQuestionFragment2.skipLevelNo,
                        "Level_done_"), imageQuestionFragment2.skipLevelNo, nEdit2, "Level", "Level_skip_"), imageQuestionFragment2.backLevelNo, nEdit2, "Level",
                        "skip_Lev_Number_"), imageQuestionFragment2.backLevelNo, shared2, true)) {
                    PrefWriter2.writeSkipFlag(PrefWriter.putAndAppend(nEdit2, "Last_Level_Number", imageQuestionFragment2.skipLevelNo, "skip_Lev_Number_"), imageQuestionFragment2.backLevelNo, nEdit2, false);
                    nEdit2.putString("Sheet_number", imageQuestionFragment2.sheetNo);
                    nEdit2.apply();
                }
                imageQuestionFragment2.removeAllFragments();
                a0_2 iMg2 = imageQuestionFragment2.A();
                a_2 mTransaction2 = new a_2(iMg2);
                NextLevelFragment nextFragment2 = new NextLevelFragment();
                mTransaction2.f(R.id.fragment_place, nextFragment2, null, 1);
                mTransaction2.e();
                imageQuestionFragment2.playClickSound();

                return;


            case 2:
                // LevelFragment shows coins in coinText rather than coinPlusText. nextLevelNumber,
                // levelNumber and sheetNumber fill the roles that case 0 gives sheetLevelNo,
                // backLevelNo and skipLevelNo.
                LevelFragment levelFragment = (LevelFragment) this.fragment;
                SharedPreferences sharedPreferences3 = this.preferences;
                double d4 = this.coins;
                double d42 = this.rate;
                int i24 = LevelFragment.ZERO;
                Objects.requireNonNull(levelFragment);
                Editor edit3 = sharedPreferences3.edit();
                TextView textView3 = levelFragment.coinText;
                DecimalFormat decimalFormat3 = new DecimalFormat("###");
                AdMenuView.showDifference(d4, d42, decimalFormat3, textView3);

                edit3.putString("Coin_plus", levelFragment.coinText.getText().toString());
                edit3.apply();
                SharedPreferences shared3 = PreferenceManager.getDefaultSharedPreferences(levelFragment.f0());
                Editor nEdit3 = shared3.edit();
                // Here nextLevelNumber keys the done entry and levelNumber keys the skip flag;
                // the caller must set both before the dialog is shown.
                if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(nEdit3, "Level_Number", levelFragment.nextLevelNumber,
                        "Level_done_"), levelFragment.nextLevelNumber, nEdit3, "Level", "Level_skip_"), levelFragment.levelNumber, nEdit3, "Level",
                        "skip_Lev_Number_"), levelFragment.levelNumber, shared3, true)) {
                    PrefWriter2.writeSkipFlag(PrefWriter.putAndAppend(nEdit3, "Last_Level_Number", levelFragment.nextLevelNumber, "skip_Lev_Number_"), levelFragment.levelNumber, nEdit3, false);
                    nEdit3.putString("Sheet_number", levelFragment.sheetNumber);
                    nEdit3.apply();
                }

                // This case clears with hideLevelFragments where case 0 calls removeAllFragments;
                // NextLevelFragment is then added the same way.
                levelFragment.hideLevelFragments();
                a0_2 iMg3 = levelFragment.A();
                a_2 mTransaction3 = new a_2(iMg3);
                NextLevelFragment nextFragment3 = new NextLevelFragment();
                mTransaction3.f(R.id.fragment_place, nextFragment3, null, 1);
                mTransaction3.e();
                levelFragment.playClickSound();

                return;


            case 3:
                // MathFragment keys Level_Number, the done entry and Last_Level_Number with
                // nextLevelNumber, and keys the skip flag with currentLevelNumber. It clears with
                // clearFragments.
                MathFragment math2LevelFragment = (MathFragment) this.fragment;
                SharedPreferences sharedPreferences6 = this.preferences;
                double d7 = this.coins;
                double d72 = this.rate;
                int i27 = MathFragment.DUMMY_INDEX;
                Objects.requireNonNull(math2LevelFragment);
                Editor edit6 = sharedPreferences6.edit();
                TextView textView6 = math2LevelFragment.coinText;
                DecimalFormat decimalFormat6 = new DecimalFormat("###");
                // showDifference writes into coinText and the next line reads that same view, so
                // the two steps must stay in this order.
                AdMenuView.showDifference(d7, d72, decimalFormat6, textView6);

                edit6.putString("Coin_plus", math2LevelFragment.coinText.getText().toString());
                edit6.apply();
                SharedPreferences shared4 = PreferenceManager.getDefaultSharedPreferences(math2LevelFragment.f0());
                Editor nEdit4 = shared4.edit();
                if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(nEdit4, "Level_Number", math2LevelFragment.nextLevelNumber,
                        "Level_done_"), math2LevelFragment.nextLevelNumber, nEdit4, "Level", "Level_skip_"), math2LevelFragment.currentLevelNumber, nEdit4, "Level",
                        "skip_Lev_Number_"), math2LevelFragment.currentLevelNumber, shared4, true)) {
                    // currentLevelNumber is both the index the check read and the one written
                    // false here, so once applied this block does not run again for it.
                    PrefWriter2.writeSkipFlag(PrefWriter.putAndAppend(nEdit4, "Last_Level_Number", math2LevelFragment.nextLevelNumber, "skip_Lev_Number_"), math2LevelFragment.currentLevelNumber, nEdit4, false);
                    nEdit4.putString("Sheet_number", math2LevelFragment.sheetNumber);
                    nEdit4.apply();
                }
                math2LevelFragment.clearFragments();
                a0_2 iMg4 = math2LevelFragment.A();
                a_2 mTransaction4 = new a_2(iMg4);
                NextLevelFragment nextFragment4 = new NextLevelFragment();
                mTransaction4.f(R.id.fragment_place, nextFragment4, null, 1);
                mTransaction4.e();
                math2LevelFragment.playClickSound();

                return;


            case 4:
                // The fully qualified name selects the level5 ImageQuestionFragment, a different
                // class from the ImageQuestionFragment in this package that LevelDoneTimer2 uses.
                app.level5.ImageQuestionFragment math3LevelFragment = (app.level5.ImageQuestionFragment) this.fragment;
                SharedPreferences sharedPreferences7 = this.preferences;
                double d8 = this.coins;
                double d82 = this.rate;
                int i28 = app.level5.ImageQuestionFragment.ZERO;
                Objects.requireNonNull(math3LevelFragment);
                Editor edit7 = sharedPreferences7.edit();
                TextView textView7 = math3LevelFragment.coinText;
                DecimalFormat decimalFormat7 = new DecimalFormat("###");
                AdMenuView.showDifference(d8, d82, decimalFormat7, textView7);

                edit7.putString("Coin_plus", math3LevelFragment.coinText.getText().toString());
                edit7.apply();
                SharedPreferences shared5 = PreferenceManager.getDefaultSharedPreferences(math3LevelFragment.f0());
                Editor nEdit5 = shared5.edit();
                // levelNumber keys the skip check, while nextLevelNumber keys Level_Number, the
                // done entry and Last_Level_Number.
                if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(nEdit5, "Level_Number", math3LevelFragment.nextLevelNumber,
                        "Level_done_"), math3LevelFragment.nextLevelNumber, nEdit5, "Level", "Level_skip_"), math3LevelFragment.levelNumber, nEdit5, "Level",
                        "skip_Lev_Number_"), math3LevelFragment.levelNumber, shared5, true)) {
                    PrefWriter2.writeSkipFlag(PrefWriter.putAndAppend(nEdit5, "Last_Level_Number", math3LevelFragment.nextLevelNumber, "skip_Lev_Number_"), math3LevelFragment.levelNumber, nEdit5, false);
                    nEdit5.putString("Sheet_number", math3LevelFragment.sheetNumber);
                    nEdit5.apply();
                }
                // Clears with removeAllFragments, as cases 0 and 1 do.
                math3LevelFragment.removeAllFragments();
                a0_2 iMg5 = math3LevelFragment.A();
                a_2 mTransaction5 = new a_2(iMg5);
                NextLevelFragment nextFragment5 = new NextLevelFragment();
                mTransaction5.f(R.id.fragment_place, nextFragment5, null, 1);
                mTransaction5.e();
                math3LevelFragment.playClickSound();

                return;


            case 5:
                // KeypadQuestionFragment uses levelNumberKey for the level entries and levelId for
                // the skip flag; its coin view is coinPlusText.
                KeypadQuestionFragment math4LevelFragment = (KeypadQuestionFragment) this.fragment;
                SharedPreferences sharedPreferences8 = this.preferences;
                double d9 = this.coins;
                double d92 = this.rate;
                int i29 = KeypadQuestionFragment.DEFAULT_INDEX;
                Objects.requireNonNull(math4LevelFragment);
                Editor edit8 = sharedPreferences8.edit();
                TextView textView8 = math4LevelFragment.coinPlusText;
                DecimalFormat decimalFormat8 = new DecimalFormat("###");
                AdMenuView.showDifference(d9, d92, decimalFormat8, textView8);

                edit8.putString("Coin_plus", math4LevelFragment.coinPlusText.getText().toString());
                edit8.apply();
                SharedPreferences shared6 = PreferenceManager.getDefaultSharedPreferences(math4LevelFragment.f0());
                Editor nEdit6 = shared6.edit();
                if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(nEdit6, "Level_Number", math4LevelFragment.levelNumberKey,
                        "Level_done_"), math4LevelFragment.levelNumberKey, nEdit6, "Level", "Level_skip_"), math4LevelFragment.levelId, nEdit6, "Level",
                        "skip_Lev_Number_"), math4LevelFragment.levelId, shared6, true)) {
                    PrefWriter2.writeSkipFlag(PrefWriter.putAndAppend(nEdit6, "Last_Level_Number", math4LevelFragment.levelNumberKey, "skip_Lev_Number_"), math4LevelFragment.levelId, nEdit6, false);
                    nEdit6.putString("Sheet_number", math4LevelFragment.sheetNumber);
                    nEdit6.apply();
                }
                // Clears with clearFragments before the NextLevelFragment transaction.
                math4LevelFragment.clearFragments();
                a0_2 iMg6 = math4LevelFragment.A();
                a_2 mTransaction6 = new a_2(iMg6);
                NextLevelFragment nextFragment6 = new NextLevelFragment();
                mTransaction6.f(R.id.fragment_place, nextFragment6, null, 1);
                mTransaction6.e();
                // This case calls playSound; every other case calls playClickSound.
                math4LevelFragment.playSound();

                return;


            default:
                // Reached for any type other than 0 to 5, so the stored fragment must then be a
                // SpotDifferenceFragment or this cast throws ClassCastException.
                SpotDifferenceFragment math5LevelFragment = (SpotDifferenceFragment) this.fragment;
                SharedPreferences sharedPreferences9 = this.preferences;
                double d10 = this.coins;
                double d102 = this.rate;
                int i30 = SpotDifferenceFragment.DEFAULT_INDEX;
                Objects.requireNonNull(math5LevelFragment);
                Editor edit9 = sharedPreferences9.edit();
                TextView textView9 = math5LevelFragment.coinView;
                DecimalFormat decimalFormat9 = new DecimalFormat("###");
                // The coin view here is coinView; showDifference fills it before Coin_plus reads
                // it back.
                AdMenuView.showDifference(d10, d102, decimalFormat9, textView9);

                edit9.putString("Coin_plus", math5LevelFragment.coinView.getText().toString());
                edit9.apply();
                SharedPreferences shared7 = PreferenceManager.getDefaultSharedPreferences(math5LevelFragment.f0());
                Editor nEdit7 = shared7.edit();
                // currentLevelId is the index for the skip check and for the false flag written
                // inside, so after one pass the block is skipped for that id.
                if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(nEdit7, "Level_Number", math5LevelFragment.levelNumberKey,
                        "Level_done_"), math5LevelFragment.levelNumberKey, nEdit7, "Level", "Level_skip_"), math5LevelFragment.currentLevelId, nEdit7, "Level",
                        "skip_Lev_Number_"), math5LevelFragment.currentLevelId, shared7, true)) {
                    PrefWriter2.writeSkipFlag(PrefWriter.putAndAppend(nEdit7, "Last_Level_Number", math5LevelFragment.levelNumberKey, "skip_Lev_Number_"), math5LevelFragment.currentLevelId, nEdit7, false);
                    nEdit7.putString("Sheet_number", math5LevelFragment.sheetNumber);
                    nEdit7.apply();
                }
                math5LevelFragment.clearFragments();
                a0_2 iMg7 = math5LevelFragment.A();
                a_2 mTransaction7 = new a_2(iMg7);
                NextLevelFragment nextFragment7 = new NextLevelFragment();
                mTransaction7.f(R.id.fragment_place, nextFragment7, null, 1);
                mTransaction7.e();
                math5LevelFragment.playClickSound();

                return;
        }
    }

}
