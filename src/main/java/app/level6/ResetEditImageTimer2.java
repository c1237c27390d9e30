/*
 * Once its delay ends, puts bg_null on ImageSubmitFragment's editImage, hiding the cross mark that
 * a wrong answer showed.
 */
package app.level6;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

/**
 * Reset timer of level 64 (ImageSubmitFragment), written like ResetEditImageTimer: the count stays,
 * only the cross mark is cleared.
 */
public final class ResetEditImageTimer2 extends CountDownTimer {
    public final ImageSubmitFragment owner;

    @Override
    public final void onFinish() {
        this.owner.editImage.setImageResource(R.drawable.bg_null);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    public ResetEditImageTimer2(ImageSubmitFragment owner, long millisInFuture) {
        // Ticks every second, but onTick is empty, so only the total delay matters.
        super(millisInFuture, 1000);
        this.owner = owner;
    }
}
