/*
 * Waits out a delay and then resets the owning LevelFragment's editImage to bg_null and empties
 * its answer field; the one-second ticks do nothing.
 */
package app.quiz2;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

/**
 * After a wrong answer on level 100: clears the cross and the typed answer once the delay ends.
 */
public final class FeedbackResetTimer extends CountDownTimer {

    public final LevelFragment fragment;

    /**
     * interval is the total delay in milliseconds, not the tick period, which is fixed at 1000.
     */
    public FeedbackResetTimer(LevelFragment fragment, long interval) {
        super(interval, 1000);
        this.fragment = fragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        fragment.editImage.setImageResource(R.drawable.bg_null);
        fragment.answerInput.setText("");
    }
}
