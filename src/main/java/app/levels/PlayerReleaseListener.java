package app.levels;

import android.media.MediaPlayer;

public final class PlayerReleaseListener implements MediaPlayer.OnCompletionListener {


    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Zurücksetzen des MediaPlayer-Objekts
        mediaPlayer.reset();
        // Freigabe aller Ressourcen, die vom MediaPlayer genutzt werden
        mediaPlayer.release();

    }
}
