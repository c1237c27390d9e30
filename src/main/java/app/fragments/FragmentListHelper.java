package app.fragments;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.m;

public final class FragmentListHelper {
    /**
     * Removes the fragment in a transaction of its own (callers loop over every added fragment).
     */
    public static void addFragment(a0_2 fragmentManager, m fragment) {
        new a_2(fragmentManager).o(fragment).e();
    }
}
