/*
 * Frees a MediaPlayer when its playback completes, resetting it before releasing it.
 */
package app.quiz2;

import android.media.MediaPlayer;

public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.reset();
        mp.release();
    }
}
