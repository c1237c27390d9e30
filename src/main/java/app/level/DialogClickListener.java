/*
 * Closes an alert dialog and plays a click or tap sound on the fragment that opened it, with the
 * int type choosing which fragment class the owner is cast to. Types 0 to 5 each map to one
 * fragment class, and every other value falls to QuizFragment. The owner passed to the constructor
 * must therefore be an instance of the class matching its type, or the cast throws
 * ClassCastException.
 */
package app.level;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import app.level3.LevelFragment3;
import app.level5.ImageQuestionFragment2;
import app.level6.MoveLevelFragment;
import app.puzzle.QuestionFragment2;
import app.puzzle2.SpotDifferenceFragment2;
import app.quiz2.QuizFragment;

import java.util.Objects;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Fragment owner;

    /**
     * Selects the switch branch in onClick: 2 casts to LevelFragment3 and calls playTapSound,
     * while 7 or -1 reach the default QuizFragment branch.
     */
    public final int type;

    public DialogClickListener(Fragment fragment, int type){
        this.type=type;
        owner = fragment;
    }


    @Override
    public void onClick(DialogInterface dialog, int id) {
        switch (type){
            case 0 :
                MathLevelFragment mathLevelFragment = (MathLevelFragment) owner;
                // A null owner passes the cast but throws here, before cancel, so the dialog stays
                // open and no sound plays.
                Objects.requireNonNull(mathLevelFragment) ;
                dialog.cancel();
                mathLevelFragment.playClickSound();
                break;
            case 1 :
                QuestionFragment2 questionFragment2 = (QuestionFragment2) owner;
                Objects.requireNonNull(questionFragment2) ;
                dialog.cancel();
                questionFragment2.playClickSound();
                break;
            case 2 :
                LevelFragment3 levelFragment3 = (LevelFragment3) owner;
                Objects.requireNonNull(levelFragment3) ;
                dialog.cancel();
                levelFragment3.playTapSound();
                break;
            case 3 :
                ImageQuestionFragment2 imageQuestionFragment2 = (ImageQuestionFragment2) owner;
                Objects.requireNonNull(imageQuestionFragment2) ;
                dialog.cancel();
                imageQuestionFragment2.playSound();
                break;
            case 4 :
                MoveLevelFragment moveLevelFragment = (MoveLevelFragment) owner;
                Objects.requireNonNull(moveLevelFragment) ;
                dialog.cancel();
                moveLevelFragment.playClickSound();
                break;
            case 5 :
                SpotDifferenceFragment2 spotDifferenceFragment2 = (SpotDifferenceFragment2) owner;
                Objects.requireNonNull(spotDifferenceFragment2) ;
                dialog.cancel();
                spotDifferenceFragment2.playClickSound();
                break;
            default:
                QuizFragment quizFragment = (QuizFragment) owner;
                Objects.requireNonNull(quizFragment) ;
                dialog.cancel();
                quizFragment.playClickSound();
        }
    }
}
