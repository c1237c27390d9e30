/*
 * Frees a MediaPlayer once its sound ends by resetting and then releasing it.
 */
package app.puzzle2;

import android.media.MediaPlayer;

public final class PlaybackReleaser implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.reset();
        mediaPlayer.release();
    }
}
