package app.quiz2;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class WrongAnswerTimer5 extends CountDownTimer {
    public final QuizFragment fragment;

    public WrongAnswerTimer5(QuizFragment q, long count) {
        // A 1000 ms tick interval with an empty onTick, so only onFinish matters.
        super(count, 1000);
        this.fragment = q;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        // Clears the wrong mark and the typed answer, ready for a new try.
        fragment.markCheck.setImageResource(R.drawable.bg_null);
        fragment.answerInput.setText("");
    }
}
