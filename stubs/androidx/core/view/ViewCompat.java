// Stand-in for androidx.core.view.ViewCompat (AndroidX core): only the constant the game reads.
package androidx.core.view;

public final class ViewCompat {

    /** Same value as View.MEASURED_STATE_MASK; the game uses it as a colour (opaque black). */
    public static final int MEASURED_STATE_MASK = 0xff000000;

    private ViewCompat() {
    }
}
