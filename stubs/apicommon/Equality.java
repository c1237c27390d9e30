// Stand-in for the Play services Objects.equal helper: null-safe equality.
package apicommon;

import java.util.Objects;

public final class Equality {
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
