package app.helper;

import androidx.fragment.app.a_2;

import app.fragments.FragmentReplacer;

public final class TransactionHelper {
    /**
     * Behind the all_level button: puts the level list into container i, as FragmentReplacer
     * does.
     */
    public static void commit(a_2 transaction, int i, String str, int i2) {
        FragmentReplacer.replace(transaction, i, str, i2);
    }
}
