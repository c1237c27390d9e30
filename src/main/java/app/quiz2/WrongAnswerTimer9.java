/*
 * Counts down for the given number of milliseconds after a wrong answer, then clears the
 * fragment's cross mark and typed answer; onTick does nothing, so only the end of the countdown
 * matters.
 */
package app.quiz2;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class WrongAnswerTimer9 extends CountDownTimer {

    public final LevelFragment3 mycontext;

    public WrongAnswerTimer9(LevelFragment3 c, long interval) {
        super(interval, 1000);
        mycontext = c;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        mycontext.resultImage.setImageResource(R.drawable.bg_null);
        mycontext.answerInput.setText("");
    }
}
