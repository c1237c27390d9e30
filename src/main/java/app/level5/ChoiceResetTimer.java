/*
 * Puts the three answer images of ImageQuestionFragment3 back to their starting pictures when the
 * countdown ends. This removes the cross mark left by a wrong tap.
 */
package app.level5;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class ChoiceResetTimer extends CountDownTimer {

    public final ImageQuestionFragment3 fragment3;

    public ChoiceResetTimer(ImageQuestionFragment3 fragment3, long millisInFuture) {
        super(millisInFuture, 1000);
        this.fragment3 = fragment3;

    }

    // reset
    @Override
    public final void onFinish() {

        // These are the same images and box order that the fragment sets when it builds its view.
        fragment3.box_image1.setImageResource(R.drawable.qs_49_3);
        fragment3.box_image2.setImageResource(R.drawable.qs_49_2);
        fragment3.box_image3.setImageResource(R.drawable.qs_49_1);

    }

    @Override
    public final void onTick(long millisUntilFinished) {

    }
}
