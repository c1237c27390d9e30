/*
 * Countdown that, when it ends, puts bg_null in the owning NumberKeypadFragment's result image and
 * empties its answer input, clearing the last result mark.
 */
package app.level7;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class ClearMarkTimer extends CountDownTimer {

    public final NumberKeypadFragment owner;

    public ClearMarkTimer(NumberKeypadFragment owner, long durationMillis) {
        // The duration is in milliseconds; ticks come every second, but only onFinish does any
        // work.
        super(durationMillis, 1000L);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // intentionally empty
    }

    @Override
    public void onFinish() {
        owner.resultImage.setImageResource(R.drawable.bg_null);
        owner.answerInput.setText("");
    }
}
