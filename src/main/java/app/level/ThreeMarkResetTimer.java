/*
 * Clears the three answer boxes of a QuestionFragment5 once the given delay has passed, setting
 * each back to the blank drawable.
 */
package app.level;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

/**
 * Clears the three answer box images of level 4 (QuestionFragment5) once the countdown ends.
 */
public final class ThreeMarkResetTimer extends CountDownTimer {

    public final QuestionFragment5 owner;

    public ThreeMarkResetTimer(QuestionFragment5 fragment, long totalMillis) {
        // Ticks are ignored, so only the total duration matters.
        super(totalMillis, 1000L);
        this.owner = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // The views are reached through the owner only when the timer finishes, so it uses
        // whatever those fields hold then.
        owner.boxImage1.setImageResource(R.drawable.bg_null);
        owner.boxImage2.setImageResource(R.drawable.bg_null);
        owner.boxImage3.setImageResource(R.drawable.bg_null);
    }
}
