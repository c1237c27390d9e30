// Stand-in for the Firebase components OptionalProvider: a deferred value. Handlers given before the value
// arrives wait; handlers given after run at once. Nothing here loads the native crash value, so they wait.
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
}
