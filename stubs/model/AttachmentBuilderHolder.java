// Stand-in for the Crashlytics report's file record and the builder that app.levels.AttachmentTypeAdapter fills
// from JSON. Nothing in the game reads a built record, so neither keeps the file name or bytes it is given.
package model;

public final class AttachmentBuilderHolder {

    public static final class AttachmentBuilder {

        public final void setFilename(String filename) {
        }

        public final void setContents(byte[] contents) {
        }

        /**
         * Never throws here; the real builder throws IllegalStateException for unset fields.
         */
        public final AttachmentBuilderHolder build() {
            return new AttachmentBuilderHolder();
        }
    }
}
