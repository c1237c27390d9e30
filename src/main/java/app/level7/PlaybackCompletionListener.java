/*
 * Frees each click-sound MediaPlayer once playback ends by resetting and then releasing it.
 */
package app.level7;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.reset();
        mp.release();
    }
}
