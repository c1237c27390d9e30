/*
 * After the given delay, clears a wrong answer on a LevelFragment by setting answerImage to the
 * bg_null drawable and emptying answerInput; ticks do nothing.
 */
package app.level5;

import android.os.CountDownTimer;
import android.widget.ImageView;

import com.norvozo.brainteaser.R;

public final class WrongAnswerCountdown extends CountDownTimer {
    public final LevelFragment levelFragment;

    @Override
    public final void onFinish() {
        // No isAdded check is made here before the views are touched.
        LevelFragment levelFragment = this.levelFragment;
        ImageView editImage = levelFragment.answerImage;
        int drawable = R.drawable.bg_null;
        editImage.setImageResource(drawable);
        String empty = "";
        levelFragment.answerInput.setText(empty);
    }

    public WrongAnswerCountdown(LevelFragment fragment, long millis) {
        super(millis, 1000L);
        this.levelFragment = fragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
