/*
 * Each instance binds one fragment to an int kind, and onClick uses kind to pick the class it
 * casts the stored reference to before cancelling the dialog and calling that class's
 * playClickSound. Kinds 0 to 5 select ImageQuestionFragment, QuestionFragment7, LevelFragment2,
 * MathQuizFragment, PuzzleFragment and LongestTextFragment, and every other value selects
 * QuestionFragment2 from app.quiz2. The creator must pass a fragment that is an instance of the
 * class its kind selects. If it does not, the cast throws ClassCastException before the dialog is
 * cancelled.
 */
package app.level;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import app.puzzle.QuestionFragment7;
import app.level3.LevelFragment2;
import app.level5.MathQuizFragment;
import app.quiz.PuzzleFragment;
import app.puzzle2.LongestTextFragment;
import app.quiz2.QuestionFragment2;

// Cancels the dialog and plays the click sound of the fragment chosen by kind.
public final class ButtonDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Stored as the base Fragment type, so its real class must match kind, because onClick casts
     * it without an instanceof check.
     */
    public final Fragment fragment;
    /**
     * Any value outside 0 to 5, negatives included, reaches the default branch.
     */
    public final int kind;

    public ButtonDialogClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0: {
                ImageQuestionFragment imageQuestionFragment = (ImageQuestionFragment) this.fragment;
                int ignored = ImageQuestionFragment.UNUSED_INDEX;
                // A null fragment passes the cast, so this check is where it fails, again before
                // the dialog is cancelled.
                Objects.requireNonNull(imageQuestionFragment);
                // Cancelling first means the dialog is already closed if playing the sound then
                // throws.
                dialogInterface.cancel();
                imageQuestionFragment.playClickSound();
                break;
            }
            case 1: {
                QuestionFragment7 questionFragment7 = (QuestionFragment7) this.fragment;
                int ignored = QuestionFragment7.ZERO_INDEX;
                Objects.requireNonNull(questionFragment7);
                dialogInterface.cancel();
                questionFragment7.playClickSound();
                break;
            }
            case 2: {
                LevelFragment2 levelFragment2 = (LevelFragment2) this.fragment;
                int ignored = LevelFragment2.ZERO;
                Objects.requireNonNull(levelFragment2);
                dialogInterface.cancel();
                levelFragment2.playClickSound();
                break;
            }
            case 3: {
                MathQuizFragment mathQuizFragment = (MathQuizFragment) this.fragment;
                int ignored = MathQuizFragment.REQUEST_NONE;
                Objects.requireNonNull(mathQuizFragment);
                dialogInterface.cancel();
                mathQuizFragment.playClickSound();
                break;
            }
            case 4: {
                PuzzleFragment puzzleFragment = (PuzzleFragment) this.fragment;
                int ignored = PuzzleFragment.DEFAULT_INDEX;
                Objects.requireNonNull(puzzleFragment);
                dialogInterface.cancel();
                puzzleFragment.playClickSound();
                break;
            }
            case 5: {
                LongestTextFragment longestTextFragment = (LongestTextFragment) this.fragment;
                int ignored = LongestTextFragment.ZERO;
                Objects.requireNonNull(longestTextFragment);
                dialogInterface.cancel();
                longestTextFragment.playClickSound();
                break;
            }
            default: {
                QuestionFragment2 questionFragment2 = (QuestionFragment2) this.fragment;
                int ignored = QuestionFragment2.ZERO;
                Objects.requireNonNull(questionFragment2);
                dialogInterface.cancel();
                questionFragment2.playClickSound();
                break;
            }
        }
    }
}
