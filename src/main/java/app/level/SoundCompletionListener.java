/*
 * Frees each MediaPlayer when its playback ends, resetting it and then releasing it.
 */
package app.level;

import android.media.MediaPlayer;

public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.reset();
        mp.release();
    }
}
