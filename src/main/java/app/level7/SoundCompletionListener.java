/*
 * Resets and releases each MediaPlayer when its playback completes, so every player that
 * playKeySound creates gets freed.
 */
package app.level7;

import android.media.MediaPlayer;

public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.reset();
        mp.release();
    }
}
