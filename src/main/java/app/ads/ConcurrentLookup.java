/*
 * Serves two unrelated jobs through four Object-typed fields, depending on which constructor built
 * it. The map/parser/registry/type form backs hasEntries and lookupList. The dispatcher form backs
 * perform, which hands key, data and context to the dispatcher's handler. Calling a method meant
 * for the other form fails with a ClassCastException.
 */
package app.ads;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentMap;

// The fields hold either a lookup table or a deferred dispatch, depending on the constructor used.
public final class ConcurrentLookup implements CheckedAction {

    public final Object parser;
    public final Object cache;
    public final Object entries;
    public final Object type;

    public ConcurrentLookup(final ConcurrentMap cache, final EntryParser parser, final EntryRegistry entries, final Class type) {
        this.parser = parser;
        this.cache = cache;
        this.entries = entries;
        this.type = type;
    }

    /**
     * Slots are reused across roles: parser holds the key, cache holds the dispatcher, entries
     * holds the context, and type holds the data.
     */
    public ConcurrentLookup(final Dispatcher dispatcher, final EventKey key, final EventData data, final EventContext context) {
        this.parser = key;
        this.cache = dispatcher;
        this.entries = context;
        this.type = data;
    }

    public final boolean hasEntries() {
        // Valid only for the first constructor, where entries is an EntryRegistry.
        return !((EntryRegistry) this.entries).items.isEmpty();
    }

    @Override
    public final void perform() throws ActionException {
        final Dispatcher dispatcher = (Dispatcher) this.cache;
        final EventKey key = (EventKey) this.parser;
        final EventData data = (EventData) this.type;
        final EventContext context = (EventContext) this.entries;
        dispatcher.handler.handle(key, data, context);
    }

    public final List lookupList(final byte[] array) {
        // A new key object wraps the array on every call. A miss returns the shared empty list
        // instead of null.
        final List list = (List) ((ConcurrentMap) this.cache).get(new ByteKey(array));
        if (list != null) {
            return list;
        }
        return Collections.emptyList();
    }
}
