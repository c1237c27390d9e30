/*
 * Handles a dialog button for seven fragment types. The constructor stores a host fragment and a
 * case index. onClick casts the host to the type tied to that index, cancels the dialog and then
 * plays the host's sound. Nothing else is read or changed, so each caller must pair the index with
 * a host of the matching type.
 */
package app.level;

import android.content.DialogInterface;

import app.level2.QuestionFragment;
import app.level5.KeypadQuestionFragment;
import app.level6.MoveLevelFragment2;
import app.puzzle2.MoveLevelFragment;
import app.quiz2.QuestionFragment3;

/**
 * Closes the dialog and plays the click sound of the hosting fragment selected by {@code caseIndex}.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0 to 5 each name one type, and any other value, such
     * as 6, -1 or 42, reaches the app.quiz2.QuestionFragment3 branch.
     */
    public final int caseIndex;
    public final androidx.fragment.app.m host;

    public CancelClickListener(androidx.fragment.app.m host, int caseIndex) {
        this.caseIndex = caseIndex;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (caseIndex) {
            case 0:
                // A host of another type makes this cast throw ClassCastException, so the dialog
                // stays open.
                final ImageQuestionFragment4 host0 = (ImageQuestionFragment4) host;
                dialog.cancel();
                host0.playClickSound();
                return;
            case 1:
                final QuestionFragment host1 = (QuestionFragment) host;
                dialog.cancel();
                host1.playClickSound();
                return;
            case 2:
                final app.level3.KeypadQuestionFragment host2 = (app.level3.KeypadQuestionFragment) host;
                dialog.cancel();
                host2.playClickSound();
                return;
            case 3:
                final KeypadQuestionFragment host3 = (KeypadQuestionFragment) host;
                dialog.cancel();
                // Index 3 calls playSound, not playClickSound.
                host3.playSound();
                return;
            case 4:
                final MoveLevelFragment2 host4 = (MoveLevelFragment2) host;
                dialog.cancel();
                host4.playClickSound();
                return;
            case 5:
                final MoveLevelFragment host5 = (MoveLevelFragment) host;
                dialog.cancel();
                host5.playClickSound();
                return;
            default:
                final QuestionFragment3 host6 = (QuestionFragment3) host;
                dialog.cancel();
                host6.playClickSound();
                return;
        }
    }
}
