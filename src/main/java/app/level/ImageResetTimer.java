/*
 * Countdown that, when its time runs out, sets the three box images of a LevelFragment2 back to
 * bg_null.
 */
package app.level;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class ImageResetTimer extends CountDownTimer {
    public final LevelFragment2 owner;

    public ImageResetTimer(LevelFragment2 owner, long millisInFuture) {
        // 1000 is the tick interval, but onTick does nothing, so only the total length matters.
        super(millisInFuture, 1000);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        owner.boxImage1.setImageResource(R.drawable.bg_null);
        owner.boxImage2.setImageResource(R.drawable.bg_null);
        owner.boxImage3.setImageResource(R.drawable.bg_null);
    }
}
