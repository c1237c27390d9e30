// Stand-in for androidx.fragment.app.BackStackRecord (AndroidX fragment library), made public because the game
// builds records itself with new BackStackRecord(manager). The behaviour sits in the minified root `a_2`.
package androidx.fragment.app;

public class BackStackRecord extends FragmentTransaction {

    public BackStackRecord(a0_2 manager) {
        super(manager);
    }
}
