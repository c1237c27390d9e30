// Stand-in for the Crashlytics report JSON transform as app.levels.AttachmentTypeAdapter uses it: the interface of a
// JSON reader for one report type (read() form), and registry, the report's JSON encoder.
package serialization;

import android.util.JsonReader;

import encoding.JsonTypeAdapterRegistry;

import java.io.IOException;

public final class AttachmentAdapters {
    public static final JsonTypeAdapterRegistry registry = new JsonTypeAdapterRegistry();

    public interface AttachmentTypeAdapterFactory {
        Object read(JsonReader reader) throws IOException;
    }
}
