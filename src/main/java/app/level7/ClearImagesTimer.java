/*
 * After the countdown given at construction ends, blanks all three answer-box images of the given
 * level screen; ticks are ignored, so only the moment it finishes matters.
 */
package app.level7;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class ClearImagesTimer extends CountDownTimer {
    public final LevelFragment2 levelFragment;

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        levelFragment.boxImage1.setImageResource(R.drawable.bg_null);
        levelFragment.boxImage2.setImageResource(R.drawable.bg_null);
        levelFragment.boxImage3.setImageResource(R.drawable.bg_null);
    }

    public ClearImagesTimer(LevelFragment2 levelFragment, long timeMillis) {
        super(timeMillis, 1000L);
        this.levelFragment = levelFragment;
    }
}
