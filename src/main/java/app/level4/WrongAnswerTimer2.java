/*
 * After a wrong keypad answer, waits the given milliseconds, then blanks the mark image and
 * empties answerInput on the KeypadQuestionFragment so the player can type again.
 */
package app.level4;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class WrongAnswerTimer2 extends CountDownTimer {
    public final KeypadQuestionFragment fragment;
    public WrongAnswerTimer2(KeypadQuestionFragment fragment, long millisInFuture) {
        super(millisInFuture, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        fragment.editImage.setImageResource(R.drawable.bg_null);
        fragment.answerInput.setText("");
    }
}
