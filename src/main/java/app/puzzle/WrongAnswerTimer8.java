/*
 * A one-shot delay whose only work is in onFinish; the 1000 ms ticks are ignored.
 */
package app.puzzle;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

/**
 * Shows the cross mark of LevelFragment3 (level 108) for a set time, then clears both the mark and
 * the typed answer.
 */
public final class WrongAnswerTimer8 extends CountDownTimer {
    public final LevelFragment3 game;

    public WrongAnswerTimer8(LevelFragment3 game, long time) {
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
