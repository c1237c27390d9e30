// Stand-in for the ads SDK's legacy cache type that LegacyProvider.getCache() returns; nothing calls a member of it.
package app.ads;

public interface LegacyCache {
}
