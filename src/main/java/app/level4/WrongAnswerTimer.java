/*
 * After a wrong answer, waits out the time_count delay, then sets MathFragment's edit image to
 * bg_null and empties the typed answer so the player can try again.
 */
package app.level4;

import android.os.CountDownTimer;

public final class WrongAnswerTimer extends CountDownTimer {
    public final MathFragment mathFragment;

    @Override
    public final void onFinish() {
        this.mathFragment.editImage.setImageResource(com.norvozo.brainteaser.R.drawable.bg_null);
        this.mathFragment.answerInput.setText("");
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    public WrongAnswerTimer(MathFragment mathFragment, long millisInFuture) {
        super(millisInFuture, 1000);
        this.mathFragment = mathFragment;
    }
}
