/*
 * Lets several question fragments share one dialog button handler. The caseIndex given at
 * construction picks which fragment class owner is cast to, and a click cancels the dialog and
 * then plays that fragment's click sound. Any index outside 0 to 6 falls to the default branch.
 */
package app.level;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the switch branch in onClick. It must match the real class of owner, or the cast
     * there throws ClassCastException when the button is pressed.
     */
    public final int caseIndex;
    public final Fragment owner;

    public DialogButtonListener(Fragment fragment, int i) {
        caseIndex = i;
        owner = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Every branch runs the same two steps in the same order: cancel the dialog first, then
        // play the owner's click sound.
        switch (caseIndex) {
            case 0:
                NumberPuzzleFragment numberPuzzleFragment = (NumberPuzzleFragment) this.owner;
                dialogInterface.cancel();
                numberPuzzleFragment.playClickSound();
                break;
            case 1:
                QuestionFragment3 questionFragment3 = (QuestionFragment3) this.owner;
                dialogInterface.cancel();
                questionFragment3.playClickSound();
                break;
            case 2:
                app.level2.QuestionFragment6 questionFragment6 = (app.level2.QuestionFragment6) this.owner;
                dialogInterface.cancel();
                questionFragment6.playClickSound();
                break;
            case 3:
                app.level4.FourTextLevelFragment fourTextLevelFragment = (app.level4.FourTextLevelFragment) this.owner;
                dialogInterface.cancel();
                fourTextLevelFragment.playClickSound();
                break;
            case 4:
                app.level5.ImageQuestionFragment3 imageQuestionFragment3 = (app.level5.ImageQuestionFragment3) this.owner;
                dialogInterface.cancel();
                imageQuestionFragment3.playClickSound();
                break;
            case 5:
                app.level6.LevelFragment2 levelFragment2 = (app.level6.LevelFragment2) this.owner;
                dialogInterface.cancel();
                levelFragment2.playClickSound();
                break;
            case 6:
                app.level7.LevelFragment2 levelFragment22 = (app.level7.LevelFragment2) this.owner;
                dialogInterface.cancel();
                levelFragment22.playClickSound();
                break;
            // Catches every index not listed above, for example 7 or -1, and treats owner as an
            // app.quiz2.LevelFragment2.
            default:
                app.quiz2.LevelFragment2 levelFragment23 = (app.quiz2.LevelFragment2) this.owner;
                dialogInterface.cancel();
                levelFragment23.playClickSound();
                break;
        }
    }
}
