// Stand-in for the Firebase components OptionalProvider: a deferred value. Handlers given before the value
// arrives wait and run when set() hands it on; handlers given after run at once.
package components;

import inject.DeferredValue;
import inject.ValueProvider;

import java.util.ArrayList;
import java.util.List;

public final class OptionalDeferred<T> implements DeferredValue<T> {
    public final List<DeferredValue.Handler> waiting = new ArrayList<>();
    public ValueProvider<T> provider;

    public final void whenAvailable(DeferredValue.Handler handler) {
        ValueProvider<T> current;
        synchronized (this) {
            current = this.provider;
            if (current == null) {
                this.waiting.add(handler);
                return;
            }
        }
        handler.onAvailable(current);
    }

    /** Called once the value is loaded; the waiting handlers run outside the lock. */
    public final void set(ValueProvider<T> provider) {
        List<DeferredValue.Handler> handlers;
        synchronized (this) {
            this.provider = provider;
            handlers = new ArrayList<>(this.waiting);
            this.waiting.clear();
        }
        for (DeferredValue.Handler handler : handlers) {
            handler.onAvailable(provider);
        }
    }
}
