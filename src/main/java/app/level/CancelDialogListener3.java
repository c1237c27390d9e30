/*
 * Serves the cancel button of seven level screens with one class. It stores the screen as its base
 * type plus a selector, and onClick casts it back to the concrete class, closes the dialog and
 * plays its sound. QuestionFragment and SpotDifferenceFragment use playSound; the rest use
 * playClickSound.
 */
package app.level;

import android.content.DialogInterface;

import androidx.fragment.app.m;

import app.level7.LevelFragment3;
import app.puzzle.LevelFragment2;
import app.puzzle2.SpotDifferenceFragment;
import app.quiz.LevelFragment;

/**
 * Negative button of the skip dialogs whose positive is SaveLevelClickListener: cancels the
 * dialog and plays the level's click sound. i picks the fragment class, with the same table.
 */
public final class CancelDialogListener3 implements DialogInterface.OnClickListener {

    // Selects which fragment type the field fragment holds, as in SaveLevelClickListener
    public final int i;
    public final m fragment;

    /**
     * i and fragment are not checked against each other here, and only a button press reveals a
     * mismatch.
     */
    public CancelDialogListener3(m fragment, int i) {
        this.i = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The cast comes first, so a fragment that does not match i throws ClassCastException
        // before the dialog is cancelled.
        switch (i) {
            case 0:
                // QuestionFragment has no import here, so it is the class in this package.
                QuestionFragment f0 = (QuestionFragment) fragment;
                dialog.cancel();
                f0.playSound();
                return;
            case 1:
                // The import makes this app.puzzle.LevelFragment2, not the LevelFragment2 of this
                // package.
                LevelFragment2 f1 = (LevelFragment2) fragment;
                dialog.cancel();
                f1.playClickSound();
                return;
            case 2:
                app.level2.QuestionFragment2 f2 = (app.level2.QuestionFragment2) fragment;
                dialog.cancel();
                f2.playClickSound();
                return;
            case 3:
                app.level4.QuestionFragment2 f3 = (app.level4.QuestionFragment2) fragment;
                dialog.cancel();
                f3.playClickSound();
                return;
            case 4:
                // Through its import this is app.quiz.LevelFragment, not the LevelFragment of this
                // package.
                LevelFragment f4 = (LevelFragment) fragment;
                dialog.cancel();
                f4.playClickSound();
                return;
            case 5:
                SpotDifferenceFragment f5 = (SpotDifferenceFragment) fragment;
                dialog.cancel();
                f5.playSound();
                return;
            // Any i outside 0 to 5, such as 6 or -1, expects an app.level7.LevelFragment3.
            default:
                LevelFragment3 fd = (LevelFragment3) fragment;
                dialog.cancel();
                fd.playClickSound();
                return;
        }
    }
}
