/*
 * A one-shot countdown that ignores its one-second ticks. When it finishes, it sets all three
 * answer images of a QuestionFragment6 back to the bg_null drawable.
 */
package app.level;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class ResetImagesTimer extends CountDownTimer {
    public final QuestionFragment6 fragment;

    @Override
    public void onTick(long j) {
    }

    /**
     * j is the delay in milliseconds before the images are cleared.
     */
    public ResetImagesTimer(QuestionFragment6 questionFragment6, long j) {
        super(j, 1000);
        fragment = questionFragment6;
    }

    @Override
    public void onFinish() {
        QuestionFragment6 questionFragment6 = fragment;
        questionFragment6.image1.setImageResource(R.drawable.bg_null);
        questionFragment6.image2.setImageResource(R.drawable.bg_null);
        questionFragment6.image3.setImageResource(R.drawable.bg_null);
    }
}
