package app.level3;

import android.media.MediaPlayer;

/**
 * Frees each click player as soon as it finishes playing.
 */
public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer player) {
        player.reset();
        player.release();
    }
}
