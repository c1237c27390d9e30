package app.level;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

/**
 * Clears the three answer box images of a QuestionFragment once the countdown ends.
 */
public final class BoxImageResetTimer extends CountDownTimer {

    public final QuestionFragment owner;

    public BoxImageResetTimer(QuestionFragment fragment, long totalMillis) {
        // Ticks are ignored, so only the total duration matters.
        super(totalMillis, 1000L); // interval fixed at 1 second
        this.owner = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // no-op
    }

    @Override
    public void onFinish() {
        // Reset the three ImageViews back to a blank/default appearance.
        owner.box1Image.setImageResource(R.drawable.bg_null);
        owner.box2Image.setImageResource(R.drawable.bg_null);
        owner.box3Image.setImageResource(R.drawable.bg_null);
    }
}
