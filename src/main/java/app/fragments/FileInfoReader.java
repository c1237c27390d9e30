/*
 * Parses one JSON object into an Attachment, and also holds two small helpers: one appends a
 * TextView's text to a builder and parses the whole builder as a double, the other wraps an AdTask
 * and an int into an AdFuture. The parser keeps no state, so one shared instance serves every
 * parse through the attachment adapter factory interface.
 */
package app.fragments;

import android.util.Base64;
import android.util.JsonReader;
import android.widget.TextView;

import app.ads.AdFuture;
import app.ads.AdFutures;
import app.ads.AdTask;
import app.ads.AdTaskWrapper;
import app.model.Attachment;
import app.model.Encodings;
import app.serialization.AttachmentAdapters;

import java.io.IOException;
import java.util.Objects;

public final class FileInfoReader implements AttachmentAdapters.AttachmentTypeAdapterFactory {
    public static final FileInfoReader instance = new FileInfoReader();

    public static double appendAndParse(TextView textView, StringBuilder sb) {
        sb.append(textView.getText().toString());
        // The builder's earlier text becomes part of the number: with sb holding "1" and the view
        // showing "25", the result is 125.0, and non-numeric text throws NumberFormatException.
        return Double.parseDouble(sb.toString());
    }

    public static AdFuture wrapTask(AdTask task, int i) {
        return AdFutures.fromTask(new AdTaskWrapper(task, i));
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        Attachment.Builder builder = new Attachment.Builder();
        jsonReader.beginObject();
        // Keys may come in any order, and a repeated key overwrites the earlier value.
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            switch (nextName) {
                case "name":
                    String name = jsonReader.nextString();
                    Objects.requireNonNull(name, "Null name");
                    builder.name = name;
                    break;
                case "size":
                    builder.size = jsonReader.nextLong();
                    break;
                case "uuid":
                    // The uuid arrives Base64-encoded and is decoded, then stored as UTF-8 text.
                    builder.uuid = new String(Base64.decode(jsonReader.nextString(), Base64.NO_WRAP), Encodings.UTF_8);
                    break;
                case "baseAddress":
                    builder.baseAddress = jsonReader.nextLong();
                    break;
                default:
                    // Unknown keys are skipped whole, so the reader stays aligned on the next name
                    // and endObject can succeed.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    // The screens parse their coin text under these names; same as appendAndParse.
    public static double parseViewNumber(TextView textView, StringBuilder sb) {
        return appendAndParse(textView, sb);
    }
}
