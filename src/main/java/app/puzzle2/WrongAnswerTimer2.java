/*
 * After the wrong-answer delay, replaces the cross on the fragment's result image with an empty
 * background.
 */
package app.puzzle2;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class WrongAnswerTimer2 extends CountDownTimer {
    public final PuzzleFragment levelpuzzel;
    public WrongAnswerTimer2(PuzzleFragment levelPuzzle2, long miliSecondCountDown) {
        // Ticks each second, but only onFinish acts.
        super(miliSecondCountDown,1000);
        this.levelpuzzel = levelPuzzle2;
    }
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        levelpuzzel.resultImage.setImageResource(R.drawable.bg_null);
    }
}
