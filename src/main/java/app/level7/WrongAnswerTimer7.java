/*
 * Counts down the given number of milliseconds with one-second ticks that do nothing, then sets
 * the owning fragment's result image to the blank drawable.
 */
package app.level7;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class WrongAnswerTimer7 extends CountDownTimer {
    private final LevelFragment4 owner;
    public WrongAnswerTimer7(LevelFragment4 owner, long timeCount) {
        super(timeCount, 1000L);
        this.owner = owner;
    }
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        owner.resultImageView.setImageResource(R.drawable.bg_null);
    }
}
