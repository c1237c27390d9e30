/*
 * Clears the manager's interstitialAd whenever either callback runs, so one ad object is never
 * shown twice. g also calls loadAd for a replacement, while k, which receives an error, does not
 * start a new load.
 */
package interstitial;

import androidx.fragment.app.u_2;

/**
 * Resets the manager's interstitial once it has been shown, like InterstitialCallback does for the
 * rewarded ad.
 */
public final class InterstitialAdCallback extends u_2 {
    public final InterstitialAdManager manager;

    public InterstitialAdCallback(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void g() {
        // Drop the finished ad and load the next one
        this.manager.interstitialAd = null;
        this.manager.loadAd();
    }

    @Override
    public final void k(i3.a_2 adError) {
        // An ad that failed to show is not shown again
        this.manager.interstitialAd = null;
    }
}
