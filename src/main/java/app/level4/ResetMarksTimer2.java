/*
 * A one-shot delay built on CountDownTimer: nothing runs per tick, and onFinish writes the blank
 * drawable into markImage1 to markImage4 of the ImageQuestionFragment2 given at construction,
 * whose views are read only when the timer ends.
 */
package app.level4;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

/**
 * Reset timer of level 38 (ImageQuestionFragment2): after the delay, clears all four mark overlays so
 * the player can try again.
 */
public final class ResetMarksTimer2 extends CountDownTimer {
    public final ImageQuestionFragment2 fragment;
    public ResetMarksTimer2(ImageQuestionFragment2 fragment, long millisInFuture) {
        // The one-second interval has no effect, since onTick is empty.
        super(millisInFuture, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Clears every mark, including a right tick drawn while this timer was running.
        fragment.markImage1.setImageResource(R.drawable.bg_null);
        fragment.markImage2.setImageResource(R.drawable.bg_null);
        fragment.markImage3.setImageResource(R.drawable.bg_null);
        fragment.markImage4.setImageResource(R.drawable.bg_null);
    }
}
