/*
 * Delay for SpotDifferenceFragment: one-second ticks do nothing, and once millisInFuture has
 * passed, onFinish sets the owner's editImage to the bg_null drawable.
 */
package app.level6;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class ResetImageTimer extends CountDownTimer {
    public final SpotDifferenceFragment owner;

    @Override
    public final void onFinish() {
        this.owner.editImage.setImageResource(R.drawable.bg_null);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    public ResetImageTimer(SpotDifferenceFragment level61Fragment, long millisInFuture) {
        super(millisInFuture, 1000);
        this.owner = level61Fragment;
    }
}
