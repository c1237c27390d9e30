/*
 * Frees a MediaPlayer once playback completes, so each one-shot sound gives up its resources.
 */
package app.puzzle2;

import android.media.MediaPlayer;

public final class ReleaseListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.reset();
        mediaPlayer.release();
    }
}
