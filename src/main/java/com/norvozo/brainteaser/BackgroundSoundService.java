/*
 * Loops one sound resource in the background and plays or halts it on PLAY and STOP intent actions
 * sent by the game screen. onCreate builds the player before any start command arrives, and
 * onDestroy releases it.
 */
package com.norvozo.brainteaser;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

public class BackgroundSoundService extends Service  {
    public MediaPlayer player;

    @Override
    public IBinder onBind (Intent arg0)
    {
        return null;
    }

    @Override
    public int onStartCommand (Intent intent, int flags, int startId)
    {

        // A PLAY intent while music is already playing leaves the player running.
        if (intent != null && "PLAY".equals (intent.getAction ()))
            if(!player.isPlaying ()){
            player.start ();}
        if (intent != null && "STOP".equals (intent.getAction ())){
            stopService (intent);
            player.stop ();}
        // Returns the sticky start mode.
        return START_STICKY;
    }

    @Override
    public void onCreate ()
    {
        super.onCreate ();
        player = MediaPlayer.create (this, R.raw.sound2);
        player.setLooping (true); // Set looping
        player.setVolume (100, 100);
    }

    @Override
    public void onDestroy ()
    {
        super.onDestroy ();
        player.stop ();
        player.release ();
        player = null;
    }

    @Override
    public void onLowMemory() { }
}
