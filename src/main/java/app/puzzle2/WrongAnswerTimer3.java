/*
 * Removes the wrong-answer cross after the delay by setting feedbackImage to bg_null; onTick is
 * empty.
 */
package app.puzzle2;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class WrongAnswerTimer3 extends CountDownTimer {
    public final LevelFragment2 owner;

    public WrongAnswerTimer3(LevelFragment2 callback, long n) {
        super(n, 1000);
        owner = callback;
    }

    @Override
    public final void onTick(long millis) {
    }

    @Override
    public final void onFinish() {
        this.owner.feedbackImage.setImageResource(R.drawable.bg_null);
    }
}
