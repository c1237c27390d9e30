/*
 * Waits the given time on a one-second tick, then resets all three answer boxes of
 * ImageQuestionFragment6 to bg_null, which clears whichever mark was set.
 */
package app.level;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class PictureBoxClearTimer extends CountDownTimer {
    public final ImageQuestionFragment6 fragment;

    public PictureBoxClearTimer(ImageQuestionFragment6 fragment, long times) {
        super(times, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.box_image1.setImageResource(R.drawable.bg_null);
        fragment.box_image2.setImageResource(R.drawable.bg_null);
        fragment.box_image3.setImageResource(R.drawable.bg_null);

    }

    @Override
    public void onTick(long millisUntilFinished) {

    }
}
