/*
 * Handles the dialog's confirm button. caseIndex picks one of seven host fragment types, and every
 * branch follows the same steps with that host's own fields. Each branch shows the coin change in
 * the host's coin view from baseCoins and coinRate, and stores the shown text as Coin_plus. It
 * then chains the level keys through PrefWriter, PendingKeyWriter and KeyBuilder on the default
 * shared preferences, and writes the last-level entries when readPref returns true. Finally it
 * places a NextLevelFragment and plays a sound.
 */
package app.level;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.norvozo.brainteaser.R;

import java.text.DecimalFormat;

import app.fragments.DifferenceView;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;
import app.level2.QuestionFragment;
import app.level5.KeypadQuestionFragment;
import app.level6.MoveLevelFragment2;
import app.levels.NextLevelFragment;
import app.puzzle2.MoveLevelFragment;
import app.quiz2.QuestionFragment3;

/**
 * Stores the updated coin amount, marks the level as passed and opens the next level screen
 * in the hosting fragment selected by {@code caseIndex}.
 */
public final class SaveCoinsClickListener implements DialogInterface.OnClickListener {
    /**
     * Together with coinRate, this is passed unchanged to DifferenceView.showDifference in every
     * branch, and nothing else reads either one.
     */
    public final double baseCoins;
    public final int caseIndex;
    public final double coinRate;
    public final androidx.fragment.app.m host;
    /**
     * Only the Coin_plus entry is written here. The level keys go to the default shared
     * preferences of the host, which may or may not be this same store.
     */
    public final SharedPreferences preferences;

    /**
     * The argument order differs from the field order: host, preferences, baseCoins, coinRate,
     * then caseIndex last.
     */
    public SaveCoinsClickListener(androidx.fragment.app.m host, SharedPreferences preferences, double baseCoins, double coinRate,
                                  int caseIndex) {
        this.caseIndex = caseIndex;
        this.host = host;
        this.preferences = preferences;
        this.baseCoins = baseCoins;
        this.coinRate = coinRate;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Values 0 to 5 have their own branch. Any other value, negatives included, runs the
        // default branch, which needs an app.quiz2.QuestionFragment3 host.
        switch (caseIndex) {
            case 0:
                // If host is not an ImageQuestionFragment4, this cast throws ClassCastException
                // and nothing is written.
                final ImageQuestionFragment4 host0 = (ImageQuestionFragment4) host;
                final SharedPreferences preferences0 = preferences;

                final SharedPreferences.Editor preferencesEditor0 = preferences0.edit();
                // A new DecimalFormat("###") is built on each click. Its pattern has no fraction
                // digits or grouping, so with the default half-even rounding 40.5 shows as 40 and
                // 41.5 as 42.
                DifferenceView.showDifference(baseCoins, coinRate,
                        new DecimalFormat("###"), host0.coinText);
                // Coin_plus is read from the view after showDifference, so it carries the same
                // formatting as the screen.
                preferencesEditor0.putString("Coin_plus", host0.coinText.getText().toString());
                // This apply runs before the level keys are built, so the coin text stays
                // committed even if a later step throws.
                preferencesEditor0.apply();
                // A second editor, on the default shared preferences, collects the level entries
                // separately from preferencesEditor0.
                final SharedPreferences sharedPreferences0 = PreferenceManager.getDefaultSharedPreferences(host0.f0());
                final SharedPreferences.Editor editor0 = sharedPreferences0.edit();
                // Each helper returns the StringBuilder that the next takes as its first argument.
                // In this branch levelNumber fills both the Level_Number step and the
                // "Level_done_"/"Level" step.
                final StringBuilder nextLvlKey0 = androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(editor0, "Level_Number", host0.levelNumber, "Level_done_"), host0.levelNumber, editor0, "Level", "Level_skip_");
                // backLevelNo is the value paired with "skip_Lev_Number_" here. The same value
                // goes to readPref and putFlag below.
                final StringBuilder nextLvlSheetNoKey0 = KeyBuilder.saveKey(nextLvlKey0, host0.backLevelNo, editor0, "Level", "skip_Lev_Number_");

                if (PrefBooleanReader.readPref(nextLvlSheetNoKey0, host0.backLevelNo, sharedPreferences0, true)) {
                    final StringBuilder nextLvlKey0key = PrefWriter.putAndAppend(editor0, "Last_Level_Number", host0.levelNumber, "skip_Lev_Number_");
                    PrefWriter2.putFlag(nextLvlKey0key, host0.backLevelNo, editor0, false);
                    editor0.putString("Sheet_number", host0.sheetNumber);
                    // This apply keeps the entries staged in this branch; KeyBuilder.saveKey above
                    // already applied the level keys.
                    editor0.apply();
                }
                // Every path through the check reaches this point. The fragments are cleared
                // before the NextLevelFragment transaction is created, and the sound plays only
                // after e() returns.
                host0.clearFragments();
                final androidx.fragment.app.a0_2 manager0 = host0.A();
                androidx.fragment.app.a_2 transaction0 = new androidx.fragment.app.a_2(manager0);
                transaction0.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                transaction0.e();
                host0.playClickSound();
                return;
            case 1:
                // Index 1 repeats the steps of index 0. levelKey takes the level-number role and
                // backLevelNumber the back-number role.
                final QuestionFragment host1 = (QuestionFragment) host;
                final SharedPreferences preferences1 = preferences;
                final SharedPreferences.Editor preferencesEditor1 = preferences1.edit();
                DifferenceView.showDifference(baseCoins, coinRate,
                        new DecimalFormat("###"), host1.coinText);
                preferencesEditor1.putString("Coin_plus", host1.coinText.getText().toString());
                // Coin_plus is committed before the level keys are built, whatever readPref later
                // returns.
                preferencesEditor1.apply();
                final SharedPreferences sharedPreferences1 = PreferenceManager.getDefaultSharedPreferences(host1.f0());
                final SharedPreferences.Editor editor1 = sharedPreferences1.edit();
                // With levelKey "3", "3" goes to the Level_Number, "Level_done_" and later
                // Last_Level_Number steps.
                final StringBuilder nextLvlKey1 = androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(editor1, "Level_Number", host1.levelKey, "Level_done_"), host1.levelKey, editor1, "Level", "Level_skip_");
                final StringBuilder nextLvlSheetNoKey1 = KeyBuilder.saveKey(nextLvlKey1, host1.backLevelNumber, editor1, "Level", "skip_Lev_Number_");

                if (PrefBooleanReader.readPref(nextLvlSheetNoKey1, host1.backLevelNumber, sharedPreferences1, true)) {
                    final StringBuilder nextLvlKey1key = PrefWriter.putAndAppend(editor1, "Last_Level_Number", host1.levelKey, "skip_Lev_Number_");
                    PrefWriter2.putFlag(nextLvlKey1key, host1.backLevelNumber, editor1, false);
                    editor1.putString("Sheet_number", host1.sheetNumber);
                    editor1.apply();
                }
                // This host clears through removeAllFragments rather than clearFragments, still
                // before the NextLevelFragment is added.
                host1.removeAllFragments();
                final androidx.fragment.app.a0_2 manager1 = host1.A();
                androidx.fragment.app.a_2 transaction1 = new androidx.fragment.app.a_2(manager1);
                transaction1.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                transaction1.e();
                host1.playClickSound();
                return;
            case 2:
                // Index 2 uses the app.level3 keypad fragment. Its coin view is coinPlusText, and
                // nextLevelNumber and levelNumber take the roles that levelNumber and backLevelNo
                // hold at index 0.
                final app.level3.KeypadQuestionFragment host2 = (app.level3.KeypadQuestionFragment) host;
                final SharedPreferences preferences2 = preferences;

                final SharedPreferences.Editor preferencesEditor = preferences2.edit();
                DifferenceView.showDifference(baseCoins, coinRate,
                        new DecimalFormat("###"), host2.coinPlusText);
                preferencesEditor.putString("Coin_plus", host2.coinPlusText.getText().toString());
                preferencesEditor.apply();
                final SharedPreferences sharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(host2.f0());
                final SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                // With nextLevelNumber "8" and levelNumber "7", "8" goes to the Level_Number,
                // "Level_done_" and Last_Level_Number steps. "7" goes with "skip_Lev_Number_",
                // readPref and putFlag.
                final StringBuilder nextLvlKey = androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(editor2, "Level_Number", host2.nextLevelNumber, "Level_done_"), host2.nextLevelNumber, editor2, "Level", "Level_skip_");
                final StringBuilder nextLvlSheetNoKey = KeyBuilder.saveKey(nextLvlKey, host2.levelNumber, editor2, "Level", "skip_Lev_Number_");

                // The done and skip entries on editor2 are applied by KeyBuilder.saveKey, whatever
                // the flag.
                if (PrefBooleanReader.readPref(nextLvlSheetNoKey, host2.levelNumber, sharedPreferences2, true)) {
                    final StringBuilder nextLvlKeykey = PrefWriter.putAndAppend(editor2, "Last_Level_Number", host2.nextLevelNumber, "skip_Lev_Number_");
                    PrefWriter2.putFlag(nextLvlKeykey, host2.levelNumber, editor2, false);
                    editor2.putString("Sheet_number", host2.sheetNumber);
                    editor2.apply();
                }
                // The fragments are removed first, then the NextLevelFragment transaction is built
                // and the click sound plays last.
                host2.removeAllFragments();
                final androidx.fragment.app.a0_2 manager2 = host2.A();
                androidx.fragment.app.a_2 transaction2 = new androidx.fragment.app.a_2(manager2);
                transaction2.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                transaction2.e();
                host2.playClickSound();
                return;
            case 3:
                // Index 3 uses the app.level5 keypad fragment with nextLevelNo, levelNo and
                // coinPlusText. It also calls removeFragments and playSound, which the other
                // branches name differently.
                final KeypadQuestionFragment host3 = (KeypadQuestionFragment) host;
                final SharedPreferences preferences3 = preferences;
                final SharedPreferences.Editor preferencesEditor3 = preferences3.edit();
                DifferenceView.showDifference(baseCoins, coinRate,
                        new DecimalFormat("###"), host3.coinPlusText);
                preferencesEditor3.putString("Coin_plus", host3.coinPlusText.getText().toString());
                // The coin entry is applied on its own editor before editor3 is created.
                preferencesEditor3.apply();
                final SharedPreferences sharedPreferences3 = PreferenceManager.getDefaultSharedPreferences(host3.f0());
                final SharedPreferences.Editor editor3 = sharedPreferences3.edit();

                // nextLevelNo feeds both Level_Number and the "Level_done_" step, and levelNo is
                // the value passed to saveKey.
                final StringBuilder nextLvlKey3 = androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(editor3, "Level_Number", host3.nextLevelNo, "Level_done_"), host3.nextLevelNo, editor3, "Level", "Level_skip_");
                final StringBuilder nextLvlSheetNoKey3 = KeyBuilder.saveKey(nextLvlKey3, host3.levelNo, editor3, "Level", "skip_Lev_Number_");

                if (PrefBooleanReader.readPref(nextLvlSheetNoKey3, host3.levelNo, sharedPreferences3, true)) {
                    final StringBuilder nextLvlKey3key = PrefWriter.putAndAppend(editor3, "Last_Level_Number", host3.nextLevelNo, "skip_Lev_Number_");
                    PrefWriter2.putFlag(nextLvlKey3key, host3.levelNo, editor3, false);
                    editor3.putString("Sheet_number", host3.sheetNumber);
                    editor3.apply();
                }
                // removeFragments runs before the transaction, matching the order of the other
                // branches.
                host3.removeFragments();
                final androidx.fragment.app.a0_2 manager3 = host3.A();
                androidx.fragment.app.a_2 transaction3 = new androidx.fragment.app.a_2(manager3);
                transaction3.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                transaction3.e();
                host3.playSound();
                return;
            case 4:
                // Index 4 uses MoveLevelFragment2. Its coin view is coinText, and nextLevelId and
                // levelId fill the two level roles.
                final MoveLevelFragment2 host4 = (MoveLevelFragment2) host;
                final SharedPreferences preferences4 = preferences;

                final SharedPreferences.Editor preferencesEditor4 = preferences4.edit();
                DifferenceView.showDifference(baseCoins, coinRate,
                        new DecimalFormat("###"), host4.coinText);
                preferencesEditor4.putString("Coin_plus", host4.coinText.getText().toString());
                preferencesEditor4.apply();
                final SharedPreferences sharedPreferences4 = PreferenceManager.getDefaultSharedPreferences(host4.f0());
                final SharedPreferences.Editor editor4 = sharedPreferences4.edit();
                // nextLevelId goes to the first two helpers, and levelId to saveKey, readPref and
                // putFlag.
                final StringBuilder nextLvlKey4 = androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(editor4, "Level_Number", host4.nextLevelId, "Level_done_"), host4.nextLevelId, editor4, "Level", "Level_skip_");
                final StringBuilder nextLvlSheetNoKey4 = KeyBuilder.saveKey(nextLvlKey4, host4.levelId, editor4, "Level", "skip_Lev_Number_");

                // The entries staged on editor4 below persist only when this returns true.
                if (PrefBooleanReader.readPref(nextLvlSheetNoKey4, host4.levelId, sharedPreferences4, true)) {
                    final StringBuilder nextLvlKey4key = PrefWriter.putAndAppend(editor4, "Last_Level_Number", host4.nextLevelId, "skip_Lev_Number_");
                    PrefWriter2.putFlag(nextLvlKey4key, host4.levelId, editor4, false);
                    editor4.putString("Sheet_number", host4.sheetNumber);
                    editor4.apply();
                }
                // Clearing comes before the NextLevelFragment is handed to the new transaction,
                // and playClickSound comes after e().
                host4.removeAllFragments();
                final androidx.fragment.app.a0_2 manager4 = host4.A();
                androidx.fragment.app.a_2 transaction4 = new androidx.fragment.app.a_2(manager4);
                transaction4.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                transaction4.e();
                host4.playClickSound();
                return;
            case 5:
                // Index 5 uses MoveLevelFragment from app.puzzle2. Its coin view is
                // Coin_plus_view, its sheet value is SheetNum, and nextLevel and currentLevel fill
                // the two level roles.
                final MoveLevelFragment host5 = (MoveLevelFragment) host;
                final SharedPreferences preferences5 = preferences;
                final SharedPreferences.Editor preferencesEditor5 = preferences5.edit();
                DifferenceView.showDifference(baseCoins, coinRate,
                        new DecimalFormat("###"), host5.Coin_plus_view);
                preferencesEditor5.putString("Coin_plus", host5.Coin_plus_view.getText().toString());
                preferencesEditor5.apply();
                final SharedPreferences sharedPreferences5 = PreferenceManager.getDefaultSharedPreferences(host5.f0());
                final SharedPreferences.Editor editor5 = sharedPreferences5.edit();
                // nextLevel is used for both the Level_Number and "Level_done_" steps, and
                // currentLevel is paired with "skip_Lev_Number_".
                final StringBuilder nextLvlKey5 = androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(editor5, "Level_Number", host5.nextLevel, "Level_done_"), host5.nextLevel, editor5, "Level", "Level_skip_");
                final StringBuilder nextLvlSheetNoKey5 = KeyBuilder.saveKey(nextLvlKey5, host5.currentLevel, editor5, "Level", "skip_Lev_Number_");

                if (PrefBooleanReader.readPref(nextLvlSheetNoKey5, host5.currentLevel, sharedPreferences5, true)) {
                    final StringBuilder nextLvlKey5key = PrefWriter.putAndAppend(editor5, "Last_Level_Number", host5.nextLevel, "skip_Lev_Number_");
                    PrefWriter2.putFlag(nextLvlKey5key, host5.currentLevel, editor5, false);
                    // SheetNum is written only when readPref returned true.
                    editor5.putString("Sheet_number", host5.SheetNum);
                    editor5.apply();
                }
                // This host uses clearFragments, as index 0 and the default branch do.
                host5.clearFragments();
                final androidx.fragment.app.a0_2 manager5 = host5.A();
                androidx.fragment.app.a_2 transaction5 = new androidx.fragment.app.a_2(manager5);
                transaction5.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                transaction5.e();
                host5.playClickSound();
                return;
            default:
                // This branch is reached for any index outside 0 to 5 and needs an
                // app.quiz2.QuestionFragment3 host. nextLevelNumber and levelNumber fill the level
                // roles.
                final QuestionFragment3 host6 = (QuestionFragment3) host;
                final SharedPreferences preferences6 = preferences;
                final SharedPreferences.Editor preferencesEditor6 = preferences6.edit();
                DifferenceView.showDifference(baseCoins, coinRate,
                        new DecimalFormat("###"), host6.coinText);
                preferencesEditor6.putString("Coin_plus", host6.coinText.getText().toString());
                // Coin_plus is committed here, before editor6 exists, whatever the readPref result
                // below.
                preferencesEditor6.apply();
                final SharedPreferences sharedPreferences6 = PreferenceManager.getDefaultSharedPreferences(host6.f0());
                final SharedPreferences.Editor editor6 = sharedPreferences6.edit();
                // nextLevelNumber fills the Level_Number and "Level_done_" steps. levelNumber is
                // the value given to saveKey and then to readPref and putFlag.
                final StringBuilder nextLvlKey6 = androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(PrefWriter.putAndAppend(editor6, "Level_Number", host6.nextLevelNumber, "Level_done_"), host6.nextLevelNumber, editor6, "Level", "Level_skip_");
                final StringBuilder nextLvlSheetNoKey6 = KeyBuilder.saveKey(nextLvlKey6, host6.levelNumber, editor6, "Level", "skip_Lev_Number_");

                // Only this branch applies the last-level entries; the level keys were already
                // applied by KeyBuilder.saveKey.
                if (PrefBooleanReader.readPref(nextLvlSheetNoKey6, host6.levelNumber, sharedPreferences6, true)) {
                    final StringBuilder nextLvlKey6key = PrefWriter.putAndAppend(editor6, "Last_Level_Number", host6.nextLevelNumber, "skip_Lev_Number_");
                    PrefWriter2.putFlag(nextLvlKey6key, host6.levelNumber, editor6, false);
                    editor6.putString("Sheet_number", host6.sheetNumber);
                    editor6.apply();
                }
                // The fragments are cleared before the new transaction places NextLevelFragment in
                // R.id.fragment_place.
                host6.clearFragments();
                final androidx.fragment.app.a0_2 manager6 = host6.A();
                androidx.fragment.app.a_2 transaction6 = new androidx.fragment.app.a_2(manager6);
                transaction6.f(R.id.fragment_place, new NextLevelFragment(), null, 1);
                transaction6.e();
                // The click sound is the last step, after the transaction call returns.
                host6.playClickSound();
                return;
        }
    }
}
