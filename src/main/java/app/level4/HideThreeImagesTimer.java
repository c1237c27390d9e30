/*
 * Countdown that resets boxImage1 to boxImage3 of a LevelFragment to bg_null once millisInFuture
 * elapses. Its one-second ticks do nothing.
 */
package app.level4;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class HideThreeImagesTimer extends CountDownTimer {
    public final LevelFragment fragment;

    public HideThreeImagesTimer(LevelFragment levelFragment, long millisInFuture) {
        super(millisInFuture, 1000);
        fragment = levelFragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // do nothing
    }

    @Override
    public void onFinish() {
        // Any mark drawn on these boxes before the end is replaced here.
        fragment.boxImage1.setImageResource(R.drawable.bg_null);
        fragment.boxImage2.setImageResource(R.drawable.bg_null);
        fragment.boxImage3.setImageResource(R.drawable.bg_null);

    }
}
