// Stand-in for the ads SDK's legacy settings type that LegacyProvider.getSettings() returns; nothing calls a member of it.
package app.ads;

public interface LegacySettings {
}
