/*
 * When its countdown ends, it clears the KeyboardQuestionFragment's answer image and empties its
 * text field, leaving the input area ready for another entry. Its ticks are ignored.
 */
package app.level5;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class WrongAnswerTimer3 extends CountDownTimer {

    public final KeyboardQuestionFragment fragment;

    public WrongAnswerTimer3(KeyboardQuestionFragment f, long delay) {
        super(delay, 1000);
        this.fragment = f;

    }

    @Override
    public final void onFinish() {
        // bg_null replaces whatever mark the answer image showed.
        fragment.edit_image.setImageResource(R.drawable.bg_null);
        fragment.edit_text.setText("");

    }

    @Override
    public final void onTick(long millisUntilFinished) {

    }
}
