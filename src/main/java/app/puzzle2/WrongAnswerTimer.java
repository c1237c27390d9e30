/*
 * Clears the answer mark after a delay: when the countdown ends, the fragment's result image is
 * set to bg_null; ticks do nothing.
 */
package app.puzzle2;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class WrongAnswerTimer extends CountDownTimer {
    public final SpotDifferenceFragment fragment;

    public WrongAnswerTimer(SpotDifferenceFragment fragment, long milliseconds) {
        super(milliseconds, 1000);

        this.fragment = fragment;
    }

    @Override
    public void onTick(long l) {
    }

    @Override
    public void onFinish() {
        fragment.resultImage.setImageResource(R.drawable.bg_null);
    }
}
