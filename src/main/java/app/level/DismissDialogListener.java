/*
 * Serves the cancel button of seven level screens with one class. It keeps the screen as its base
 * type with a selector, and onClick casts it back, closes the dialog and plays a sound.
 * KeypadQuestionFragment uses playSound; the rest use playClickSound.
 */
package app.level;

import android.content.DialogInterface;

import androidx.fragment.app.m;

import app.level2.LevelFragment;
import app.level4.MathFragment;
import app.level5.ImageQuestionFragment;
import app.level6.KeypadQuestionFragment;
import app.level7.SpotDifferenceFragment;

/**
 * Negative button of the skip dialogs whose positive is LevelSaveListener: cancels the dialog
 * and plays the level's click sound. i picks the fragment class, with the same table.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {

    // Selects which fragment type the field fragment holds, as in LevelSaveListener
    public final int i;
    public final m fragment;

    /**
     * A fragment that does not fit i is accepted here and fails only when the button is pressed.
     */
    public DismissDialogListener(m fragment, int i) {
        this.i = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The cast comes first, so a fragment that does not match i throws ClassCastException
        // before the dialog is cancelled.
        switch (i) {
            case 0:
                // LevelFragment2 and ImageQuestionFragment2 have no import, so both are this
                // package's classes.
                LevelFragment2 f0 = (LevelFragment2) fragment;
                dialog.cancel();
                f0.playClickSound();
                return;
            case 1:
                ImageQuestionFragment2 f1 = (ImageQuestionFragment2) fragment;
                dialog.cancel();
                f1.playClickSound();
                return;
            case 2:
                // The import makes this app.level2.LevelFragment.
                LevelFragment f2 = (LevelFragment) fragment;
                dialog.cancel();
                f2.playClickSound();
                return;
            case 3:
                MathFragment f3 = (MathFragment) fragment;
                dialog.cancel();
                f3.playClickSound();
                return;
            case 4:
                // The import of app.level5.ImageQuestionFragment shadows this package's
                // ImageQuestionFragment, so passing that screen with i 4 fails the cast.
                ImageQuestionFragment f4 = (ImageQuestionFragment) fragment;
                dialog.cancel();
                f4.playClickSound();
                return;
            case 5:
                KeypadQuestionFragment f5 = (KeypadQuestionFragment) fragment;
                dialog.cancel();
                f5.playSound();
                return;
            // Any i outside 0 to 5 expects an app.level7.SpotDifferenceFragment.
            default:
                SpotDifferenceFragment fd = (SpotDifferenceFragment) fragment;
                dialog.cancel();
                fd.playClickSound();
                return;
        }
    }
}
