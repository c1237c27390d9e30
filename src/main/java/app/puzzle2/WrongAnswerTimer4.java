/*
 * Clears the wrong-answer feedback after a delay. When time_count milliseconds have passed, it
 * blanks LevelFragment3's answer image and empties its input; the ticks do nothing.
 */
package app.puzzle2;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class WrongAnswerTimer4 extends CountDownTimer {
    public final LevelFragment3 fragment;

    public WrongAnswerTimer4(LevelFragment3 levelFragment, long time_count) {
        super(time_count, 1000L);
        this.fragment = levelFragment;
    }
    @Override
    public void onFinish() {
        fragment.answerImage.setImageResource(R.drawable.bg_null);
        fragment.answerInput.setText("");
    }

    @Override
    public void onTick(long tick) {

    }
}
