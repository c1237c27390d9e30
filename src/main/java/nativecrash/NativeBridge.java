/*
 * Operations a native crash component offers: opening a session, fetching a session by id, and
 * availability checks.
 */
package nativecrash;

import session.CoinFormatter;

public interface NativeBridge {
    NativeSession getSession(String sessionId);

    boolean isAvailable();

    boolean isSessionSupported(String sessionId);

    void openSession(String sessionId, String sessionRoot, long startedAt, CoinFormatter settings);
}
