package f5;

/**
 * The game's own helper, which R8 moved into this package; the callers name it here.
 */
public final class d0_2 {
    /**
     * The stored coin count as it is shown. It stays the plain stored number, because some callers
     * parse the result back with Double.parseDouble.
     */
    public static String f(String str) {
        return str;
    }
}
