// Stand-in for the Google Mobile Ads AdLoadCallback / RewardedAdLoadCallback (minified s3.b_2):
// j() is onAdFailedToLoad, m() is onAdLoaded with the loaded ad. Both do nothing unless overridden.
package s3;

public class b_2 {

    public void j(i3.j_2 loadAdError) {
    }

    public void m(Object ad) {
    }
}
