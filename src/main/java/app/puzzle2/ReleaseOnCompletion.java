package app.puzzle2;

import android.media.MediaPlayer;

/**
 * Frees each one-shot sound player when playback ends.
 */
public final class ReleaseOnCompletion implements MediaPlayer.OnCompletionListener{
    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.reset();
        mp.release();
    }
}
