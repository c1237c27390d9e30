/*
 * Frees each click-sound MediaPlayer once playback completes by resetting and then releasing it.
 */
package app.puzzle;

import android.media.MediaPlayer;

public final class SoundStopListener implements MediaPlayer.OnCompletionListener {
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
         mediaPlayer.reset();
         mediaPlayer.release();
    	
    }}
