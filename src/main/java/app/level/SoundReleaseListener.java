/*
 * Frees a MediaPlayer once playback completes, resetting it and then releasing it, so each
 * one-shot sound cleans up after itself.
 */
package app.level;

import android.media.MediaPlayer;

public final class SoundReleaseListener implements MediaPlayer.OnCompletionListener {
    public SoundReleaseListener() {
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.reset();
        mediaPlayer.release();
    }
}
