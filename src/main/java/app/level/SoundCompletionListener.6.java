package app.level;

import android.media.MediaPlayer;

/**
 * Frees each one-shot player once its sound ends, so the players made per tap don't pile up.
 */
public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer player) {
        player.reset();
        player.release();
    }
}
