/*
 * Resets and then releases each MediaPlayer when its playback completes, freeing one-shot click
 * sound players.
 */
package app.puzzle2;

import android.media.MediaPlayer;

public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    public SoundCompletionListener() {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.reset();
        mp.release();
    }
}
