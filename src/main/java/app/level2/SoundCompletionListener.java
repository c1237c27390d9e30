/*
 * Frees each one-shot click player as soon as its playback ends, first resetting and then
 * releasing it.
 */
package app.level2;

import android.media.MediaPlayer;

public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.reset();
        mediaPlayer.release();
    }
}
