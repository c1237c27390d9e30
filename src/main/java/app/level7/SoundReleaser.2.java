package app.level7;

import android.media.MediaPlayer;

/**
 * Frees a one-shot click player as soon as it finishes playing.
 */
public final class SoundReleaser implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Reset before release so the player leaves its playback state first.
        mediaPlayer.reset();
        mediaPlayer.release();
    }
}
