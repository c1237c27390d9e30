/*
 * A countdown whose one-second ticks do nothing. When it expires, it sets the owner's image to
 * bg_null and empties EditTxt1.
 */
package app.quiz2;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class WrongAnswerTimer7 extends CountDownTimer {

    public final PuzzleFragment owner;

    public WrongAnswerTimer7(PuzzleFragment owner, long millis) {
        super(millis, 1000);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Do nothing
    }

    @Override
    public void onFinish() {
        owner.image.setImageResource(R.drawable.bg_null);
        owner.EditTxt1.setText("");
    }
}
