/*
 * After a wrong answer, waits the given delay, then replaces the cross mark on editImage with
 * bg_null; onTick is empty, so only the total delay matters.
 */
package app.level7;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class WrongAnswerTimer6 extends CountDownTimer {
    public final LevelFragment3 fragment;

    public WrongAnswerTimer6(LevelFragment3 fragment, long millisInFuture) {
        super(millisInFuture, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        fragment.editImage.setImageResource(R.drawable.bg_null);
    }
}
