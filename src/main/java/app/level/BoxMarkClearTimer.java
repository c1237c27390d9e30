/*
 * A one-shot delay that, when its duration runs out, blanks the three box images of a
 * QuestionFragment3 and clears any mark shown on them. It writes straight into the fragment's
 * public boxImage fields, so those views must exist when the delay ends, or the first write throws
 * a NullPointerException.
 */
package app.level;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

// Resets the three box marks of a QuestionFragment3 to the empty background once the countdown ends.
public final class BoxMarkClearTimer extends CountDownTimer {
    public final QuestionFragment3 questionFragment3;

    /**
     * Ticks every second but only acts on finish.
     */
    public BoxMarkClearTimer(QuestionFragment3 questionFragment3, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.questionFragment3 = questionFragment3;
    }

    @Override
    public final void onFinish() {
        this.questionFragment3.boxImage1.setImageResource(R.drawable.bg_null);
        this.questionFragment3.boxImage2.setImageResource(R.drawable.bg_null);
        this.questionFragment3.boxImage3.setImageResource(R.drawable.bg_null);
    }

    @Override
    public final void onTick(long millisUntilFinished) {}
}
