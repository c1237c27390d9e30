/*
 * Serves as the button handler for a dialog shared by seven puzzle screens. The index given at
 * construction picks the class the stored fragment is cast to. Every branch cancels the dialog and
 * then plays that fragment's click sound.
 */
package app.level;

import android.content.DialogInterface;

import androidx.fragment.app.m;
import app.level3.ImageQuestionFragment;
import app.level5.PuzzleFragment;
import app.puzzle.QuestionFragment6;
import app.puzzle2.PuzzleFragment2;
import app.quiz.QuestionFragment4;
import app.quiz2.MissingNumberFragment;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final int index;
    /**
     * Held as the shared base type m; it must be an instance of the class that matches index, or
     * the cast in onClick throws ClassCastException.
     */
    public final m fragment;

    public DialogActionListener(m fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Indexes 0 to 5 select, in order, ImageQuestionFragment6, QuestionFragment6,
        // ImageQuestionFragment, PuzzleFragment, QuestionFragment4 and PuzzleFragment2.
        switch (index) {
            case 0:
                ImageQuestionFragment6 fragment6 = (ImageQuestionFragment6) fragment;

                int ZERO_INDEX = ImageQuestionFragment6.ZERO_INDEX;

                // Cancelling comes before the sound call, so the dialog is already closed even if
                // playing the sound throws.
                dialogInterface.cancel();
                fragment6.playClickSound();
                break;
            case 1:
                QuestionFragment6 fragment5 = (QuestionFragment6) fragment;

                int ZERO = QuestionFragment6.ZERO;

                dialogInterface.cancel();
                fragment5.playClickSound();
                break;
            case 2:
                ImageQuestionFragment fragment4 = (ImageQuestionFragment) fragment;

                int UNUSED_INT = ImageQuestionFragment.UNUSED_INT;

                dialogInterface.cancel();
                fragment4.playClickSound();
                break;
            case 3:
                PuzzleFragment fragment3 = (PuzzleFragment) fragment;

                int DEFAULT_STATE = PuzzleFragment.DEFAULT_STATE;

                dialogInterface.cancel();
                fragment3.playClickSound();
                break;
            case 4:
                QuestionFragment4 fragment2 = (QuestionFragment4) fragment;

                int ZERO_ = QuestionFragment4.ZERO;

                dialogInterface.cancel();
                fragment2.playClickSound();
                break;
            case 5:
                PuzzleFragment2 fragment1 = (PuzzleFragment2) fragment;

                int ZERO_CODE = PuzzleFragment2.ZERO_CODE;

                dialogInterface.cancel();
                fragment1.playClickSound();
                break;
            // Every other index, including negatives and values above 5, lands here and needs the
            // fragment to be a MissingNumberFragment.
            default:
                MissingNumberFragment fragment = (MissingNumberFragment) this.fragment;

                int INITIAL_INDEX = MissingNumberFragment.INITIAL_INDEX;

                dialogInterface.cancel();
                fragment.playClickSound();
        }
    }

}
