package app.level;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

// Clears a wrong answer after a short delay, resetting the answer box and
// the cross-mark image.
public final class WrongAnswerTimer extends CountDownTimer {
    public final NumberPuzzleFragment fragment;

    /**
     * Ticks every second but only acts on finish.
     */
    public WrongAnswerTimer(NumberPuzzleFragment fragment, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.fragment = fragment;
    }

    @Override
    public final void onFinish() {
        // Remove the cross-mark and clear the answer box so the player can try again.
        this.fragment.markImage.setImageResource(R.drawable.bg_null);
        this.fragment.answerInput1.setText("");
    }

    @Override
    public final void onTick(long millisUntilFinished) {}
}
