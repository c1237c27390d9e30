package app.puzzle;

import android.media.MediaPlayer;

/**
 * Frees each one-shot click player when playback ends.
 */
public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    // Releases the player once the click sound has finished
    @Override
    public final void onCompletion(MediaPlayer mpA) {
        // Reset before release returns the player to its idle state first.
        mpA.reset();
        mpA.release();
    }
}
