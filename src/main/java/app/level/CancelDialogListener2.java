package app.level;

import android.content.DialogInterface;

import app.level2.QuestionFragment9;
import app.level4.QuestionFragment;
import app.level7.QuestionFragment3;
import app.puzzle.LevelFragment;
import app.quiz.NumberQuestionFragment;

import java.util.Objects;

/**
 * Negative-button handler that closes the dialog and plays the click sound on one of several
 * fragment types, picked by kind. Any kind outside 0 to 5 is treated as QuestionFragment3.
 */
public final class CancelDialogListener2 implements DialogInterface.OnClickListener {

    public final int kind;
    public final androidx.fragment.app.m fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        switch (this.kind) {
            default:
                QuestionFragment3 sfragment66 = (QuestionFragment3) this.fragment;
                int no66 = QuestionFragment3.DEFAULT_INDEX;
                Objects.requireNonNull(sfragment66);
                // The dialog is cancelled before the sound plays, and nothing in preferences
                // changes, so the level stays as it was.
                dialog.cancel();
                sfragment66.playClickSound();
                return;
            case 0:
                QuizFragment coinLevelFragment = (QuizFragment) this.fragment;
                int count1 = QuizFragment.ZERO_VALUE;
                Objects.requireNonNull(coinLevelFragment);
                dialog.cancel();

                coinLevelFragment.playClickSound();
                return;

            case 1:

                LevelFragment levelFragment = (LevelFragment) this.fragment;
                int count = LevelFragment.ZERO;
                Objects.requireNonNull(levelFragment);
                dialog.cancel();
                levelFragment.playClickSound();
                return;


            case 2:

                QuestionFragment9 questionFragment1 = (QuestionFragment9) this.fragment;
                int count2 = QuestionFragment9.placeholder;
                Objects.requireNonNull(questionFragment1);
                dialog.cancel();
                questionFragment1.playClickSound();
                return;

            case 3:

                QuestionFragment questionFragment22 = (QuestionFragment) this.fragment;
                int no2 = QuestionFragment.DEFAULT_INDEX;
                Objects.requireNonNull(questionFragment22);
                dialog.cancel();
                questionFragment22.playClickSound();
                return;

            case 4:
                NumberQuestionFragment numberQuestionFragment1 = (NumberQuestionFragment) this.fragment;
                int count4 = NumberQuestionFragment.ZERO;
                Objects.requireNonNull(numberQuestionFragment1);
                dialog.cancel();
                numberQuestionFragment1.playClickSound();
                return;


            case 5:

                app.level6.QuestionFragment questionFragment4 = (app.level6.QuestionFragment) this.fragment;
                int no4 = app.level6.QuestionFragment.DEFAULT_FLAG;
                Objects.requireNonNull(questionFragment4);
                dialog.cancel();
                questionFragment4.playClickSound();
                return;
        }
    }


    /**
     * The fragment must be of the class that kind maps to, or the cast in onClick throws
     * ClassCastException.
     */
    public CancelDialogListener2(androidx.fragment.app.m fragment, int kind) {

        this.kind = kind;

        this.fragment = fragment;

    }
}
