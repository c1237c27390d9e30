/*
 * Clears the four answer marks of an ImageQuestionFragment when its countdown ends, setting each
 * view back to the blank bg_null image. The one-second ticks do nothing, and the fragment's mark
 * views are reached directly.
 */
package app.level4;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class ResetMarksTimer extends CountDownTimer {
    public final ImageQuestionFragment fragment;
    public ResetMarksTimer(ImageQuestionFragment fragment, long millisInFuture) {
        super(millisInFuture, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        fragment.markImage1.setImageResource(R.drawable.bg_null);
        fragment.markImage2.setImageResource(R.drawable.bg_null);
        fragment.markImage3.setImageResource(R.drawable.bg_null);
        fragment.markImage4.setImageResource(R.drawable.bg_null);
    }
}
