/*
 * Clears the wrong-answer feedback when the countdown ends: the mark image goes back to bg_null
 * and the answer field is emptied.
 */
package app.level7;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class WrongAnswerTimer5 extends CountDownTimer {
    public final QuestionFragment3 fragment;
    public WrongAnswerTimer5(QuestionFragment3 fragment, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        fragment.answerMarkImage.setImageResource(R.drawable.bg_null);
        fragment.answerInput.setText("");
    }
}
