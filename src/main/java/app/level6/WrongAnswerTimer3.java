package app.level6;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

/**
 * CountDownTimer used after a wrong answer. Clears feedback image
 * and text input.
 */
public final class WrongAnswerTimer3 extends CountDownTimer {

    /**
     * Fragment whose feedback image and answer field are cleared.
     */
    public final LevelFragment3 fragment;

    public WrongAnswerTimer3(LevelFragment3 fragment, long millis) {
        // Delay is the parsed time_count value in milliseconds; ticks are ignored.
        super(millis, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Clears the cross mark and the wrong answer together.
        fragment.feedbackImage.setImageResource(R.drawable.bg_null);
        fragment.answerInput.setText("");
    }
}
