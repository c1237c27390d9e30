// Stand-in for androidx.fragment.app.Fragment (AndroidX fragment library). The behaviour sits in its minified
// name `m`; this subclass is the type most of the game's fragments extend and that getFragments() lists.
package androidx.fragment.app;

public class Fragment extends m {

    public Fragment() {
    }
}
