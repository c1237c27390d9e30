/*
 * After a wrong answer, clears the question fragment's feedback once the delay ends: the answer
 * image is set to bg_null and the typed answer is emptied.
 */
package app.quiz;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class WrongAnswerTimer7 extends CountDownTimer {
    public final QuestionFragment3 fragment;

    public WrongAnswerTimer7(QuestionFragment3 lf, long millis){
        super(millis, 1000L);
        fragment=lf;
    }

    @Override
    public final void onFinish() {
        fragment.answerImage.setImageResource(R.drawable.bg_null);
        fragment.answerInput.setText("");
    }
    @Override
    public final void onTick(long millisUntilFinished) {

    }
}
