// Stand-in for the Google Mobile Ads RewardItem wrapper (minified app.ads.ep0); s is the wrapped IRewardItem.
package app.ads;

public final class ep0 {
    public final x60 s;

    public ep0(x60 s) {
        this.s = s;
    }
}
