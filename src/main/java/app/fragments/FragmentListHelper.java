package app.fragments;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.m;

public final class FragmentListHelper {
    /** Same as FragmentHelper.addFragment, which removes the fragment; callers use this name. */
    public static void addFragment(a0_2 fragmentManager, m fragment) {
        FragmentHelper.addFragment(fragmentManager, fragment);
    }
}
