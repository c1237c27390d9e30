package app.level6;

import android.media.MediaPlayer;

/**
 * Frees each one-shot click-sound player when playback ends.
 */
public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Resets, then releases, so the native player is not leaked.
        mp.reset();
        mp.release();
    }
}
