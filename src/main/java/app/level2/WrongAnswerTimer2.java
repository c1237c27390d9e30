/*
 * After a wrong answer, waits the given time, then resets answerImage to bg_null and empties
 * answerInput so a fresh attempt can start. Ticks every second are ignored.
 */
package app.level2;

import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.ImageView;

import com.norvozo.brainteaser.R;

public final class WrongAnswerTimer2 extends CountDownTimer {
    public final QuestionFragment3 question;

    public WrongAnswerTimer2(QuestionFragment3 question, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.question = question;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        ImageView image = question.answerImage;
        image.setImageResource(R.drawable.bg_null);
        EditText input = question.answerInput;
        input.setText("");
    }

}
