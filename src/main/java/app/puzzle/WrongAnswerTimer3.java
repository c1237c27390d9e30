/*
 * A one-shot delay whose only work is in onFinish; the 1000 ms ticks are ignored.
 */
package app.puzzle;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

/**
 * Shows the cross mark of LevelFragment (level 102) for a set time, then clears both the mark and
 * the typed answer.
 */
public final class WrongAnswerTimer3 extends CountDownTimer {
    public final LevelFragment game;

    public WrongAnswerTimer3(LevelFragment game, long time) {
        super(time, 1000);
        this.game = game;
    }

    @Override
    public final void onFinish() {
        // There is no isAdded check: editImage gets bg_null and answerInput gets an empty string,
        // written straight through the held fragment.
        this.game.editImage.setImageResource(R.drawable.bg_null);
        this.game.answerInput.setText("");
    }

    @Override
    public final void onTick(long p1) {
    }

}
