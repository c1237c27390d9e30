// Stand-in for the registry whose entries ConcurrentLookup.hasEntries() checks.
package app.ads;

import java.util.ArrayList;
import java.util.List;

public final class EntryRegistry {
    public final List<Object> items = new ArrayList<>();
}
