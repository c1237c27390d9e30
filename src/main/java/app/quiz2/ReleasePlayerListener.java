package app.quiz2;

import android.media.MediaPlayer;

/**
 * Frees the player when playback ends; without this, each click would leave a native player alive.
 */
public final class ReleasePlayerListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer m) {
        m.reset();
        m.release();
    }
}
