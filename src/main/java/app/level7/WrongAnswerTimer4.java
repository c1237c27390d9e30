/*
 * Countdown started after a wrong check in QuestionFragment2. When it ends, it replaces the cross
 * with bg_null and empties answerInput so the player can try again.
 */
package app.level7;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class WrongAnswerTimer4 extends CountDownTimer {

    public final QuestionFragment2 owner;

    public WrongAnswerTimer4(QuestionFragment2 owner, long totalMillis) {
        super(totalMillis, 1000);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.answerImage.setImageResource(R.drawable.bg_null);
        owner.answerInput.setText("");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // intentionally empty
    }
}
