// Stand-in for the media library's argument precondition (checkArgument), used by SampleIndex.
package app.ads;

public final class ArgChecks {
    public static void require(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}
