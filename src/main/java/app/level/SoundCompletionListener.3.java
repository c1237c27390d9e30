package app.level;

import android.media.MediaPlayer;

public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Releasing the player after playback frees each click sound's native resources.
        mp.reset();
        mp.release();
    }
}
