/*
 * Releases each MediaPlayer it is attached to once playback completes, so per-tap players are
 * freed.
 */
package app.level3;

import android.media.MediaPlayer;

public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.reset();
        mediaPlayer.release();
    }
}
