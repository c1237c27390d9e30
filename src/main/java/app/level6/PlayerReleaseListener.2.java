package app.level6;

import android.media.MediaPlayer;

public final class PlayerReleaseListener implements MediaPlayer.OnCompletionListener {

    @Override
    public final void onCompletion(MediaPlayer player) {
        // Reset then release frees the player once playback ends, since each click creates its own
        // instance.
        player.reset();
        player.release();
    }
}
