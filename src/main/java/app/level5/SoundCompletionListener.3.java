package app.level5;

import android.media.MediaPlayer;

/**
 * Frees each one-shot click player once it has played, so players don't pile up.
 */
public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.reset();
        mp.release();
    }
}
