/*
 * Frees each click-sound MediaPlayer once its playback completes, since a new player is created
 * per tap.
 */
package app.level2;

import android.media.MediaPlayer;

/**
 * 再生完了後にMediaPlayerをリセットして解放する
 */
public class SoundReleaseListener implements MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.reset();
        mp.release();
    }
}
