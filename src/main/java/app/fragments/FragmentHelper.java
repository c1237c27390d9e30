/*
 * Removes a fragment in one transaction that is committed at once, and maps status codes 1, 2 and
 * 3 to their names.
 */
package app.fragments;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.m;

public final class FragmentHelper {
    /**
     * Removes the fragment in a transaction of its own (o is remove).
     */
    public static void removeFragment(a0_2 fragmentManager, m fragment) {
        a_2 transaction = new a_2(fragmentManager);
        transaction.o(fragment);
        transaction.e();
    }

    public static String statusName(int i) {
        if (i == 1) {
            return "OK";
        }
        if (i == 2) {
            return "BAD_CONFIG";
        }
        // Any code other than 1, 2 or 3, including 0, gives the four-letter string "null", not a
        // null reference.
        if (i != 3) {
            return "null";
        }
        return "AUTH_ERROR";
    }
}
