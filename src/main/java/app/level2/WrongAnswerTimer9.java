/*
 * Clears a wrong attempt after the time_count delay chosen by QuestionFragment9. onFinish sets
 * bg_null on edit_image and empties l2_edit, which also drops digits typed during the wait.
 */
package app.level2;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

/**
 * Shows a wrong answer on QuestionFragment9 (level 119) for the given time, then resets the mark
 * and the input.
 */
public final class WrongAnswerTimer9 extends CountDownTimer {
    /**
     * Screen whose mark and input are reset; each wrong tap there creates a new instance.
     */
    public final QuestionFragment9 fragment;

    public WrongAnswerTimer9(QuestionFragment9 fragment, long duration) {
        // One-second ticks are unused; only onFinish does work.
        super(duration, 1000);
        this.fragment = fragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        this.fragment.edit_image.setImageResource(R.drawable.bg_null);
        this.fragment.l2_edit.setText("");
    }
}
