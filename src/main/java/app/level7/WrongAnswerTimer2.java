/*
 * One-shot countdown bound to a single QuestionFragment. The constructor value sets the whole
 * wait, the one-second ticks do nothing, and only onFinish reaches into the fragment's editImage
 * and answerField.
 */
package app.level7;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

/**
 * Reset timer of level 82 (QuestionFragment), written like WrongAnswerTimer: after the wait, clears
 * the cross mark and the typed answer so the player can try again.
 */
public final class WrongAnswerTimer2 extends CountDownTimer {
    public final QuestionFragment owner;

    public WrongAnswerTimer2(QuestionFragment owner, long a) {
        super(a, 1000);
        this.owner = owner;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        owner.editImage.setImageResource(R.drawable.bg_null);
        owner.answerField.setText("");
    }
}
