/*
 * Frees a media player's resources as soon as its playback completes.
 */
package app.puzzle2;

import android.media.MediaPlayer;

public class MediaReleaseListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.reset();
        // After release, the player object cannot be used again.
        mp.release();
    }
}
