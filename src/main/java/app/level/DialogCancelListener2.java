/*
 * Dialog button listener shared by seven fragment types. The int given at construction tells
 * onClick which class to cast the stored fragment to. Every branch then cancels the dialog and
 * plays that fragment's sound, so a mismatched pair throws ClassCastException on click.
 */
package app.level;

import android.content.DialogInterface;

import app.level2.QuestionFragment7;
import app.level4.ImageQuestionFragment;
import app.level6.SpotDifferenceFragment2;
import app.level7.NumberKeypadFragment;
import app.quiz.QuestionFragment;

public final class DialogCancelListener2 implements DialogInterface.OnClickListener {

    // Selects which fragment type the field fragment holds
    public final int i;
    /**
     * Held as the common fragment base type so one listener class can serve all seven screens; the
     * concrete type is recovered only inside onClick.
     */
    public final androidx.fragment.app.m fragment;

    /**
     * Nothing here checks that i matches the fragment's class, so the caller must pass a
     * consistent pair.
     */
    public DialogCancelListener2(androidx.fragment.app.m fragment, int i) {
        this.i = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Values 0 to 5 select a named type, and any other value, negative ones included, falls to
        // the NumberKeypadFragment branch. For example, i = 4 casts to app.quiz QuestionFragment
        // and calls its playClickSound.
        switch (i) {
            case 0:
                LevelFragment3 levelFragment = (LevelFragment3) fragment;
                int initialValue = LevelFragment3.initialValue;
                // Every branch cancels first, so the sound call runs after the dialog has been
                // asked to close.
                dialog.cancel();
                levelFragment.playSound();
                return;
            case 1:
                Level2Fragment level2Fragment = (Level2Fragment) fragment;
                int iZero = Level2Fragment.zero;
                dialog.cancel();
                level2Fragment.playClickSound();
                return;
            case 2:
                QuestionFragment7 questionFragment7 = (QuestionFragment7) fragment;
                int dummyIndex = QuestionFragment7.DUMMY_INDEX;
                dialog.cancel();
                questionFragment7.playClickSound();
                return;
            case 3:
                ImageQuestionFragment imageQuestionFragment = (ImageQuestionFragment) fragment;
                int iZeroIndex = ImageQuestionFragment.zeroIndex;
                dialog.cancel();
                imageQuestionFragment.playClickSound();
                return;
            case 4:
                QuestionFragment questionFragment = (QuestionFragment) fragment;
                int iDEFAULT_INDEX = QuestionFragment.DEFAULT_INDEX;
                dialog.cancel();
                questionFragment.playClickSound();
                return;
            case 5:
                SpotDifferenceFragment2 differenceFragment = (SpotDifferenceFragment2) fragment;
                int i2 = SpotDifferenceFragment2.DEFAULT_INDEX;
                dialog.cancel();
                // Cases 0 and 5 call playSound, while the other branches call playClickSound.
                differenceFragment.playSound();
                return;
            default:
                NumberKeypadFragment numberKeypadFragment = (NumberKeypadFragment) fragment;
                int iDEFAULT_INDEX2 = NumberKeypadFragment.DEFAULT_INDEX;
                dialog.cancel();
                numberKeypadFragment.playClickSound();
                return;
        }
    }
}
