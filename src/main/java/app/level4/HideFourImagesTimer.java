/*
 * Countdown that, when it ends, sets all four answer images of a FourTextLevelFragment to bg_null.
 * This wipes cross marks and the tick mark alike. The fragment starts one per wrong tap.
 */
package app.level4;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class HideFourImagesTimer extends CountDownTimer {
    public final FourTextLevelFragment fragment;

    public HideFourImagesTimer(FourTextLevelFragment levelFragment, long millisInFuture) {
        // CountDownTimer needs a tick interval, but the one-second ticks here have no effect.
        super(millisInFuture, 1000);
        fragment = levelFragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // do nothing
    }

    @Override
    public void onFinish() {
        fragment.answerImage1.setImageResource(R.drawable.bg_null);
        fragment.answerImage2.setImageResource(R.drawable.bg_null);
        fragment.answerImage3.setImageResource(R.drawable.bg_null);
        fragment.answerImage4.setImageResource(R.drawable.bg_null);

    }
}
