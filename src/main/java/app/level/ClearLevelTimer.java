/*
 * Once the given duration passes, the owning fragment's feedback image is set to the empty
 * drawable and its text field is cleared. The one-second ticks do nothing.
 */
package app.level;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class ClearLevelTimer extends CountDownTimer {

    public final ImageQuestionFragment3 owner;

    public ClearLevelTimer(ImageQuestionFragment3 owner, long durationMillis) {
        super(durationMillis, 1000);
        this.owner = owner;
    }
    @Override
    public final void onFinish() {
        final ImageQuestionFragment3 host = owner;
        host.editImage.setImageResource(R.drawable.bg_null);

        host.edit1.setText("");
    }

    @Override
    public final void onTick(long c) {}
}
