/*
 * Resets and releases each MediaPlayer it is attached to once playback completes.
 */
package app.puzzle2;

import android.media.MediaPlayer;

public final class PlayerReleaseListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.reset();mp.release();
    }
}
