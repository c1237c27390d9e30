/*
 * Frees each click-sound MediaPlayer once it finishes playing, by resetting and then releasing it.
 */
package app.level6;

import android.media.MediaPlayer;

public final class PlayerReleaseListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.reset();
        mediaPlayer.release();
    }
}
