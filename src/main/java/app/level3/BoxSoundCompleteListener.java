/*
 * Frees each click-sound player when playback ends, resetting it and then releasing it.
 */
package app.level3;

import android.media.MediaPlayer;

public final class BoxSoundCompleteListener implements MediaPlayer.OnCompletionListener {

    @Override
    public final void onCompletion(MediaPlayer playerFinished) {
        playerFinished.reset();
        playerFinished.release();
    }
}
