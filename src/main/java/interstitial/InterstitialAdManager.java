/*
 * Holds one interstitial ad for the app through a static instance. loadAd starts an asynchronous
 * load, and the result arrives later in the anonymous callback, which stores either the ad or
 * null. interstitialAd is therefore null until a load succeeds and again after a failure, so
 * readers must check it before showing.
 */
package interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Shared holder of the interstitial ad. Splash starts it; NextLevelFragment decides when to show the
 * ad and counts the clicks and the time since the last showing here.
 */
public final class InterstitialAdManager {
    // The game's own unit id is not in the sources; a plain name stands in for it, like rewarded_Ad.
    public static final String AD_UNIT_ID = "interstitial-ad-unit";

    /**
     * Being static, the instance outlives a single activity; GameDriver.start sets it to null so
     * each run starts without it.
     */
    public static InterstitialAdManager instance;

    public Context context;
    public Activity activity;
    public Object listener;
    public int clickCount;
    public long lastShownTime;
    public InterstitialAd interstitialAd;

    public final void init() {
        loadAd();
    }

    public final void loadAd() {
        // NextLevelFragment may create the manager itself and then only sets the activity
        Context loadContext = this.activity != null ? this.activity : this.context;
        // Each call starts a new load, and the ad held now stays until this callback overwrites
        // it.
        InterstitialAd.load(loadContext, AD_UNIT_ID, new i3.e_2(new i3.e_2.a_2()), new s3.b_2() {
            @Override
            public void j(i3.j_2 loadAdError) {
                InterstitialAdManager.this.interstitialAd = null;
            }

            @Override
            public void m(Object ad) {
                InterstitialAdManager.this.interstitialAd = (InterstitialAd) ad;
            }
        });
    }
}
