/*
 * Contract for objects that bind their values into a PrefChecker and expose a name.
 */
package data.assets;

public interface Bindable {
    void bindTo(PrefChecker prefChecker);

    String getName();
}
