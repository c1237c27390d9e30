// Stand-in for the Crashlytics report's binary image record that FileInfoReader reads from JSON, and its builder.
// A field the JSON leaves out keeps the builder's default. Nothing in the game reads a built record, so it keeps
// none of the fields.
package app.model;

public final class Attachment {

    public static final class Builder {
        public String name;
        public long size;
        public String uuid;
        public long baseAddress;

        public final Attachment build() {
            // Never checks for unset required fields, unlike the AutoValue builder, which throws.
            return new Attachment();
        }
    }
}
