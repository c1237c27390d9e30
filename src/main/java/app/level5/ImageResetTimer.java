/*
 * Waits the given number of milliseconds, with one-second ticks that do nothing, then resets the
 * four option images of a FourTextFragment to the blank drawable.
 */
package app.level5;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class ImageResetTimer extends CountDownTimer {
    public final FourTextFragment level;

    @Override
    public final void onFinish() {
        FourTextFragment fourTextFragment = this.level;
        fourTextFragment.option1Image.setImageResource(R.drawable.bg_null);
        fourTextFragment.option2Image.setImageResource(R.drawable.bg_null);
        fourTextFragment.option3Image.setImageResource(R.drawable.bg_null);
        fourTextFragment.option4Image.setImageResource(R.drawable.bg_null);
    }

    @Override
    public final void onTick(long j) {
    }

    public ImageResetTimer(FourTextFragment fourTextFragment, long j) {
        // The option images are dereferenced without checks in onFinish, so they must be bound
        // before the timer ends.
        super(j, 1000);
        this.level = fourTextFragment;
    }
}
