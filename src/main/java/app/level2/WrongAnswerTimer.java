/*
 * A one-shot timer started after a wrong answer; its ticks are ignored. When time runs out, it
 * blanks the result mark and empties the answer field of QuestionFragment2.
 */
package app.level2;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public class WrongAnswerTimer extends CountDownTimer {

    private final QuestionFragment2 owner;

    public WrongAnswerTimer(final QuestionFragment2 owner, final long timeCount) {
        super(timeCount, 1000);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        this.owner.resultImage.setImageResource(R.drawable.bg_null);
        this.owner.answerInput.setText("");
    }

    @Override
    public void onTick(final long millisUntilFinished) {
    }
}
