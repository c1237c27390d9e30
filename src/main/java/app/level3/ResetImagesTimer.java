/*
 * After a wrong choice tap, waits the given milliseconds and then sets all four mark images of
 * ImageQuestionFragment to bg_null, clearing every cross and any right mark. The choice pictures
 * are left as they are. Ticks do nothing.
 */
package app.level3;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class ResetImagesTimer extends CountDownTimer {
    public final ImageQuestionFragment imageQuestionFragment;

    /**
     * The duration comes from the truncated time_count resource in
     * ImageQuestionFragment.startCountdown.
     */
    public ResetImagesTimer(ImageQuestionFragment imageQuestionOutputSlotFragment,
                     long timer) {
        super(timer, 1000);
        this.imageQuestionFragment = imageQuestionOutputSlotFragment;
    }

    @Override
    public final void onFinish() {
        this.imageQuestionFragment.choiceMark1.setImageResource(R.drawable.bg_null);
        this.imageQuestionFragment.choiceMark2.setImageResource(R.drawable.bg_null);
        this.imageQuestionFragment.choiceMark3.setImageResource(R.drawable.bg_null);
        this.imageQuestionFragment.choiceMark4.setImageResource(R.drawable.bg_null);
    }

    @Override
    public final void onTick(long l) {

    }
}
