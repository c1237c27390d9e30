// Stand-in for the ads SDK's not-null precondition (common.CoinFormatter; unrelated to the game's coin formatter).
package common;

public final class CoinFormatter {
    public static void ensureNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
