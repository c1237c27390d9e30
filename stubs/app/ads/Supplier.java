// Stand-in for the ads SDK's value supplier interface that WeakRefSupplier implements.
package app.ads;

public interface Supplier {
    Object get();
}
