/*
 * Serves the cancel button of seven level screens through one class. The screen is held as its
 * base type with a selector, and onClick casts it back, closes the dialog and plays a sound.
 * LevelFragment uses playSound; the other six use playClickSound.
 */
package app.level;

import android.content.DialogInterface;

import androidx.fragment.app.m;

import app.level3.BoxQuestionFragment;
import app.level5.FourTextFragment;
import app.puzzle.LevelFragment3;
import app.puzzle2.MissingNumberFragment;
import app.quiz.QuestionFragment5;
import app.quiz2.QuestionFragment;

/**
 * Negative button of the skip dialogs whose positive is LevelSaveClickListener: cancels the
 * dialog and plays the level's click sound. i picks the fragment class, with the same table.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {

    // Selects which fragment type the field fragment holds, as in LevelSaveClickListener
    public final int i;
    public final m fragment;

    /**
     * fragment and i are only matched at click time, and building the listener with a wrong pair
     * raises nothing.
     */
    public DialogDismissListener(m fragment, int i) {
        this.i = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The cast comes first, so a fragment that does not match i throws ClassCastException
        // before the dialog is cancelled.
        switch (i) {
            case 0:
                // LevelFragment is not imported, so this is this package's class.
                LevelFragment f0 = (LevelFragment) fragment;
                // Cancelling first means the dialog is gone even if the sound call throws.
                dialog.cancel();
                f0.playSound();
                return;
            case 1:
                LevelFragment3 f1 = (LevelFragment3) fragment;
                dialog.cancel();
                f1.playClickSound();
                return;
            case 2:
                BoxQuestionFragment f2 = (BoxQuestionFragment) fragment;
                dialog.cancel();
                f2.playClickSound();
                return;
            case 3:
                FourTextFragment f3 = (FourTextFragment) fragment;
                dialog.cancel();
                f3.playClickSound();
                return;
            case 4:
                QuestionFragment5 f4 = (QuestionFragment5) fragment;
                dialog.cancel();
                f4.playClickSound();
                return;
            case 5:
                MissingNumberFragment f5 = (MissingNumberFragment) fragment;
                dialog.cancel();
                f5.playClickSound();
                return;
            // All values other than 0 to 5, such as 6 or -3, expect a QuestionFragment.
            default:
                // The import makes this app.quiz2.QuestionFragment, not this package's
                // QuestionFragment.
                QuestionFragment fd = (QuestionFragment) fragment;
                dialog.cancel();
                fd.playClickSound();
                return;
        }
    }
}
