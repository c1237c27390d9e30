package app.level2;

import android.media.MediaPlayer;

public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer sound) {
        sound.reset();
        sound.release();
    }
}
