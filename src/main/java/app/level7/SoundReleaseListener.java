/*
 * Discards each finished click-sound MediaPlayer by resetting and then releasing it.
 */
package app.level7;

import android.media.MediaPlayer;

public final class SoundReleaseListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.reset();
        mp.release();
    }
}
