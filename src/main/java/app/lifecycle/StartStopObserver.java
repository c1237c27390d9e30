/*
 * Copies a lifecycle's started state into host.started: ON_START sets it true, ON_STOP sets it
 * false, and every other event returns early, leaving the flag as it was.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class StartStopObserver implements LifecycleEventObserver {
    public final StartStopHost host;

    public StartStopObserver(
        StartStopHost host
    ) {
        this.host = host;
    }

    @Override
    public final void onStateChanged(
        LifecycleOwner owner,
        Lifecycle.Event event
    ) {
        StartStopHost host = this.host;

        boolean z;
        if (event == Lifecycle.Event.ON_START) {
            z = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            z = false;
        } else {
            return;
        }

        host.started = z;
    }
}
