/*
 * Waits the given number of milliseconds, ticking each second with no tick work, then sets all
 * three answer images of an ImageQuestionFragment4 to bg_null, clearing whatever marks they
 * showed.
 */
package app.level;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class PuzzleImageClearTimer extends CountDownTimer {

    public final ImageQuestionFragment4 fragment;

    public PuzzleImageClearTimer(ImageQuestionFragment4 fragment, long times) {
        super(times, 1000);
        this.fragment = fragment;
    }

    public void onFinish() {

        fragment.boxImage1.setImageResource(R.drawable.bg_null);
        fragment.boxImage2.setImageResource(R.drawable.bg_null);
        fragment.boxImage3.setImageResource(R.drawable.bg_null);

    }

    public void onTick(long millisUntilFinished)  {

    }
}
