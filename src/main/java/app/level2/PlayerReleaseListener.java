/*
 * Completion callback that resets and frees each click-sound MediaPlayer, so one player per tap
 * never outlives its sound.
 */
package app.level2;

import android.media.MediaPlayer;

public final class PlayerReleaseListener  implements MediaPlayer.OnCompletionListener {

        //Resource Released
        /*First reset the player, then release it*/
        @Override
        public void onCompletion(MediaPlayer lifecyle) {
                lifecyle.reset();
                lifecyle.release();
        }
}
