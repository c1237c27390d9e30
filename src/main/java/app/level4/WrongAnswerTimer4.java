/*
 * When the delay given at construction ends, the answer image on the QuestionFragment2 gets the
 * blank drawable and answerEdit is set to an empty string; the one-second ticks do nothing.
 */
package app.level4;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

/**
 * Reset timer of level 37 (QuestionFragment2): clears the cross and the typed answer.
 */
public final class WrongAnswerTimer4 extends CountDownTimer {

    public final QuestionFragment2 questionFragment;

    public WrongAnswerTimer4(QuestionFragment2 fragment, long timerDuration) {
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
