/*
 * After the wrong-answer delay, clears the cross mark and empties the typed answer so the player
 * can try again. onTick is ignored, and only onFinish acts.
 */
package app.level2;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class WrongAnswerTimer4  extends CountDownTimer {
    public final QuestionFragment5 fragment;

    public WrongAnswerTimer4(QuestionFragment5 fragment, long time_count) {

        super(time_count, 1000L);
        this.fragment=fragment;

    }

    @Override
    public void onTick(long mill) {
    }
    @Override
    public  void onFinish() {

        fragment.resultImage.setImageResource(R.drawable.bg_null);/* mark will be replaced by blank */
        fragment.answerInput.setText("");/* set blank on edit text */

    }
}
