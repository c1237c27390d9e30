/*
 * A one-shot countdown that waits for the delay the fragment passes in, then sets the fragment's
 * public feedbackImage to bg_null and empties its answerInput; both fields must already be bound
 * when it finishes, and its one-second ticks do nothing.
 */
package app.level6;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

/**
 * Reset timer of level 63 (LevelFragment), written like WrongAnswerTimer3: clears the cross mark
 * and the typed answer.
 */
public final class WrongAnswerTimer extends CountDownTimer {

    public final LevelFragment fragment;

    public WrongAnswerTimer(LevelFragment fragment, long millis) {
        // Delay is the parsed time_count value in milliseconds; ticks are ignored.
        super(millis, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        fragment.feedbackImage.setImageResource(R.drawable.bg_null);
        fragment.answerInput.setText("");
    }
}
