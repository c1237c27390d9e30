/*
 * Counts down the given number of milliseconds with one-second ticks that do nothing, then sets
 * all three box images of a LevelFragment to bg_null, which removes any cross or check mark.
 */
package app.level3;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class BgImageResetTimer extends CountDownTimer {
    public final LevelFragment screen;

    public BgImageResetTimer(LevelFragment createLevel2, long duration) {
        super(duration, 1000);
        this.screen = createLevel2;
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
