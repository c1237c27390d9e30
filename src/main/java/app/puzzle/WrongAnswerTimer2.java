/*
 * After the given delay, clears the cross mark and empties the answer so the player can try again;
 * ticks are ignored.
 */
package app.puzzle;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class WrongAnswerTimer2 extends CountDownTimer {
    LevelFragment2 m_game;

    public WrongAnswerTimer2(LevelFragment2 game, long time) {
        super(time, 1000);
        m_game = game;
    }

    public final void onFinish() {
        m_game.editImage.setImageResource(R.drawable.bg_null);
        m_game.answerInput.setText("");

    }

    public final void onTick(long p1) {
    }

}
