/*
 * Reads one JSON object from an Android JsonReader into an attachment made by AttachmentBuilder,
 * taking "filename" as text and "contents" as Base64. Two shared instances exist, and
 * NextLevelFragment sets ADAPTER as the listener of the interstitial ad manager.
 */
package app.levels;

import android.util.Base64;
import android.util.JsonReader;

import java.io.IOException;

import model.AttachmentBuilderHolder;

import serialization.AttachmentAdapters;

import encoding.JsonTypeAdapterRegistry;

public final class AttachmentTypeAdapter implements AttachmentAdapters.AttachmentTypeAdapterFactory {

    public static final AttachmentTypeAdapter ADAPTER = new AttachmentTypeAdapter();
    public static final AttachmentTypeAdapter ALT_ADAPTER = new AttachmentTypeAdapter();


    @Override
    public Object read(JsonReader st) throws IOException {
        JsonTypeAdapterRegistry registry = AttachmentAdapters.registry;
        AttachmentBuilderHolder.AttachmentBuilder builder = new AttachmentBuilderHolder.AttachmentBuilder();
        // The reader must be positioned at the start of an object, or beginObject throws.
        st.beginObject();
        while (st.hasNext()) {
            String name = st.nextName();
            if (name.equals("filename")) {
                builder.setFilename(st.nextString());
            } else if (name.equals("contents")) {
                // NO_WRAP decodes one unbroken Base64 string; malformed input makes Base64.decode
                // throw IllegalArgumentException, which leaves read.
                builder.setContents(Base64.decode(st.nextString(), Base64.NO_WRAP));
            } else {
                // Unknown keys have their whole value skipped, nested objects included, so the
                // loop stays on the next name.
                st.skipValue();
            }
        }
        st.endObject();
        return builder.build();
    }

}
