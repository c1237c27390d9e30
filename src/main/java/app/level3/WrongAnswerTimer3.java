/*
 * After the given delay, clears the keypad question's result image and empties its answer field.
 * It does nothing on each one-second tick.
 */
package app.level3;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class WrongAnswerTimer3 extends CountDownTimer {
    public final KeypadQuestionFragment fragment;
    public WrongAnswerTimer3(KeypadQuestionFragment level118Fragment, long longValue) {
        super(longValue, 1000);
        fragment = level118Fragment;
    }
    public void onFinish() {
        fragment.resultImage.setImageResource(R.drawable.bg_null);
        fragment.answerEdit.setText("");
    }
    public void onTick(long numbers) {
    }
}
