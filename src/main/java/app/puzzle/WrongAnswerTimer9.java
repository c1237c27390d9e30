/*
 * A one-shot delay whose only work is in onFinish; the once-a-second ticks are ignored.
 */
package app.puzzle;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

/**
 * After a wrong answer on QuestionFragment7 (level 109), waits the configured time and then clears
 * the mark and the typed input.
 */
public final class WrongAnswerTimer9 extends CountDownTimer {
    public final QuestionFragment7 question;

    public WrongAnswerTimer9(QuestionFragment7 question, long totalTime) {
        super(totalTime, 1000);
        this.question = question;
    }

    @Override
    public final void onTick(long millisUntilFinished) {}

    @Override
    public final void onFinish() {
        // There is no isAdded check here: both views of the held fragment are written directly,
        // with bg_null replacing the mark.
        this.question.resultImage.setImageResource(R.drawable.bg_null);
        this.question.answerInput.setText("");
    }

}
