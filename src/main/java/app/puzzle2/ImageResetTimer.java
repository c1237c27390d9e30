/*
 * Counts down once for the given duration, ticking each second but doing nothing on ticks; when it
 * finishes it sets the fragment's three answer images back to bg_null.
 */
package app.puzzle2;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class ImageResetTimer extends CountDownTimer {
    @Override
    public final void onTick(long l)
    {

    }
    public final PuzzleFragment2 fragment;
    public ImageResetTimer(PuzzleFragment2 fragment, long millis)
    {
        super(millis, 1000L);
        this.fragment = fragment;
    }
    @Override
    public final void onFinish()
    {
        this.fragment.il1.setImageResource(R.drawable.bg_null);
        this.fragment.il2.setImageResource(R.drawable.bg_null);
        this.fragment.il3.setImageResource(R.drawable.bg_null);
    }

}
