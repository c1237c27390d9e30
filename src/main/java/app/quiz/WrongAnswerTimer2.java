/*
 * Waits out a delay after a wrong answer, then resets the answer mark image to bg_null and empties
 * the answer field of the owning NumberQuizFragment; the ticks in between do nothing.
 */
package app.quiz;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

/**
 * Reset timer of level 52 (NumberQuizFragment), written like WrongAnswerTimer7: clears the cross
 * and the typed answer. Only onFinish acts; the one-second tick does nothing.
 */
public final class WrongAnswerTimer2 extends CountDownTimer {
    public final NumberQuizFragment fragment;

    /**
     * millis is the total delay in milliseconds; the fixed 1000 ms interval only paces the empty
     * onTick.
     */
    public WrongAnswerTimer2(NumberQuizFragment lf, long millis){
        super(millis, 1000L);
        fragment=lf;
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
