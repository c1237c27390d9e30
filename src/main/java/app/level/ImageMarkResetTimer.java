/*
 * Waits its full duration, then sets all three box images of an ImageQuestionFragment to bg_null,
 * whichever box was tapped. ImageQuestionFragment.startCountdown creates one timer per wrong tap,
 * so overlapping timers each clear every box when they end, including a right mark drawn on the
 * middle box in the meantime.
 */
package app.level;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

// Resets the three box marks of an ImageQuestionFragment to the empty background once the countdown
// ends.
public final class ImageMarkResetTimer extends CountDownTimer {
    public final ImageQuestionFragment imageQuestionFragment;

    /**
     * Ticks every second but only acts on finish.
     */
    public ImageMarkResetTimer(ImageQuestionFragment imageQuestionFragment, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.imageQuestionFragment = imageQuestionFragment;
    }

    @Override
    public final void onFinish() {
        this.imageQuestionFragment.boxImage1.setImageResource(R.drawable.bg_null);
        this.imageQuestionFragment.boxImage2.setImageResource(R.drawable.bg_null);
        this.imageQuestionFragment.boxImage3.setImageResource(R.drawable.bg_null);
    }

    @Override
    public final void onTick(long millisUntilFinished) {}
}
