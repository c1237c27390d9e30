/*
 * Each call builds a fresh LevelFragment, so the list never reuses an instance from an earlier
 * tap; replaceFragment passes its arguments to replace unchanged.
 */
package app.fragments;

import androidx.fragment.app.a_2;

import app.levels2.LevelFragment;

/**
 * Behind the all_level button of every level screen: puts the level list, at its first page
 * (levels 1 to 10), into the container and commits. The screens call it under six names; the
 * others forward to replace.
 */
public final class FragmentReplacer {

    public static void replace(a_2 transaction, int containerId, String tag, int opcmd) {
        // ImageQuestionFragment calls this with fragment_place, a null tag and 1.
        LevelFragment levelList = new LevelFragment();
        transaction.f(containerId, levelList, tag, opcmd);
        transaction.e();
    }

    public static void replaceFragment(a_2 transaction, int containerId, String tag, int opcmd) {
        replace(transaction, containerId, tag, opcmd);
    }
}
