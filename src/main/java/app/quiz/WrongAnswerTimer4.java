/*
 * Waits out a delay after a wrong answer, then resets the answer mark image to bg_null and empties
 * the answer field of the owning LevelFragment; the ticks before that do nothing.
 */
package app.quiz;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

/**
 * Reset timer of level 54 (LevelFragment), written like WrongAnswerTimer7: clears the cross and the
 * typed answer. Only onFinish acts; the one-second tick does nothing.
 */
public final class WrongAnswerTimer4 extends CountDownTimer {
    public final LevelFragment fragment;

    /**
     * millis is the total delay in milliseconds; the 1000 ms interval only paces the empty onTick.
     */
    public WrongAnswerTimer4(LevelFragment lf, long millis){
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
