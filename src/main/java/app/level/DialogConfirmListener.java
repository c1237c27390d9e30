/*
 * Handles the dismissing button of a dialog shown by one of several level fragments. kind picks
 * which class owner is cast to, and every branch cancels the dialog and then plays that fragment's
 * sound.
 */
package app.level;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Values 0 to 5 select specific fragment classes; any other value reaches the
     * NumberPadLevelFragment default.
     */
    public final int kind;
    /**
     * The cast in onClick runs before cancel, so a mismatched owner throws ClassCastException and
     * leaves the dialog open.
     */
    public final Fragment owner;

    @Override  // android.content.DialogInterface$OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // kind selects the fragment type that owns the dialog
        switch (this.kind) {
            case 0: {
                ImageQuestionFragment3 questionFragment = (ImageQuestionFragment3) this.owner;
                // Cancel comes before the sound, so the dialog is already gone even if playing the
                // sound throws.
                dialogInterface.cancel();
                questionFragment.playClickSound();
                return;
            }
            case 1: {
                app.puzzle.QuestionFragment4 questionFragment = (app.puzzle.QuestionFragment4) this.owner;
                dialogInterface.cancel();
                questionFragment.playClickSound();
                return;
            }
            case 2: {
                app.level3.FourTextLevelFragment questionFragment = (app.level3.FourTextLevelFragment) this.owner;
                dialogInterface.cancel();
                questionFragment.playClickSound();
                return;
            }
            case 3: {
                app.level4.BoxQuestionFragment questionFragment = (app.level4.BoxQuestionFragment) this.owner;
                dialogInterface.cancel();
                questionFragment.playClickSound();
                return;
            }
            case 4: {
                app.quiz.LevelFragment2 questionFragment = (app.quiz.LevelFragment2) this.owner;
                dialogInterface.cancel();
                questionFragment.playClickSound();
                return;
            }
            case 5: {
                app.puzzle2.LevelFragment questionFragment = (app.puzzle2.LevelFragment) this.owner;
                dialogInterface.cancel();
                // This class names its sound method playSound; every other branch calls
                // playClickSound.
                questionFragment.playSound();
                return;
            }
            default: {
                app.level7.NumberPadLevelFragment questionFragment = (app.level7.NumberPadLevelFragment) this.owner;
                dialogInterface.cancel();
                questionFragment.playClickSound();
                return;
            }
        }
    }

    /**
     * Both values are stored unchecked; the owner and kind pairing is first tested on click.
     */
    public DialogConfirmListener(Fragment fragment, int i) {
        this.kind = i;
        this.owner = fragment;
    }
}
