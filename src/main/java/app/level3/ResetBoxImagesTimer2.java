/*
 * After a wrong pick's delay, puts the starting images back on BoxQuestionFragment2's three boxes,
 * clearing any cross marks. It does nothing on each tick.
 */
package app.level3;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class ResetBoxImagesTimer2 extends CountDownTimer {
    public final BoxQuestionFragment2 fragment;
    public ResetBoxImagesTimer2(BoxQuestionFragment2 context, long optional) {
        super(optional, 1000);
        fragment = context;
    }
    public void onFinish() {
        fragment.boxImage1.setImageResource(R.drawable.qs_29_s2);
        fragment.boxImage2.setImageResource(R.drawable.qs_29_s3);
        fragment.boxImage3.setImageResource(R.drawable.qs_29_s1);
    }
    public void onTick(long numbers) {
    }
}
