/*
 * Resets and releases each MediaPlayer once playback completes, freeing its resources.
 */
package app.level6;

import android.media.MediaPlayer;

public final class ReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.reset();
        mp.release();
    }
}
