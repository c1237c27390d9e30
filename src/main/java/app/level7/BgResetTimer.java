/*
 * Counts down for the given duration and, when it ends, clears the owner's editImage by setting
 * the bg_null drawable; ticks do nothing.
 */
package app.level7;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class BgResetTimer extends CountDownTimer{
    public final LevelFragment owner;

    public BgResetTimer(LevelFragment owner, long a){
        super(a, 1000);
        this.owner=owner;
    }
    @Override
    public final void onTick(long millisUntilFinished) {

    }

    @Override
    public final void onFinish() {
        owner.editImage.setImageResource(R.drawable.bg_null);
    }
}
