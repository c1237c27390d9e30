// Stand-in for the SDK's action interface that ConcurrentLookup implements: work that may fail with ActionException.
package app.ads;

public interface CheckedAction {
    void perform() throws ActionException;
}
