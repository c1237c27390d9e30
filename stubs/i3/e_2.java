// Stand-in for the Google Mobile Ads AdRequest (minified i3.e_2) with its nested Builder (i3.e_2.a_2).
// The game builds a plain request with no targeting, so neither holds anything.
package i3;

public final class e_2 {

    public e_2(a_2 builder) {
    }

    public static final class a_2 {
    }
}
