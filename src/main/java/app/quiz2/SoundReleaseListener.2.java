package app.quiz2;

import android.media.MediaPlayer;

/**
 * Frees each one-shot click player once playback completes.
 */
public final class SoundReleaseListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.reset();
        mp.release();
    }
}
