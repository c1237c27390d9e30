/*
 * Delay used after a wrong answer in LevelFragment2. Ticks are ignored, and when millisInFuture
 * runs out the owner's editImage is blanked to bg_null, removing the cross mark.
 */
package app.level6;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class ResetEditImageTimer extends CountDownTimer {
    public final LevelFragment2 owner;

    @Override
    public final void onFinish() {
        this.owner.editImage.setImageResource(R.drawable.bg_null);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    public ResetEditImageTimer(LevelFragment2 level61Fragment, long millisInFuture) {
        super(millisInFuture, 1000);
        this.owner = level61Fragment;
    }
}
