// Stand-in for the Crashlytics report JSON transform as FileInfoReader uses it: the interface of a JSON reader for
// one report type (parse() form; serialization.AttachmentAdapters is the read() form).
package app.serialization;

import android.util.JsonReader;

import java.io.IOException;

public final class AttachmentAdapters {

    public interface AttachmentTypeAdapterFactory {
        Object parse(JsonReader jsonReader) throws IOException;
    }
}
