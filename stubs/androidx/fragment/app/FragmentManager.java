// Stand-in for androidx.fragment.app.FragmentManager (AndroidX fragment library). The behaviour sits in its
// minified name `a0_2`; this is the concrete type the stand-in makes, one per activity and one per fragment
// (its child manager). The game never makes one itself.
package androidx.fragment.app;

public class FragmentManager extends a0_2 {

    FragmentManager(FragmentActivity host, m parentFragment) {
        super(host, parentFragment);
    }
}
