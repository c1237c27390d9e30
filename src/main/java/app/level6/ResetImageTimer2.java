/*
 * Waits for the given delay, then sets bg_null on SpotDifferenceFragment2's editImage, hiding the
 * cross mark left by a wrong submit.
 */
package app.level6;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

/**
 * Reset timer of level 68 (SpotDifferenceFragment2), written like ResetImageTimer: only the cross
 * mark is cleared, the count stays.
 */
public final class ResetImageTimer2 extends CountDownTimer {
    public final SpotDifferenceFragment2 owner;

    @Override
    public final void onFinish() {
        this.owner.editImage.setImageResource(R.drawable.bg_null);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    public ResetImageTimer2(SpotDifferenceFragment2 owner, long millisInFuture) {
        // The interval is one second with an empty onTick; the fragment passes the parsed
        // time_count value as the delay.
        super(millisInFuture, 1000);
        this.owner = owner;
    }
}
