/*
 * Countdown that blanks the three box images of an ImageLevelFragment with bg_null once
 * millisInFuture has passed. ImageLevelFragment starts one after every wrong answer.
 */
package app.level4;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class HideBoxImagesTimer extends CountDownTimer {
    public final ImageLevelFragment fragment;

    public HideBoxImagesTimer(ImageLevelFragment levelFragment, long millisInFuture) {
        // The 1000 ms interval only drives onTick, which does nothing; only the total delay
        // matters.
        super(millisInFuture, 1000);
        fragment = levelFragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // do nothing
    }

    @Override
    public void onFinish() {
        fragment.boxImage1.setImageResource(R.drawable.bg_null);
        fragment.boxImage2.setImageResource(R.drawable.bg_null);
        fragment.boxImage3.setImageResource(R.drawable.bg_null);

    }
}
