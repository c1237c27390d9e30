/*
 * Counts down for the given time and, when it ends, sets all three box images of the owning
 * LevelFragment to the bg_null drawable.
 */
package app.level;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class SecondBoxImageResetTimer extends CountDownTimer {

    public final LevelFragment owner;

    public SecondBoxImageResetTimer(LevelFragment fragment, long totalMillis) {
        // Ticks arrive each second but onTick ignores them, so only the total duration matters.
        super(totalMillis, 1000L);
        this.owner = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // no-op
    }

    @Override
    public void onFinish() {
        // Reset the three ImageViews back to a blank/default appearance.
        owner.boxImage1.setImageResource(R.drawable.bg_null);
        owner.boxImage2.setImageResource(R.drawable.bg_null);
        owner.boxImage3.setImageResource(R.drawable.bg_null);
    }
}
