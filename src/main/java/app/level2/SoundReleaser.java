/*
 * Frees each finished click-sound MediaPlayer by resetting and releasing it.
 */
package app.level2;

import android.media.MediaPlayer;

public final class SoundReleaser implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.reset();
        mp.release();
    }
}
