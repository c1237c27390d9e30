/*
 * Wrapper that routes native crash calls to a NativeBridge delivered later through a
 * DeferredValue. The constructor registers a NativeListener, which stores the delivered bridge in
 * the atomic session reference. Until that happens, getSession returns NOOP and both availability
 * checks return false. openSession does not use the stored reference but queues an OpenSessionTask
 * on the provider, so sessions opened early still reach the real bridge.
 */
package nativecrash;

import android.util.Log;

import components.OptionalDeferred;

import inject.DeferredValue;

import java.util.concurrent.atomic.AtomicReference;

import session.CoinFormatter;

import text.AnswerChecker;

public final class DeferredNativeComponent implements NativeBridge {
    public static final NoopSession NOOP = new NoopSession();
    /**
     * Written by NativeListener when the provider delivers; AtomicReference makes the write
     * visible to threads calling the query methods.
     */
    public final AtomicReference<NativeBridge> session = new AtomicReference<>(null);
    public final DeferredValue<NativeBridge> nativeProvider;

    public DeferredNativeComponent(DeferredValue<NativeBridge> nativeProvider) {
        this.nativeProvider = nativeProvider;
        ((OptionalDeferred) nativeProvider).whenAvailable(new NativeListener(this));
    }

    @Override // nativecrash.NativeBridge
    public final void openSession(String sessionId, String sessionRoot, long startedAt, CoinFormatter settings) {
        String message = AnswerChecker.concat("Deferring native open session: ", sessionId);
        // Level 2 is Log.VERBOSE, so the message is logged only when verbose logging is enabled
        // for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        ((OptionalDeferred) this.nativeProvider).whenAvailable(new OpenSessionTask(sessionId, sessionRoot, startedAt, settings));
    }

    @Override // nativecrash.NativeBridge
    public final NativeSession getSession(String sessionId) {
        NativeBridge nativeBridge = this.session.get();
        // Before delivery, every session id maps to the one shared NOOP session.
        return nativeBridge == null ? NOOP : nativeBridge.getSession(sessionId);
    }

    @Override // nativecrash.NativeBridge
    public final boolean isAvailable() {
        NativeBridge nativeBridge = this.session.get();
        return nativeBridge != null && nativeBridge.isAvailable();
    }

    @Override // nativecrash.NativeBridge
    public final boolean isSessionSupported(String sessionId) {
        NativeBridge nativeBridge = this.session.get();
        return nativeBridge != null && nativeBridge.isSessionSupported(sessionId);
    }

    public static final class NoopSession implements NativeSession {
    }
}
