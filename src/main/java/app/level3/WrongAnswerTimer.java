/*
 * After a wrong answer, waits out the given delay with silent one-second ticks, then clears the
 * mark image to bg_null and empties the fragment's answer field.
 */
package app.level3;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class WrongAnswerTimer extends CountDownTimer {

    public final LevelFragment2 fragment;

    public WrongAnswerTimer(LevelFragment2 fragment, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        fragment.editImage.setImageResource(R.drawable.bg_null);
        fragment.answerEdit.setText("");
    }
}
