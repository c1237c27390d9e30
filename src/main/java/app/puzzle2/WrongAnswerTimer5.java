/*
 * Waits time_count milliseconds with one-second ticks that do nothing, then resets two views of
 * the fragment it holds. answerImage and answerInput must therefore still be set when the timer
 * ends.
 */
package app.puzzle2;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

/**
 * Reset timer of level 76 (MissingNumberFragment), written like WrongAnswerTimer4: clears the cross
 * mark and the typed answer.
 */
public final class WrongAnswerTimer5 extends CountDownTimer {
    public final MissingNumberFragment fragment;

    public WrongAnswerTimer5(MissingNumberFragment levelFragment, long time_count) {
        super(time_count, 1000L);
        this.fragment = levelFragment;
    }
    @Override
    public void onFinish() {
        fragment.answerImage.setImageResource(R.drawable.bg_null);
        fragment.answerInput.setText("");
    }

    @Override
    public void onTick(long tick) {

    }
}
