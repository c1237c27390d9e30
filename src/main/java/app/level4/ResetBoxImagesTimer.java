/*
 * A CountDownTimer whose onTick does nothing; when the delay passed to the constructor has run
 * out, onFinish puts the blank drawable into boxImage1, boxImage2 and boxImage3 of the fragment it
 * holds.
 */
package app.level4;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

/**
 * Reset timer of level 39 (BoxQuestionFragment): clears all three box marks when it finishes.
 */
public final class ResetBoxImagesTimer extends CountDownTimer {
    public final BoxQuestionFragment boxQuestionFragment;

    public ResetBoxImagesTimer(BoxQuestionFragment imageQuestionOutputSlotFragment,
                        long timer) {
        // Only the first argument sets when the reset happens; the 1000 ms interval just paces the
        // empty onTick.
        super(timer, 1000);
        this.boxQuestionFragment = imageQuestionOutputSlotFragment;
    }

    @Override
    public final void onFinish() {
        // This clears the right mark as well if a wrong box was tapped after it.
        this.boxQuestionFragment.boxImage1.setImageResource(R.drawable.bg_null);
        this.boxQuestionFragment.boxImage2.setImageResource(R.drawable.bg_null);
        this.boxQuestionFragment.boxImage3.setImageResource(R.drawable.bg_null);
    }

    @Override
    public final void onTick(long l) {

    }
}
