/*
 * Resets and then releases each click-sound player once it finishes, so every tap's player is
 * freed.
 */
package app.level3;

import android.media.MediaPlayer;

public final class SoundCompleteListener implements MediaPlayer.OnCompletionListener {

    @Override
    public final void onCompletion(MediaPlayer playerFinished) {
        playerFinished.reset();
        playerFinished.release();
    }
}
