/*
 * After a delay, undoes a wrong answer on QuestionFragment2 by showing bg_null in edit_image and
 * emptying l2_edit1, so the player can answer again.
 */
package app.quiz2;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

/**
 * Clears the cross mark and the typed answer once the delay passes; ticks are ignored.
 */
public final class WrongAnswerTimer4 extends CountDownTimer {
    public final QuestionFragment2 question;

    public WrongAnswerTimer4(QuestionFragment2 question, long timeMillis) {
        // The tick interval is 1000 ms, but only onFinish does any work.
        super(timeMillis,1000);
        this.question = question;
    }


    @Override
    public final void onTick(long millisUntilFinished) {
    }


    @Override
    public final void onFinish() {
        // GameDriver.crossUntilReset expects the cross to still show 100 ms before this runs and
        // bg_null right after it.
        this.question.edit_image.setImageResource(R.drawable.bg_null);
        this.question.l2_edit1.setText("");
    }

}
