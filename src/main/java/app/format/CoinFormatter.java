/*
 * Returns str exactly as it came in, so the shown coin text and the stored coin text never differ;
 * a null input comes back as null.
 */
package app.format;

public final class CoinFormatter {
    /**
     * The stored coin count as it is shown. It stays the plain stored number, because some callers
     * parse the result back with Double.parseDouble.
     */
    public static String format(String str) {
        return str;
    }
}
