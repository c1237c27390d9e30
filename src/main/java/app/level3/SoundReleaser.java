/*
 * Frees a finished MediaPlayer by resetting it, then releasing it.
 */
package app.level3;

import android.media.MediaPlayer;

public final class SoundReleaser implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer m) {
        m.reset();
        m.release();
    }
}
