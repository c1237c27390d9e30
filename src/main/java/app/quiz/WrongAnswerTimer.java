/*
 * A one-shot delay started after a wrong answer: when it expires it blanks the answer mark and
 * empties the answer field of its QuestionFragment, while its per-second tick does nothing.
 */
package app.quiz;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

/**
 * After a wrong answer on level 51: clears the cross and the typed answer once the delay ends.
 */
public final class WrongAnswerTimer extends CountDownTimer {
    public final QuestionFragment fragment;

    /**
     * millis is the whole delay; the 1000 ms interval only paces the empty onTick.
     */
    public WrongAnswerTimer(QuestionFragment lf, long millis) {
        super(millis, 1000L);
        fragment = lf;
    }

    @Override
    public final void onFinish() {
        // Runs after the delay even if the user has typed again, so that input is cleared too.
        fragment.answerImage.setImageResource(R.drawable.bg_null);
        fragment.answerInput.setText("");
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
