/*
 * Waits the given number of milliseconds, with one-second ticks that do nothing, then blanks the
 * answer mark image and empties the answer field of a MathQuizFragment.
 */
package app.level5;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class AnswerResetTimer extends CountDownTimer {
    public final MathQuizFragment fragment;

    @Override
    public final void onFinish() {
        fragment.editImage.setImageResource(R.drawable.bg_null);
        fragment.answerInput.setText("");
    }

    @Override
    public final void onTick(long j) {
    }

    public AnswerResetTimer(MathQuizFragment mathQuizFragment, long j) {
        super(j, 1000);
        this.fragment = mathQuizFragment;
    }
}
