// Stand-in for the Google Mobile Ads InterstitialAd (real member names, as the game calls them). Like the SDK it
// answers later on the main thread: a load delivers a ready ad to the callback's m(); a show reports shown and
// then dismissed; a second show of the same ad fails. Nothing is fetched or displayed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.u_2;

public class InterstitialAd {
    public u_2 callback;
    public boolean shown;

    public static void load(Context context, String adUnitId, i3.e_2 request, s3.b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.m(new InterstitialAd()));
    }

    public final void setFullScreenContentCallback(u_2 callback) {
        this.callback = callback;
    }

    public final void show(Activity activity) {
        final boolean again = this.shown;
        this.shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            // The callback is read at delivery: NextLevelFragment sets it on the line after show()
            u_2 callback = this.callback;
            if (callback == null) {
                return;
            }
            if (again) {
                callback.k(new i3.a_2());
            } else {
                callback.n();
                callback.g();
            }
        });
    }
}
