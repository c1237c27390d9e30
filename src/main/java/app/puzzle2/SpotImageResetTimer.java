/*
 * Sets editImage of SpotDifferenceFragment2 back to bg_null when the countdown the caller chose
 * ends, clearing the mark a wrong submit drew; the one-second tick does nothing.
 */
package app.puzzle2;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class SpotImageResetTimer extends CountDownTimer {
    public final SpotDifferenceFragment2 fragment;

    public SpotImageResetTimer(SpotDifferenceFragment2 fragment, long duration) {
        super(duration, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {
        fragment.editImage.setImageResource(R.drawable.bg_null);
    }
}
