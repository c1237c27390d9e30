/*
 * Resets and releases each finished click-sound player, so every one-shot player gives back its
 * resources.
 */
package app.level4;

import android.media.MediaPlayer;

public final class KeypadSoundCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.reset();
        mp.release();
    }
}
