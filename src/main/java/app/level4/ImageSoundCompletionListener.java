/*
 * Resets and releases each click-sound MediaPlayer of ImageLevelFragment when its playback ends.
 */
package app.level4;

import android.media.MediaPlayer;

//Completion listener
public final class ImageSoundCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion(MediaPlayer player) {
        player.reset();
        player.release();
    }
}
