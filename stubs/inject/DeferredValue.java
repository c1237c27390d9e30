// Stand-in for the Firebase components Deferred: a value that may arrive later, and the handler told when it does.
package inject;

public interface DeferredValue<T> {

    interface Handler {
        void onAvailable(ValueProvider provider);
    }
}
