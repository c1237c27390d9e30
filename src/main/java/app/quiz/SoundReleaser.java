/*
 * Resets and then releases a MediaPlayer once its playback completes, freeing the player.
 */
package app.quiz;

import android.media.MediaPlayer;

public final class SoundReleaser implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.reset();
        mediaPlayer.release();
    }
}
