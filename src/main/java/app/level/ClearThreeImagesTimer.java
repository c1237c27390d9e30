package app.level;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

/**
 * Blanks all three box images together when the delay ends; the 1000 ms tick interval does
 * nothing.
 */
public final class ClearThreeImagesTimer extends CountDownTimer {

    public final LevelFragmentB2 owner;

    public ClearThreeImagesTimer(LevelFragmentB2 owner, long millis) {
        super(millis, 1000L);
        this.owner = owner;
    }



    @Override
    public final void onFinish() {

        final LevelFragmentB2 fragment = owner;
        fragment.boxFirstImage.setImageResource(R.drawable.bg_null);
        fragment.boxSecondImage.setImageResource(R.drawable.bg_null);
        fragment.boxThirdImage.setImageResource(R.drawable.bg_null);
    }

    @Override
    public final void onTick(long b) {

    }

}
