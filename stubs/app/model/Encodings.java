// Stand-in for the Crashlytics charset constants: UTF_8 decodes the uuid FileInfoReader reads.
package app.model;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Encodings {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
}
