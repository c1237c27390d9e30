package app.level5;

import android.media.MediaPlayer;

/**
 * Frees each click-sound MediaPlayer once playback ends, so the players do not pile up.
 */
public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.reset();
        // After release() the player must not be used again.
        mediaPlayer.release();
    }

    public SoundCompletionListener() {
    }
}
