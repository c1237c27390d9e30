/*
 * Resets and releases each MediaPlayer it is attached to once playback completes.
 */
package app.puzzle2;

import android.media.MediaPlayer;

public final class SoundReleaseListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.reset();
        mp.release();
    }
}
