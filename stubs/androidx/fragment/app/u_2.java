// Stand-in for the Google Mobile Ads FullScreenContentCallback (minified u_2; the de-obfuscator put it in
// androidx.fragment.app). g() is onAdDismissedFullScreenContent, k() onAdFailedToShowFullScreenContent,
// n() onAdShowedFullScreenContent, f() onAdClicked, l() onAdImpression. All do nothing unless overridden.
package androidx.fragment.app;

public class u_2 {

    public void f() {
    }

    public void g() {
    }

    public void k(i3.a_2 adError) {
    }

    public void l() {
    }

    public void n() {
    }
}
