/*
 * Countdown started after a wrong answer; onTick is empty, so only onFinish matters, and it resets
 * the result image to bg_null and empties the answer input for a retry.
 */
package app.level2;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class WrongAnswerTimer3 extends CountDownTimer {
    public final QuestionFragment4 fragment;

    @Override
    public void onTick(long millisUntilFinished) {
    }

    public WrongAnswerTimer3(QuestionFragment4 fragment, long millisInFuture) {
        super(millisInFuture, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.resultImage.setImageResource(R.drawable.bg_null);
        fragment.answerInput.setText("");
    }
}
