/*
 * Resets and releases each MediaPlayer once its playback completes.
 */
package app.level7;

import android.media.MediaPlayer;

public final class SoundReleaser implements MediaPlayer.OnCompletionListener {

    public final void onCompletion(MediaPlayer mp) {
        mp.reset();
        mp.release();
    }
}
