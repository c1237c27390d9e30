/*
 * After the delay, resets the answer image to the bg_null drawable and empties the answer field;
 * onTick is empty, so the one-second interval has no visible effect.
 */
package app.level4;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class WrongAnswerTimer3 extends CountDownTimer {

    public final QuestionFragment questionFragment;

    public WrongAnswerTimer3(QuestionFragment fragment, long timerDuration) {
        super(timerDuration, 1000);
        this.questionFragment = fragment;
    }

    @Override
    public void onFinish() {
        questionFragment.answerImage.setImageResource(R.drawable.bg_null);
        questionFragment.answerEdit.setText("");
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }
}
