/*
 * Clears a question fragment's hint when a countdown of j milliseconds ends, showing the bg_null
 * drawable and empty text.
 */
package app.level;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class ClearHintTimer extends CountDownTimer {
    public final QuestionFragment4 owner;

    public ClearHintTimer(QuestionFragment4 question2Fragment2, long j) {
        super(j, 1000);
        this.owner = question2Fragment2;
    }

    @Override
    public final void onFinish() {
        this.owner.hintImage.setImageResource(R.drawable.bg_null);
        this.owner.hintText.setText("");
    }

    @Override
    public final void onTick(long j) {
    }
}
