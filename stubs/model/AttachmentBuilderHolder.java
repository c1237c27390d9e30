// Stand-in for the Crashlytics report's file record (a file name and its bytes) and the builder that
// app.levels.AttachmentTypeAdapter fills from JSON.
package model;

public final class AttachmentBuilderHolder {
    public final String filename;
    public final byte[] contents;

    public AttachmentBuilderHolder(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }

    public static final class AttachmentBuilder {
        public String filename;
        public byte[] contents;

        public final void setFilename(String filename) {
            this.filename = filename;
        }

        public final void setContents(byte[] contents) {
            this.contents = contents;
        }

        public final AttachmentBuilderHolder build() {
            return new AttachmentBuilderHolder(this.filename, this.contents);
        }
    }
}
