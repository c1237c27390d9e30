// Stand-in for the Google Mobile Ads logger as ErrorUtil calls it; it is the same error log as ba0.h.
package app.ads;

public final class AdLog {
    public static void logError(String message, Throwable error) {
        ba0.h(message, error);
    }
}
