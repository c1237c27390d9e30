// Stand-in for the ads SDK object that holds a weak reference, read by WeakRefSupplier.
package app.ads;

import java.lang.ref.WeakReference;

public final class WeakRefHolder {
    public WeakReference<?> reference;
}
