/*
 * Clears a wrong answer after a delay: when the countdown ends, the fragment's result mark is
 * blanked with bg_null and its typed answer is emptied.
 */
package app.level3;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class AnswerResetTimer extends CountDownTimer {
    public final MathLevelFragment fragment;

    public AnswerResetTimer(MathLevelFragment fragment, long l) {
        // Ticks every 1000 ms, but onTick does nothing, so only the total delay passed in matters.
        super(l, 1000L);
        this.fragment = fragment;
    }

    @Override
    public final void onFinish() {
                MathLevelFragment levelFragment = this.fragment;
                levelFragment.editImage.setImageResource(R.drawable.bg_null);
                levelFragment = this.fragment;
                levelFragment.answerEdit.setText("");
    }

    @Override
    public final void onTick(long l) {
    }
}
