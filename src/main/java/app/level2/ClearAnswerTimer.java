/*
 * A single-shot countdown whose ticks do nothing. When it finishes, it blanks the owner's
 * editImage mark and empties answerInput, which resets the answer area.
 */
package app.level2;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public class ClearAnswerTimer extends CountDownTimer {
    private final QuestionFragment owner;

    public ClearAnswerTimer(final QuestionFragment owner, final long timeCount) {
        super(timeCount, 1000);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        this.owner.editImage.setImageResource(R.drawable.bg_null);
        this.owner.answerInput.setText("");
    }

    @Override
    public void onTick(final long millisUntilFinished) {
    }
}
