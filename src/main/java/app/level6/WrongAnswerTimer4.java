/*
 * Countdown started by each wrong answer; it does nothing on its one-second ticks, and when it
 * ends it blanks the fragment's answer mark and clears the typed input.
 */
package app.level6;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class WrongAnswerTimer4 extends CountDownTimer {

    public final QuestionFragment fragment;

    public WrongAnswerTimer4(QuestionFragment fragment, long value) {
        super(value, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        fragment.answerImage.setImageResource(R.drawable.bg_null);
        fragment.answerInput.setText("");
    }
}
