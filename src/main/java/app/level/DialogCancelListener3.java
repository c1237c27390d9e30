/*
 * Handles a dialog button for a second set of seven fragment types. The host is cast to the type
 * chosen by caseIndex, then the dialog is cancelled and that host's sound is played. A host that
 * does not match its index throws ClassCastException at the cast, before cancel runs.
 */
package app.level;

import android.content.DialogInterface;

import app.level3.MathLevelFragment;
import app.level4.ImageLevelFragment;
import app.puzzle.QuestionFragment5;
import app.puzzle2.LevelFragment2;
import app.quiz.QuestionFragment3;
import app.quiz2.LevelFragment;

/**
 * Closes the dialog and plays the click sound of the hosting fragment selected by {@code caseIndex}.
 */
public final class DialogCancelListener3 implements DialogInterface.OnClickListener {

    /**
     * Values 0 to 5 pick their own branch, and every other value, negatives included, runs the
     * default branch for app.quiz2.LevelFragment.
     */
    public final int caseIndex;
    public final androidx.fragment.app.m host;

    public DialogCancelListener3(androidx.fragment.app.m host, int caseIndex) {
        this.caseIndex = caseIndex;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (caseIndex) {
            case 0:
                final ImageQuestionFragment5 host0 = (ImageQuestionFragment5) host;
                dialog.cancel();
                host0.playClickSound();
                return;
            case 1:
                final QuestionFragment5 host1 = (QuestionFragment5) host;
                dialog.cancel();
                host1.playClickSound();
                return;
            case 2:
                final MathLevelFragment host2 = (MathLevelFragment) host;
                dialog.cancel();
                host2.playClickSound();
                return;
            case 3:
                final ImageLevelFragment host3 = (ImageLevelFragment) host;
                dialog.cancel();
                host3.playClickSound();
                return;
            case 4:
                // This QuestionFragment3 comes from app.quiz, not app.quiz2, and index 4 calls
                // playSound rather than playClickSound.
                final QuestionFragment3 host4 = (QuestionFragment3) host;
                dialog.cancel();
                host4.playSound();
                return;
            case 5:
                final LevelFragment2 host5 = (LevelFragment2) host;
                dialog.cancel();
                host5.playClickSound();
                return;
            default:
                final LevelFragment host6 = (LevelFragment) host;
                dialog.cancel();
                host6.playClickSound();
                return;
        }
    }
}
