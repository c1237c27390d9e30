// Stand-in for the entry parser ConcurrentLookup keeps next to its table; nothing calls a member of it.
package app.ads;

public interface EntryParser {
}
