// Stand-in for androidx.fragment.app.FragmentTransaction (AndroidX fragment library). The behaviour sits in the
// minified root `a_2`; this is the type beginTransaction() hands out.
package androidx.fragment.app;

public class FragmentTransaction extends a_2 {

    public FragmentTransaction(a0_2 manager) {
        super(manager);
    }
}
