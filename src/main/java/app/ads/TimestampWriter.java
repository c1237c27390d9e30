/*
 * Writes the stored delay as a long into the Bundle given to writeTo, under a fixed key.
 */
package app.ads;

import android.os.Bundle;

public final class TimestampWriter
        implements BundleConsumer {
    public final long delay;

    public TimestampWriter(long delay) {
        this.delay = delay;
    }

    @Override
    public void writeTo(Object bundle) {
        ((Bundle) bundle).putLong("cldut", delay);
    }
}
