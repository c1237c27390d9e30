/*
 * Lets one listener class serve the cancel button of seven level screens. The screen is kept under
 * its common base type together with a selector, and onClick casts it back to the concrete class
 * before calling its sound method. MathPuzzleFragment and QuestionFragment2 use playKeySound; the
 * rest use playClickSound.
 */
package app.level;

import android.content.DialogInterface;

import androidx.fragment.app.m;

import app.level2.QuestionFragment8;
import app.level4.KeypadQuestionFragment;
import app.level6.LevelFragment3;
import app.level7.QuestionFragment2;
import app.puzzle.QuestionFragment;
import app.quiz.NumberQuizFragment;

/**
 * Negative button of the skip dialogs whose positive is ConfirmSkipClickListener: cancels the
 * dialog and plays the level's click sound. i picks the fragment class, with the same table.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {

    // Selects which fragment type the field fragment holds, as in ConfirmSkipClickListener
    public final int i;
    public final m fragment;

    /**
     * Nothing here checks that fragment matches i, so a mismatch only shows up as an exception
     * when the button is pressed.
     */
    public CancelDialogListener(m fragment, int i) {
        this.i = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The cast comes first, so a fragment that does not match i throws ClassCastException
        // before the dialog is cancelled.
        switch (i) {
            case 0:
                MathPuzzleFragment f0 = (MathPuzzleFragment) fragment;
                // The dialog closes before the sound method runs, so a failure in the sound call
                // still leaves it dismissed.
                dialog.cancel();
                f0.playKeySound();
                return;
            case 1:
                // The import makes this app.puzzle.QuestionFragment, not the QuestionFragment of
                // this package.
                QuestionFragment f1 = (QuestionFragment) fragment;
                dialog.cancel();
                f1.playClickSound();
                return;
            case 2:
                QuestionFragment8 f2 = (QuestionFragment8) fragment;
                dialog.cancel();
                f2.playClickSound();
                return;
            case 3:
                KeypadQuestionFragment f3 = (KeypadQuestionFragment) fragment;
                dialog.cancel();
                f3.playClickSound();
                return;
            case 4:
                NumberQuizFragment f4 = (NumberQuizFragment) fragment;
                dialog.cancel();
                f4.playClickSound();
                return;
            case 5:
                LevelFragment3 f5 = (LevelFragment3) fragment;
                dialog.cancel();
                f5.playClickSound();
                return;
            // This branch is taken for 6 and for any other value, such as 7 or -1, and all of them
            // expect a QuestionFragment2 from app.level7.
            default:
                QuestionFragment2 fd = (QuestionFragment2) fragment;
                dialog.cancel();
                fd.playKeySound();
                return;
        }
    }
}
