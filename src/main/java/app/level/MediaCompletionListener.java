package app.level;

import android.media.MediaPlayer;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Reset and release free the native player after each one-shot click sound, because a new
        // player is created for every sound.
        mediaPlayer.reset();
        mediaPlayer.release();
    }
}
