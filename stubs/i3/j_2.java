// Stand-in for the Google Mobile Ads LoadAdError (minified i3.j_2), an AdError met while loading.
package i3;

public class j_2 extends a_2 {

    public j_2(int code, String message) {
        super(code, message);
    }
}
