/*
 * Sets the four option images of a LevelFragment3 to R.drawable.bg_null once a countdown of the
 * given length ends.
 */
package app.level;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class ImageResetTimer2 extends CountDownTimer {
    public final LevelFragment3 screen;

    public ImageResetTimer2(LevelFragment3 screen, long length) {
        // The timer ticks every 1000 ms, but onTick is empty, so only the end time has any effect.
        super(length, 1000L);
        this.screen = screen;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        screen.option1Image.setImageResource(R.drawable.bg_null);
        screen.option2Image.setImageResource(R.drawable.bg_null);
        screen.option3Image.setImageResource(R.drawable.bg_null);
        screen.option4Image.setImageResource(R.drawable.bg_null);
    }
}
