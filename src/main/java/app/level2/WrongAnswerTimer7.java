/*
 * Clears a wrong attempt after a delay. Only onFinish acts: it sets bg_null on edit_image and
 * empties l2_edit, so digits typed during the wait are lost too.
 */
package app.level2;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

/**
 * Shows a wrong answer on QuestionFragment7 (level 117) for the given time, then resets the mark
 * and the input.
 */
public final class WrongAnswerTimer7 extends CountDownTimer {
    /**
     * Screen whose mark and input are reset when the timer ends.
     */
    public final QuestionFragment7 fragment;

    public WrongAnswerTimer7(QuestionFragment7 fragment, long duration) {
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
