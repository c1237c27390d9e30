/*
 * Clears the answer marks on ImageQuestionFragment after a delay. When the countdown ends, all
 * three box images are set to bg_null, removing any cross or tick.
 * ImageQuestionFragment.startCountdown starts one of these for every wrong tap.
 */
package app.level5;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class ImageQuestionResetTimer extends CountDownTimer{

    public final ImageQuestionFragment imageQuestionFragment;

    public ImageQuestionResetTimer(ImageQuestionFragment imageQuestionFragment, long resetTime) {
        // Ticks every 1000 ms, but onTick is empty, so only the end of the countdown has an
        // effect.
        super(resetTime,1000);
        this.imageQuestionFragment = imageQuestionFragment;
    }

    public void onTick(long millisUntilFinished) {
    }

    public void onFinish() {
        imageQuestionFragment.box1Image.setImageResource(R.drawable.bg_null);
        imageQuestionFragment.box2Image.setImageResource(R.drawable.bg_null);
        imageQuestionFragment.box3Image.setImageResource(R.drawable.bg_null);

    }
}
