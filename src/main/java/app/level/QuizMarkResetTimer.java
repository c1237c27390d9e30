/*
 * Blanks QuizFragment's four answer marks once a fixed delay has passed, undoing the cross a wrong
 * tap set.
 */
package app.level;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

/**
 * Waits for the given time, then sets all four answer images of the owner to the blank drawable;
 * ticks are ignored.
 */
public final class QuizMarkResetTimer extends CountDownTimer {
    public final QuizFragment owner;

    public QuizMarkResetTimer(QuizFragment owner, long millisInFuture) {
        super(millisInFuture, 1000);
        this.owner = owner;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        // All four marks are reset, so a tick set during the delay is cleared as well.
        owner.answerImage1.setImageResource(R.drawable.bg_null);
        owner.answerImage2.setImageResource(R.drawable.bg_null);
        owner.answerImage3.setImageResource(R.drawable.bg_null);
        owner.answerImage4.setImageResource(R.drawable.bg_null);
    }
}
