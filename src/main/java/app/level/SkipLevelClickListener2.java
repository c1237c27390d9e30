package app.level;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.norvozo.brainteaser.R;

import app.fragments.DifferenceView;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefFlagWriter;
import app.fragments.PrefKeyWriter;
import app.fragments.PrefWriter;
import app.levels.NextLevelFragment;
import app.level3.ImageQuestionFragment;
import app.level5.PuzzleFragment;
import app.puzzle.QuestionFragment6;
import app.puzzle2.PuzzleFragment2;
import app.quiz.QuestionFragment4;
import app.quiz2.MissingNumberFragment;

import java.text.DecimalFormat;
import java.util.Objects;

/**
 * Dialog button handler that skips the current level for one of several fragment types, chosen by
 * kind. The fragment passed in must match the class that kind casts to, or the cast throws
 * ClassCastException.
 */
public final class SkipLevelClickListener2 implements DialogInterface.OnClickListener {

    public final int kind;
    public final androidx.fragment.app.m fragment;
    public final SharedPreferences preferences;
    /**
     * Coin balance as read from the coin text when the dialog was built; the skip price is taken
     * from this value.
     */
    public final double coins;
    /**
     * Skip price, parsed from a string resource by the caller and paired with coins in the
     * showDifference call.
     */
    public final double rate;

    /**
     * The kind value picks the switch branch: 0 to 5 name specific fragment classes, and any other
     * value falls through to the MissingNumberFragment branch.
     */
    public SkipLevelClickListener2(androidx.fragment.app.m fragment, SharedPreferences sharedPreferences, double coins, double rate, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.preferences = sharedPreferences;
        this.coins = coins;
        this.rate = rate;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // each kind pays the skip price in coins, marks the level as skipped and opens the next level screen
        switch(this.kind) {
            // The default branch is written first, but Java still sends only unmatched kinds here;
            // the cases below keep their own labels.
            default:
        MissingNumberFragment missingNumberFragment = (MissingNumberFragment)this.fragment;
        SharedPreferences sp = this.preferences;
        double lePlus = this.coins;
        double rate = this.rate;
        int levelNumber = MissingNumberFragment.INITIAL_INDEX;
        // This fails fast with a NullPointerException when the listener was built with a null
        // fragment, before any preference is written.
        Objects.requireNonNull(missingNumberFragment);
        SharedPreferences.Editor editor = sp.edit();
        TextView textView = missingNumberFragment.coinPlusText;
        // The "###" pattern prints the new balance as a whole number with no grouping separator.
        // The saved "Coin_plus" string is read back and parsed as a number, so it must stay plain
        // digits.
        DecimalFormat decimalFormat = new DecimalFormat("###");
        DifferenceView.showDifference(lePlus, rate, decimalFormat, textView);
        // The stored balance is read back from the text view after showDifference has updated it,
        // so the saved value always matches what the player sees.
        editor.putString("Coin_plus", missingNumberFragment.coinPlusText.getText().toString());
        editor.apply();

        // Level progress goes to the default shared preferences, which can be a different store
        // from the one that received the coin balance.
        SharedPreferences sp2 = PreferenceManager.getDefaultSharedPreferences(missingNumberFragment.f0());
        SharedPreferences.Editor editoR = sp2.edit();

        // This chain records the next level as done and skipped, plus the skipped level number,
        // all on one editor. Only when the preference check on the current level reads true are
        // the last level, the cleared skip flag and the sheet number written and applied.
        if (PrefBooleanReader.readPref(PrefKeyWriter.writeAndAppend(androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(
                PrefWriter.putAndAppend(editoR, "Level_Number", missingNumberFragment.nextLevel, "Level_done_"),
                missingNumberFragment.nextLevel, editoR, "Level", "Level_skip_"),
                missingNumberFragment.levelNumber, editoR, "Level", "skip_Lev_Number_"),
                missingNumberFragment.levelNumber, sp2, true)) {

            // The skip flag for the current level is set to false and "Last_Level_Number" now
            // points at the next level, so the next level screen resumes from there.
            PrefFlagWriter.writeFlag(PrefWriter.putAndAppend(editoR, "Last_Level_Number", missingNumberFragment.nextLevel,
                    "skip_Lev_Number_"), missingNumberFragment.levelNumber, editoR, false);

            editoR.putString("Sheet_number", missingNumberFragment.sheetNumber);
            editoR.apply();

        }

        // Existing child fragments are cleared before the replace, so the old level screen does
        // not stay under the next level screen.
        missingNumberFragment.clearFragments();
        androidx.fragment.app.a0_2 fragmentManager = missingNumberFragment.A();
        androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);

        NextLevelFragment nextLevelFragment = new NextLevelFragment();
        // The last argument, 1, is the operation code that this transaction class's f method
        // receives for the replace.
        fragmentTransaction.f(R.id.fragment_place, nextLevelFragment, null, 1);

        // Commits the transaction, so the screen switch happens only after the coin balance and
        // progress writes have been queued.
        fragmentTransaction.e();

        missingNumberFragment.playClickSound();

        return;

            case 0:

                ImageQuestionFragment6 pictureQuestionFragment = (ImageQuestionFragment6)this.fragment;
                SharedPreferences preferences0 = this.preferences;
                double coins0 = this.coins;
                double rate0 = this.rate;

                int no0 = ImageQuestionFragment6.DEFAULT_VALUE;
                Objects.requireNonNull(pictureQuestionFragment);

                SharedPreferences.Editor editor0 = preferences0.edit();
                TextView coinText0 = pictureQuestionFragment.coinPlusText;
                DecimalFormat decimalFormat0 = new DecimalFormat("###");
                DifferenceView.showDifference(coins0, rate0, decimalFormat0, coinText0);
                editor0.putString("Coin_plus", pictureQuestionFragment.coinPlusText.getText().toString());
                editor0.apply();

                SharedPreferences defaultPreferences0 = PreferenceManager.getDefaultSharedPreferences(pictureQuestionFragment.f0());
                SharedPreferences.Editor defaultEditor0 = defaultPreferences0.edit();

                if (PrefBooleanReader.readPref(PrefKeyWriter.writeAndAppend(androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(
                        PrefWriter.putAndAppend(defaultEditor0, "Level_Number", pictureQuestionFragment.nextLevel, "Level_done_"),
                        pictureQuestionFragment.nextLevel, defaultEditor0, "Level", "Level_skip_"),
                        pictureQuestionFragment.currentLevel, defaultEditor0, "Level", "skip_Lev_Number_"),
                        pictureQuestionFragment.currentLevel, defaultPreferences0, true)) {

                    PrefFlagWriter.writeFlag(PrefWriter.putAndAppend(defaultEditor0, "Last_Level_Number", pictureQuestionFragment.nextLevel,
                            "skip_Lev_Number_"), pictureQuestionFragment.currentLevel, defaultEditor0, false);

                    defaultEditor0.putString("Sheet_number", pictureQuestionFragment.sheetNumber);
                    defaultEditor0.apply();

                }

                pictureQuestionFragment.clearFragments();
                androidx.fragment.app.a0_2 fragmentManager0 = pictureQuestionFragment.A();
                androidx.fragment.app.a_2 fragmentTransaction0 = new androidx.fragment.app.a_2(fragmentManager0);
                fragmentTransaction0.f(R.id.fragment_place, new NextLevelFragment(), null, 1);

                fragmentTransaction0.e();
                pictureQuestionFragment.playClickSound();
                return;

            case 1:

                QuestionFragment6 questionFragment6 = (QuestionFragment6)this.fragment;
                SharedPreferences preferenceManager = this.preferences;
                double l1 = this.coins;
                double l2 = this.rate;

                int  levelNo = QuestionFragment6.ZERO;
                Objects.requireNonNull(questionFragment6);

                SharedPreferences.Editor editoR1 = preferenceManager.edit();
                TextView textView1 = questionFragment6.coinPlusText;

                DecimalFormat decimalFormat2 = new DecimalFormat("###");
                // Same coin update as the default branch, but this class's cleanup method is
                // removeAllFragments.
                DifferenceView.showDifference(l1, l2, decimalFormat2, textView1);
                editoR1.putString("Coin_plus", questionFragment6.coinPlusText.getText().toString());
                editoR1.apply();

                SharedPreferences preferenceManager2 = PreferenceManager.getDefaultSharedPreferences(questionFragment6.f0());
                SharedPreferences.Editor editoR2 = preferenceManager2.edit();

                if (PrefBooleanReader.readPref(PrefKeyWriter.writeAndAppend(androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(
                        PrefWriter.putAndAppend(editoR2, "Level_Number", questionFragment6.nextLevel, "Level_done_"),
                        questionFragment6.nextLevel, editoR2, "Level", "Level_skip_"),
                        questionFragment6.currentLevel, editoR2, "Level", "skip_Lev_Number_"),
                        questionFragment6.currentLevel, preferenceManager2, true)) {

                    PrefFlagWriter.writeFlag(PrefWriter.putAndAppend(editoR2, "Last_Level_Number", questionFragment6.nextLevel,
                            "skip_Lev_Number_"), questionFragment6.currentLevel, editoR2, false);

                    editoR2.putString("Sheet_number", questionFragment6.sheetNumber);
                    editoR2.apply();

                }

                questionFragment6.removeAllFragments();

                androidx.fragment.app.a0_2 fragmentManager2 = questionFragment6.A();
                androidx.fragment.app.a_2 fragmentTransaction2 = new androidx.fragment.app.a_2(fragmentManager2);

                fragmentTransaction2.f(R.id.fragment_place, new NextLevelFragment(), null, 1);

                fragmentTransaction2.e();

                questionFragment6.playClickSound();
                return;


            case 2:
                ImageQuestionFragment imageQuestionFragment = (ImageQuestionFragment)this.fragment;
                SharedPreferences sharedPreferences2 = this.preferences;
                double i13 = this.coins;
                double i22 = this.rate;

                int no2 = ImageQuestionFragment.UNUSED_INT;
                Objects.requireNonNull(imageQuestionFragment);

                SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                TextView t1 = imageQuestionFragment.coinPlusText;
                DecimalFormat decimalFormat2x = new DecimalFormat("###");
                DifferenceView.showDifference(i13, i22, decimalFormat2x, t1);
                editor2.putString("Coin_plus", imageQuestionFragment.coinPlusText.getText().toString());
                editor2.apply();

                SharedPreferences sharedPreferences3 = PreferenceManager.getDefaultSharedPreferences(imageQuestionFragment.f0());
                SharedPreferences.Editor editor3 = sharedPreferences3.edit();

                if (PrefBooleanReader.readPref(PrefKeyWriter.writeAndAppend(androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(
                        PrefWriter.putAndAppend(editor3, "Level_Number", imageQuestionFragment.nextLevel, "Level_done_"),
                        imageQuestionFragment.nextLevel, editor3, "Level", "Level_skip_"),
                        imageQuestionFragment.currentLevel, editor3, "Level", "skip_Lev_Number_"),
                        imageQuestionFragment.currentLevel, sharedPreferences3, true)) {

                    PrefFlagWriter.writeFlag(PrefWriter.putAndAppend(editor3, "Last_Level_Number", imageQuestionFragment.nextLevel,
                            "skip_Lev_Number_"), imageQuestionFragment.currentLevel, editor3, false);

                    editor3.putString("Sheet_number", imageQuestionFragment.sheetNumber);
                    editor3.apply();

                }

                imageQuestionFragment.removeAllFragments();
                androidx.fragment.app.a0_2 fragmentManager3 = imageQuestionFragment.A();
                androidx.fragment.app.a_2 fragmentTransaction3 = new androidx.fragment.app.a_2(fragmentManager3);
                NextLevelFragment fragment = new NextLevelFragment();

                fragmentTransaction3.f(R.id.fragment_place, fragment, null, 1);

                fragmentTransaction3.e();
                imageQuestionFragment.playClickSound();
                return;


            case 3:


                PuzzleFragment puzzleFragment2 = (PuzzleFragment)this.fragment;
                SharedPreferences sharedPreferences4 = this.preferences;
                double i6 = this.coins;
                double i7 = this.rate;

                int no3 = PuzzleFragment.DEFAULT_STATE;
                Objects.requireNonNull(puzzleFragment2);

                SharedPreferences.Editor editor5 = sharedPreferences4.edit();
                TextView t3 = puzzleFragment2.coinPlusText;
                DecimalFormat decimalFormat4 = new DecimalFormat("###");
                DifferenceView.showDifference(i6, i7, decimalFormat4, t3);
                editor5.putString("Coin_plus", puzzleFragment2.coinPlusText.getText().toString());
                editor5.apply();

                SharedPreferences sharedPreferences5 = PreferenceManager.getDefaultSharedPreferences(puzzleFragment2.f0());
                SharedPreferences.Editor editor6 = sharedPreferences5.edit();

                // This branch keys the done and skip entries on secondaryCode rather than
                // nextLevel; levelNumber still names the level being skipped.
                if (PrefBooleanReader.readPref(PrefKeyWriter.writeAndAppend(androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(
                        PrefWriter.putAndAppend(editor6, "Level_Number", puzzleFragment2.secondaryCode, "Level_done_"),
                        puzzleFragment2.secondaryCode, editor6, "Level", "Level_skip_"),
                        puzzleFragment2.levelNumber, editor6, "Level", "skip_Lev_Number_"),
                        puzzleFragment2.levelNumber, sharedPreferences5, true)) {

                    PrefFlagWriter.writeFlag(PrefWriter.putAndAppend(editor6, "Last_Level_Number", puzzleFragment2.secondaryCode,
                            "skip_Lev_Number_"), puzzleFragment2.levelNumber, editor6, false);

                    editor6.putString("Sheet_number", puzzleFragment2.sheetNumber);
                    editor6.apply();

                }

                puzzleFragment2.clearFragments();
                androidx.fragment.app.a0_2 fragmentManager5 = puzzleFragment2.A();
                androidx.fragment.app.a_2 fragmentTransaction5 = new androidx.fragment.app.a_2(fragmentManager5);
                fragmentTransaction5.f(R.id.fragment_place, new NextLevelFragment(), null, 1);

                fragmentTransaction5.e();
                puzzleFragment2.playClickSound();
                return;

            case 4:

                QuestionFragment4 questionFragment3 = (QuestionFragment4)this.fragment;
                SharedPreferences sharedPreferences66 = this.preferences;
                double j67 = this.coins;
                double k67 = this.rate;

                int no44 = QuestionFragment4.ZERO;
                Objects.requireNonNull(questionFragment3);

                SharedPreferences.Editor editor88 = sharedPreferences66.edit();
                TextView a676 = questionFragment3.coinPlusText;
                DecimalFormat decimalFormat667 = new DecimalFormat("###");
                DifferenceView.showDifference(j67, k67, decimalFormat667, a676);
                editor88.putString("Coin_plus", questionFragment3.coinPlusText.getText().toString());
                 editor88.apply();

                SharedPreferences sharedPreferences888 = PreferenceManager.getDefaultSharedPreferences(questionFragment3.f0());
                SharedPreferences.Editor editor666 = sharedPreferences888.edit();

                if (PrefBooleanReader.readPref(PrefKeyWriter.writeAndAppend(androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(
                        PrefWriter.putAndAppend(editor666, "Level_Number", questionFragment3.nextLevel, "Level_done_"),
                        questionFragment3.nextLevel, editor666, "Level", "Level_skip_"),
                        questionFragment3.currentLevel, editor666, "Level", "skip_Lev_Number_"),
                        questionFragment3.currentLevel, sharedPreferences888, true)) {

                    PrefFlagWriter.writeFlag(PrefWriter.putAndAppend(editor666, "Last_Level_Number", questionFragment3.nextLevel,
                            "skip_Lev_Number_"), questionFragment3.currentLevel, editor666, false);

                    editor666.putString("Sheet_number", questionFragment3.sheetNumber);
                    editor666.apply();

                }

                // QuestionFragment4 uses removeChildFragments for the same clearing step as the
                // other branches.
                questionFragment3.removeChildFragments();

                androidx.fragment.app.a0_2 fragmentManager7 = questionFragment3.A();
                androidx.fragment.app.a_2 fragmentTransaction7 = new androidx.fragment.app.a_2(fragmentManager7);
                NextLevelFragment fragment6 = new NextLevelFragment();

                fragmentTransaction7.f(R.id.fragment_place, fragment6, null, 1);

                fragmentTransaction7.e();
                questionFragment3.playClickSound();
                return;


            case 5:


                PuzzleFragment2 puzzleFragment3 = (PuzzleFragment2)this.fragment;
                SharedPreferences sharedPreferences69 = this.preferences;
                double j78 = this.coins;
                double k89 = this.rate;

                int no55 = PuzzleFragment2.ZERO_CODE;
                Objects.requireNonNull(puzzleFragment3);

                SharedPreferences.Editor editor99 = sharedPreferences69.edit();
                TextView a689 = puzzleFragment3.coin_plus;
                DecimalFormat decimalFormat69 = new DecimalFormat("###");
                DifferenceView.showDifference(j78, k89, decimalFormat69, a689);
                editor99.putString("Coin_plus", puzzleFragment3.coin_plus.getText().toString());
                editor99.apply();

                SharedPreferences sharedPreferences999 = PreferenceManager.getDefaultSharedPreferences(puzzleFragment3.f0());
                SharedPreferences.Editor editor957 = sharedPreferences999.edit();

                if (PrefBooleanReader.readPref(PrefKeyWriter.writeAndAppend(androidx.appcompat.widget.PendingKeyWriter.writeAndAppend(
                        PrefWriter.putAndAppend(editor957, "Level_Number", puzzleFragment3.Level_number, "Level_done_"),
                        puzzleFragment3.Level_number, editor957, "Level", "Level_skip_"),
                        puzzleFragment3.iLevel, editor957, "Level", "skip_Lev_Number_"),
                        puzzleFragment3.iLevel, sharedPreferences999, true)) {

                    PrefFlagWriter.writeFlag(PrefWriter.putAndAppend(editor957, "Last_Level_Number", puzzleFragment3.Level_number,
                            "skip_Lev_Number_"), puzzleFragment3.iLevel, editor957, false);

                    editor957.putString("Sheet_number", puzzleFragment3.sheetNumber);
                    editor957.apply();

                }

                puzzleFragment3.removeAllFragments();
                androidx.fragment.app.a0_2 fragmentManager9 = puzzleFragment3.A();
                androidx.fragment.app.a_2 fragmentTransaction9 = new androidx.fragment.app.a_2(fragmentManager9);
                NextLevelFragment fragment9 = new NextLevelFragment();
                fragmentTransaction9.f(R.id.fragment_place, fragment9, null, 1);

                fragmentTransaction9.e();
                puzzleFragment3.playClickSound();
                return;

        }

    }
}
