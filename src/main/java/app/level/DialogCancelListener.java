/*
 * Dispatches the same way as ButtonDialogClickListener but over a different set of classes. Kinds
 * 0 to 5 cast the stored fragment to QuestionFragment4, QuestionFragment3, LevelFragment,
 * ImageQuestionFragment2, app.quiz.QuestionFragment2 and app.puzzle2's PuzzleFragment, and every
 * other value casts it to LevelFragment4. In each branch the dialog is cancelled before the sound
 * call. A fragment whose class does not match its kind throws ClassCastException, and a null
 * fragment throws from Objects.requireNonNull, both before cancel runs.
 */
package app.level;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import app.level3.LevelFragment;
import app.level4.ImageQuestionFragment2;
import app.level7.LevelFragment4;
import app.puzzle.QuestionFragment3;
import app.puzzle2.PuzzleFragment;

// Cancels the dialog and plays the click sound of the fragment chosen by kind.
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final Fragment fragment;
    /**
     * Values 0 to 5 pick a class, and any other value, negatives included, falls to
     * LevelFragment4.
     */
    public final int kind;

    public DialogCancelListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0: {
                QuestionFragment4 questionFragment4 = (QuestionFragment4) this.fragment;
                int ignored = QuestionFragment4.ZERO;
                Objects.requireNonNull(questionFragment4);
                // Cancel comes before the sound call, so the dialog closes even if the sound call
                // throws.
                dialogInterface.cancel();
                questionFragment4.playClickSound();
                break;
            }
            case 1: {
                QuestionFragment3 questionFragment3 = (QuestionFragment3) this.fragment;
                int ignored = QuestionFragment3.ZERO_VALUE;
                Objects.requireNonNull(questionFragment3);
                dialogInterface.cancel();
                questionFragment3.playClickSound();
                break;
            }
            case 2: {
                LevelFragment levelFragment = (LevelFragment) this.fragment;
                int ignored = LevelFragment.placeholder;
                Objects.requireNonNull(levelFragment);
                dialogInterface.cancel();
                levelFragment.playClickSound();
                break;
            }
            case 3: {
                ImageQuestionFragment2 imageQuestionFragment2 = (ImageQuestionFragment2) this.fragment;
                int ignored = ImageQuestionFragment2.ZERO;
                Objects.requireNonNull(imageQuestionFragment2);
                dialogInterface.cancel();
                imageQuestionFragment2.playClickSound();
                break;
            }
            case 4: {
                // Written fully qualified because this package has its own QuestionFragment2,
                // which the simple name would resolve to.
                app.quiz.QuestionFragment2 questionFragment2 = (app.quiz.QuestionFragment2) this.fragment;
                int ignored = app.quiz.QuestionFragment2.DEFAULT_ZERO;
                Objects.requireNonNull(questionFragment2);
                dialogInterface.cancel();
                questionFragment2.playClickSound();
                break;
            }
            case 5: {
                PuzzleFragment puzzleFragment = (PuzzleFragment) this.fragment;
                int ignored = PuzzleFragment.NO_INDEX;
                Objects.requireNonNull(puzzleFragment);
                dialogInterface.cancel();
                // This class's sound method is named playSound, unlike the playClickSound called
                // in every other branch.
                puzzleFragment.playSound();
                break;
            }
            // Default branch: kind 6 and any other unlisted value land here.
            default: {
                LevelFragment4 levelFragment4 = (LevelFragment4) this.fragment;
                int ignored = LevelFragment4.ZERO_INDEX;
                Objects.requireNonNull(levelFragment4);
                dialogInterface.cancel();
                levelFragment4.playClickSound();
                break;
            }
        }
    }
}
