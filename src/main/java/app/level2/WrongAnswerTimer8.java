/*
 * After the delay read from R.string.time_count, clears the cross mark and the typed entry. It
 * keeps no state beyond its fragment.
 */
package app.level2;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class WrongAnswerTimer8 extends CountDownTimer {
    public final QuestionFragment8 fragment;

    public WrongAnswerTimer8(QuestionFragment8 fragment, long duration) {
        super(duration, 1000);
        this.fragment = fragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        fragment.edit_image.setImageResource(R.drawable.bg_null);
        fragment.l2_edit.setText("");
    }
}
