/*
 * Waits out the given number of milliseconds and ignores the ticks, then blanks the fragment's
 * edit image and empties its answer field.
 */
package app.level;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class ClearDisplayTimer extends CountDownTimer {

    public final MathPuzzleFragment fragment;

    public ClearDisplayTimer(MathPuzzleFragment fragment, long j) {
        super(j, 1000L);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long j) {
    }

    @Override
    public void onFinish() {
        MathPuzzleFragment fragment = this.fragment;
        // The image is swapped for the bg_null drawable rather than cleared, so the view keeps a
        // drawable after the reset.
        fragment.editImage.setImageResource(R.drawable.bg_null);
        fragment.answerField.setText("");
    }

}
