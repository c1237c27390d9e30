// Stand-in for the Google Mobile Ads RewardedAd (minified z3.a_2): b() is load, c() setFullScreenContentCallback,
// d() show. It also answers to the game's rewarded.RewardAdController. Like the SDK, it answers later on the main
// thread: a load delivers a ready ad, a show reports shown, the reward and dismissed; a second show of the same ad
// fails. Nothing is fetched or displayed.
package z3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.u_2;

import app.ads.ep0;
import app.ads.x60;

import rewarded.RewardAdController;

public class a_2 implements RewardAdController {
    /** What every watched ad pays, as set for the ad unit on the ads server. */
    public static final int REWARD_AMOUNT = 10;
    public static final String REWARD_TYPE = "coins";

    public u_2 callback;
    public boolean shown;

    /**
     * The context, ad unit and request are ignored, and loadCallback.j() is never called, whereas
     * the SDK can report a failed load.
     */
    public static void b(Context context, String adUnitId, i3.e_2 request, s3.b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.m(new a_2()));
    }

    public final void c(u_2 callback) {
        this.callback = callback;
    }

    /**
     * The activity is ignored; the SDK displays the ad in it.
     */
    public final void d(Activity activity, i3.m listener) {
        final boolean again = this.shown;
        this.shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            // The callback is read at delivery, so one set right after the show call is still told
            u_2 callback = this.callback;
            if (again) {
                if (callback != null) {
                    callback.k(new i3.a_2());
                }
                return;
            }
            if (callback != null) {
                callback.n();
            }
            listener.c(new ep0(new x60(REWARD_AMOUNT, REWARD_TYPE)));
            if (callback != null) {
                callback.g();
            }
        });
    }

    @Override
    public final void show(Activity activity, i3.m listener) {
        d(activity, listener);
    }
}
