package app.level7;

import android.media.MediaPlayer;

/**
 * Frees each click-sound player once it finishes playing, since every click creates a new
 * MediaPlayer.
 */
public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer mp) {
        // reset() comes before release(), and the player must not be used after this.
        mp.reset();
        mp.release();
    }
}
