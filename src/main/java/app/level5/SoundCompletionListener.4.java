package app.level5;

import android.media.MediaPlayer;

/**
 * Frees a click-sound player after it finishes, so the native resources are not held.
 */
public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.reset();
        mp.release();
    }
}
