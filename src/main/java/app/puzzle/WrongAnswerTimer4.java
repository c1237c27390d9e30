/*
 * Runs once after a wrong answer and does nothing on each tick. When it finishes, it replaces the
 * result mark with bg_null and empties the answer input of the given fragment.
 */
package app.puzzle;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class WrongAnswerTimer4 extends CountDownTimer {

    public final QuestionFragment4 typedQuestionFrag3;

    public WrongAnswerTimer4(QuestionFragment4 ques3, long totalTime) {
        super(totalTime, 1000);
        typedQuestionFrag3 = ques3;
    }

    @Override
    public final void onTick(long millisUntilFinished) {}

    @Override
    public final void onFinish() {
        typedQuestionFrag3.resultImage.setImageResource(R.drawable.bg_null);
        typedQuestionFrag3.answerInput.setText("");
    }

}
