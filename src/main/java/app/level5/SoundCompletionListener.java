/*
 * Frees each finished click-sound player by resetting and then releasing it.
 */
package app.level5;

import android.media.MediaPlayer;

public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer player) {
        player.reset();
        player.release();
    }
}
