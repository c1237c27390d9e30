/*
 * Captured openSession call that replays its four arguments on the NativeBridge once the deferred
 * provider delivers it, so sessions opened before the native component loaded are still opened on
 * it.
 */
package nativecrash;

import inject.DeferredValue;
import inject.ValueProvider;

import session.CoinFormatter;

public final class OpenSessionTask implements DeferredValue.Handler {
    public final String sessionId;
    public final String sessionRoot;
    public final long startedAt;
    public final CoinFormatter settings;

    public OpenSessionTask(String sessionId, String sessionRoot, long startedAt, CoinFormatter settings) {
        this.sessionId = sessionId;
        this.sessionRoot = sessionRoot;
        this.startedAt = startedAt;
        this.settings = settings;
    }

    @Override // inject.DeferredValue.Handler
    public final void onAvailable(ValueProvider provider) {
        ((NativeBridge) provider.get()).openSession(this.sessionId, this.sessionRoot, this.startedAt, this.settings);
    }
}
