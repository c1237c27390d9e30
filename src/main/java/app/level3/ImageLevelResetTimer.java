/*
 * Waits the given number of milliseconds, with empty one-second ticks, then sets all three box
 * images of an ImageLevelFragment to bg_null. This removes crosses and also the check mark on
 * box2.
 */
package app.level3;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class ImageLevelResetTimer extends CountDownTimer {
    public final ImageLevelFragment screen;

    public ImageLevelResetTimer(ImageLevelFragment createLevel3, long duration) {
        super(duration, 1000);
        this.screen = createLevel3;
    }

    @Override
    public final void onFinish() {
        this.screen.box1Image.setImageResource(R.drawable.bg_null);
        this.screen.box2Image.setImageResource(R.drawable.bg_null);
        this.screen.box3Image.setImageResource(R.drawable.bg_null);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
