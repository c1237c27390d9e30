/*
 * Frees a finished click-sound MediaPlayer by resetting it and then releasing it.
 */
package app.level4;

import android.media.MediaPlayer;

//Completion listener
public final class FourTextSoundCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion(MediaPlayer player) {
        player.reset();
        player.release();
    }
}
