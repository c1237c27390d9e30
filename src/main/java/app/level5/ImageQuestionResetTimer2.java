/*
 * Reset step for wrong taps on level 44: nothing happens per tick, and onFinish writes the blank
 * drawable to box1Image, box2Image and box3Image, so a tick on box three is cleared as well.
 */
package app.level5;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

/**
 * Reset timer of level 44 (ImageQuestionFragment2): blanks the three box marks.
 */
public final class ImageQuestionResetTimer2 extends CountDownTimer{

    public final ImageQuestionFragment2 imageQuestionFragment;

    public ImageQuestionResetTimer2(ImageQuestionFragment2 imageQuestionFragment, long resetTime) {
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
