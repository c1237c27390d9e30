/*
 * One-shot countdown bound to one SpotDifferenceFragment. The constructor value sets the full
 * wait, the one-second ticks are empty, and only onFinish touches the fragment, through editImage.
 */
package app.level7;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

/**
 * Reset timer of level 84 (SpotDifferenceFragment), written like BgResetTimer: after the wait,
 * clears the cross mark; the count stays.
 */
public final class WrongAnswerTimer3 extends CountDownTimer {
    public final SpotDifferenceFragment owner;

    public WrongAnswerTimer3(SpotDifferenceFragment owner, long a) {
        super(a, 1000);
        this.owner = owner;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        owner.editImage.setImageResource(R.drawable.bg_null);
    }
}
