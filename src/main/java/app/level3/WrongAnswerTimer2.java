/*
 * Waits the given number of milliseconds after a wrong answer, with empty one-second ticks, then
 * blanks the fragment's answer mark and clears its answer input.
 */
package app.level3;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class WrongAnswerTimer2 extends CountDownTimer {
    public final LevelFragment3 fragment;

    public WrongAnswerTimer2(LevelFragment3 fragment, long wrongAnswerMillis) {
        super(wrongAnswerMillis, 1000L);
        this.fragment = fragment;
    }

    @Override
    public final void onFinish() {
        fragment.answerMark.setImageResource(R.drawable.bg_null);
        fragment.answerInput.setText("");
    }

    @Override
    public final void onTick(long seconds) {
    }
}
