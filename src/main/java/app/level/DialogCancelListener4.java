/*
 * Serves as one dialog button listener shared by seven fragment classes from several packages.
 * choiceIndex picks the class that owner is cast to, and each branch closes the dialog and then
 * asks that fragment to play its sound.
 */
package app.level;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import app.level2.QuestionFragment3;
import app.level3.BoxQuestionFragment2;
import app.puzzle2.LevelFragment3;
import app.quiz2.PuzzleFragment;

// Cancels the dialog, then lets the owning fragment (chosen by choiceIndex) play its sound
public final class DialogCancelListener4 implements android.content.DialogInterface.OnClickListener {
    /**
     * Must be an instance of the class that choiceIndex selects, or the cast in onClick throws
     * ClassCastException.
     */
    public final Fragment owner;
    public final int choiceIndex;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Values 0 to 5 map, in order, to QuestionFragment5, QuestionFragment3,
        // BoxQuestionFragment2, the level5 LevelFragment, the level6 LevelFragment and
        // LevelFragment3.
        switch (this.choiceIndex) {
            case 0: {
                QuestionFragment5 fragment = (QuestionFragment5) this.owner;
                int zero = QuestionFragment5.zero;
                // A null owner throws here, before cancel is called, so the dialog stays open in
                // that case.
                Objects.requireNonNull(fragment);
                dialog.cancel();
                fragment.playClickSound();
                return;
            }
            case 1: {
                QuestionFragment3 fragment = (QuestionFragment3) this.owner;
                int zero = QuestionFragment3.zero;
                Objects.requireNonNull(fragment);
                dialog.cancel();
                fragment.playClickSound();
                return;
            }
            case 2: {
                BoxQuestionFragment2 fragment = (BoxQuestionFragment2) this.owner;
                int zeroValue = BoxQuestionFragment2.ZERO_VALUE;
                Objects.requireNonNull(fragment);
                dialog.cancel();
                fragment.playClickSound();
                return;
            }
            case 3: {
                app.level5.LevelFragment fragment = (app.level5.LevelFragment) this.owner;
                int defaultIndex = app.level5.LevelFragment.DEFAULT_INDEX;
                Objects.requireNonNull(fragment);
                dialog.cancel();
                fragment.playClickSound();
                return;
            }
            case 4: {
                app.level6.LevelFragment fragment = (app.level6.LevelFragment) this.owner;
                int zero = app.level6.LevelFragment.ZERO;
                Objects.requireNonNull(fragment);
                dialog.cancel();
                // The level6 fragment is asked through playSound rather than playClickSound.
                fragment.playSound();
                return;
            }
            case 5: {
                LevelFragment3 fragment = (LevelFragment3) this.owner;
                int defaultIndex = LevelFragment3.DEFAULT_INDEX;
                Objects.requireNonNull(fragment);
                dialog.cancel();
                fragment.playClickSound();
                return;
            }
            // Every other value, including negatives and anything above 5, treats owner as a
            // PuzzleFragment.
            default: {
                PuzzleFragment fragment = (PuzzleFragment) this.owner;
                int zero = PuzzleFragment.zero;
                Objects.requireNonNull(fragment);
                dialog.cancel();
                fragment.playClickSound();
                return;
            }
        }
    }

    /**
     * Nothing is checked here; a mismatch between owner and choiceIndex only shows when the button
     * is clicked.
     */
    public DialogCancelListener4(Fragment owner, int choiceIndex) {
        this.choiceIndex = choiceIndex;
        this.owner = owner;
    }
}
