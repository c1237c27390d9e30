package app.level;

import android.media.MediaPlayer;

/**
 * Frees each one-shot player when it finishes so finished players do not pile up.
 */
public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer vibe){
        final MediaPlayer x = vibe;
        x.reset();
        x.release();

    }
}
