/*
 * Handler that, once the deferred native component arrives, stores it in the owning
 * DeferredNativeComponent so that its query methods stop returning default answers.
 */
package nativecrash;

import android.util.Log;

import inject.DeferredValue;
import inject.ValueProvider;

import java.util.Objects;

public final class NativeListener implements DeferredValue.Handler {
    public final DeferredNativeComponent holder;

    public NativeListener(DeferredNativeComponent deferredNativeComponent) {
        this.holder = deferredNativeComponent;
    }

    @Override // inject.DeferredValue.Handler
    public final void onAvailable(ValueProvider provider) {
        DeferredNativeComponent deferredNativeComponent = this.holder;
        // Throws NullPointerException if the listener was built without a holder; level 3 below is
        // Log.DEBUG.
        Objects.requireNonNull(deferredNativeComponent);
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        deferredNativeComponent.session.set((NativeBridge) provider.get());
    }
}
