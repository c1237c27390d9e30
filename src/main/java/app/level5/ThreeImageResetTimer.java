/*
 * Clears PuzzleFragment's three box images to bg_null when the countdown ends, removing any mark a
 * tap left. It ticks every 1000 ms, but onTick does nothing.
 */
package app.level5;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class ThreeImageResetTimer extends CountDownTimer {
    public final PuzzleFragment puzzleFragment;

    public ThreeImageResetTimer(PuzzleFragment puzzleFragment, long resetTime) {
        super(resetTime,1000);
        this.puzzleFragment = puzzleFragment;
    }

    public void onTick(long millisUntilFinished) {
    }

    public void onFinish() {
        puzzleFragment.boxImage1.setImageResource(R.drawable.bg_null);
        puzzleFragment.boxImage2.setImageResource(R.drawable.bg_null);
        puzzleFragment.boxImage3.setImageResource(R.drawable.bg_null);
    }
}
