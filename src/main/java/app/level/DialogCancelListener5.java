/*
 * Handles the cancel button for seven level screens. The constructor keeps the screen as its base
 * type with a selector, and onClick casts it back, closes the dialog, then calls playClickSound,
 * which every case uses. Two different QuestionFragment4 classes appear, so both are written with
 * their packages.
 */
package app.level;

import android.content.DialogInterface;

import androidx.fragment.app.m;

import app.level3.ImageLevelFragment;
import app.level5.LevelFragment2;
import app.level6.ImageSubmitFragment;
import app.level7.LevelFragment;

/**
 * Negative button of the skip dialogs whose positive is ScoreSaveClickListener: cancels the
 * dialog and plays the level's click sound. i picks the fragment class, with the same table.
 */
public final class DialogCancelListener5 implements DialogInterface.OnClickListener {

    // Selects which fragment type the field fragment holds, as in ScoreSaveClickListener
    public final int i;
    public final m fragment;

    /**
     * No check ties i to the class of fragment, so a wrong pairing fails with ClassCastException
     * only at click time.
     */
    public DialogCancelListener5(m fragment, int i) {
        this.i = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The cast comes first, so a fragment that does not match i throws ClassCastException
        // before the dialog is cancelled.
        switch (i) {
            case 0:
                // QuestionFragment6 has no import, so it is this package's class.
                QuestionFragment6 f0 = (QuestionFragment6) fragment;
                dialog.cancel();
                f0.playClickSound();
                return;
            case 1:
                app.level2.QuestionFragment4 f1 = (app.level2.QuestionFragment4) fragment;
                dialog.cancel();
                f1.playClickSound();
                return;
            case 2:
                ImageLevelFragment f2 = (ImageLevelFragment) fragment;
                dialog.cancel();
                f2.playClickSound();
                return;
            case 3:
                // The import makes this app.level5.LevelFragment2 rather than this package's
                // LevelFragment2.
                LevelFragment2 f3 = (LevelFragment2) fragment;
                dialog.cancel();
                f3.playClickSound();
                return;
            case 4:
                ImageSubmitFragment f4 = (ImageSubmitFragment) fragment;
                dialog.cancel();
                f4.playClickSound();
                return;
            case 5:
                // This is also the imported class, app.level7.LevelFragment, not this package's
                // LevelFragment.
                LevelFragment f5 = (LevelFragment) fragment;
                dialog.cancel();
                f5.playClickSound();
                return;
            // Every other i, for example 6 or 100, expects an app.quiz2.QuestionFragment4.
            default:
                app.quiz2.QuestionFragment4 fd = (app.quiz2.QuestionFragment4) fragment;
                dialog.cancel();
                fd.playClickSound();
                return;
        }
    }
}
