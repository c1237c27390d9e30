// Stand-in for the Crashlytics report's binary image record that FileInfoReader reads from JSON, and its builder.
// A field the JSON leaves out keeps the builder's default.
package app.model;

public final class Attachment {
    public final String name;
    public final long size;
    public final String uuid;
    public final long baseAddress;

    public Attachment(String name, long size, String uuid, long baseAddress) {
        this.name = name;
        this.size = size;
        this.uuid = uuid;
        this.baseAddress = baseAddress;
    }

    public static final class Builder {
        public String name;
        public long size;
        public String uuid;
        public long baseAddress;

        public final Attachment build() {
            return new Attachment(this.name, this.size, this.uuid, this.baseAddress);
        }
    }
}
