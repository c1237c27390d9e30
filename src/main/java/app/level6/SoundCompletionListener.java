/*
 * Frees each finished click-sound MediaPlayer by resetting and then releasing it.
 */
package app.level6;

import android.media.MediaPlayer;

public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer player) {
        player.reset();
        player.release();
    }
}
