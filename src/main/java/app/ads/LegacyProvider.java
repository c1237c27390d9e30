/*
 * A deprecated interface that exposes a legacy cache and legacy settings.
 */
package app.ads;

@Deprecated
public interface LegacyProvider {
    LegacyCache getCache();

    LegacySettings getSettings();
}
