package fragments;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.m;

import app.fragments.FragmentHelper;

public final class FragmentRemover {
    /** Same as FragmentHelper.addFragment, which removes the fragment; callers use this name. */
    public static void remove(a0_2 fragmentManager, m fragment) {
        FragmentHelper.addFragment(fragmentManager, fragment);
    }
}
