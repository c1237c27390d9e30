package app.level2;

import android.media.MediaPlayer;

/**
 * Frees each click-sound player once it ends so players do not pile up.
 */
public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener{
	@Override
    public void onCompletion(MediaPlayer mp) {
		mp.reset();
		mp.release();
}
}
