package f5;

import app.format.CoinFormatter;

/**
 * The game's own helper, which R8 moved into this package; the callers name it here.
 */
public final class d0_2 {
    /** Same as CoinFormatter.format; callers use this name. */
    public static String f(String str) {
        return CoinFormatter.format(str);
    }
}
