/*
 * Clears the four answer images of LongestTextFragment back to bg_null once the countdown the
 * caller chose runs out; the one-second tick does nothing, so only onFinish has any effect.
 */
package app.puzzle2;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class ImageResetTimer2 extends CountDownTimer {
    public final LongestTextFragment fragment;

    public ImageResetTimer2(LongestTextFragment fragment, long duration) {
        super(duration, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {
        fragment.answerImage1.setImageResource(R.drawable.bg_null);
        fragment.answerImage2.setImageResource(R.drawable.bg_null);
        fragment.answerImage3.setImageResource(R.drawable.bg_null);
        fragment.answerImage4.setImageResource(R.drawable.bg_null);
    }
}
