// Stand-in for the Google Mobile Ads LoadAdError (minified i3.j_2), an AdError met while loading.
package i3;

public class j_2 extends a_2 {
}
