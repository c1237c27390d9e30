/*
 * Waits the given number of milliseconds, with empty one-second ticks, and then sets all four
 * answer images of a FourTextLevelFragment to bg_null. This clears the right mark on image4 as
 * well as any crosses.
 */
package app.level3;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class FourImageLevelResetTimer extends CountDownTimer {
    public final FourTextLevelFragment screen;

    public FourImageLevelResetTimer(FourTextLevelFragment createLevel3, long duration) {
        super(duration, 1000);
        this.screen = createLevel3;
    }

    @Override
    public final void onFinish() {
        this.screen.image1.setImageResource(R.drawable.bg_null);
        this.screen.image2.setImageResource(R.drawable.bg_null);
        this.screen.image3.setImageResource(R.drawable.bg_null);
        this.screen.image4.setImageResource(R.drawable.bg_null);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
