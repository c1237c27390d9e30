/*
 * Each get returns the owner's current WeakReference itself, not its referent, after passing it
 * through CoinFormatter.ensureNotNull.
 */
package app.ads;

import java.lang.ref.WeakReference;

import common.CoinFormatter;

/** Java access to a WeakReference. */
public final class WeakRefSupplier implements Supplier {
  public final WeakRefHolder owner;

  @Override
  public Object get() {
    WeakReference ref = (WeakReference) owner.reference;
    CoinFormatter.ensureNotNull(ref);
    return ref;
  }

  public WeakRefSupplier(WeakRefHolder owner) {
    this.owner = owner;
  }
}
