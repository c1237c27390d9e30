package app.level;

import android.media.MediaPlayer;

// Helper listener that releases the MediaPlayer instance after the click sound
// finishes playing.
public final class ResetOnCompletionListener implements MediaPlayer.OnCompletionListener {
    /**
     * Reset before release so the player leaves its started state first.
     */
    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.reset();
        mp.release();
    }
}
