/*
 * After the given delay, all three box images of a MathLevelFragment are reset to the empty
 * drawable in one step. The timer is used only for its finish callback, since the one-second ticks
 * do nothing.
 */
package app.level;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class ClearThreeImagesTimer extends CountDownTimer {

    public final MathLevelFragment owner;

    public ClearThreeImagesTimer(MathLevelFragment owner, long millis) {
        super(millis, 1000L);
        this.owner = owner;
    }



    @Override
    public final void onFinish() {

        final MathLevelFragment fragment = owner;
        fragment.boxFirstImage.setImageResource(R.drawable.bg_null);
        fragment.boxSecondImage.setImageResource(R.drawable.bg_null);
        fragment.boxThirdImage.setImageResource(R.drawable.bg_null);
    }

    @Override
    public final void onTick(long b) {

    }

}
