/*
 * After the given delay, a Level2Fragment's feedback image is reset to the empty drawable and its
 * answer field is cleared, so a shown mark and the typed answer vanish together. Ticks are
 * ignored.
 */
package app.level;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

    public final class ClearTextTimer extends CountDownTimer {

        public final Level2Fragment owner;

        public ClearTextTimer(Level2Fragment owner, long value) {
            super(value, 1000);
            this.owner = owner;
        }

        @Override
        public final void onTick(long c) {

        }


        @Override
        public final void onFinish() {
           final Level2Fragment fragment = owner;
           fragment.feedbackImage.setImageResource(R.drawable.bg_null);
           fragment.answerEdit.setText("");
        }
    }
