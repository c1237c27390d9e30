/*
 * Resets then releases the MediaPlayer whose playback just completed.
 */
package app.puzzle2;

import android.media.MediaPlayer;

public final class SpotPlayerReleaseListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.reset();mp.release();
    }
}
