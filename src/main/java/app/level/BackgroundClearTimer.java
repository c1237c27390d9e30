package app.level;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

// Resets the three images to the empty background once the countdown ends.
public final class BackgroundClearTimer extends CountDownTimer {
    public final QuestionFragment2 questionFragment2;

    /**
     * Ticks every second but only acts on finish.
     */
    public BackgroundClearTimer(QuestionFragment2 questionFragment2, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.questionFragment2 = questionFragment2;
    }

    @Override
    public final void onFinish() {
        // Put the null background back on all three images.
        this.questionFragment2.boxImage1.setImageResource(R.drawable.bg_null);
        this.questionFragment2.boxImage2.setImageResource(R.drawable.bg_null);
        this.questionFragment2.boxImage3.setImageResource(R.drawable.bg_null);
    }

    @Override
    public final void onTick(long millisUntilFinished) {}
}
