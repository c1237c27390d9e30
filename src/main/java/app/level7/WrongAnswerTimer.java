/*
 * After a wrong answer's delay, clears the cross mark by setting bg_null on editImage and empties
 * the answer field for a new attempt; ticks do nothing.
 */
package app.level7;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class WrongAnswerTimer extends CountDownTimer {
    public final NumberPadLevelFragment owner;

    public WrongAnswerTimer(NumberPadLevelFragment owner, long a) {
        super(a, 1000);
        this.owner=owner;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        owner.editImage.setImageResource(R.drawable.bg_null);
        owner.answerField.setText("");
    }
}
