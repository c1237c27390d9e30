package app.level;

import android.media.MediaPlayer;

// Implementation for OnCompletionListener

public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override

    public void onCompletion(MediaPlayer mp) {

        // Reset before release leaves the player in a clean state before its resources are freed.
        // After this the player must not be used again.
        mp.reset();

        mp.release();

    }

}
