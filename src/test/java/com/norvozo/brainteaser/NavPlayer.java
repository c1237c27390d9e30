package com.norvozo.brainteaser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * What the navigation tests share: the start as a player meets it (Splash, its one-second timer,
 * then Brain_Teaser), the player's saved state, and what is on screen.
 */
final class NavPlayer {

    private NavPlayer() {
    }

    /** The default preferences the game keeps its state in; seed them before start(). */
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Splash_Activity as the launcher starts it, its timer, then Brain_Teaser from its intent. */
    static ActivityController<Brain_Teaser> start() {
        // The host's part: the media player knows every sound the game plays.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Brain_Teaser.class.getName(), next.getComponent().getClassName());
        ActivityController<Brain_Teaser> controller = Robolectric.buildActivity(Brain_Teaser.class, next).setup();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screens shown: the fragments, at any depth, that hold no fragment of their own. */
    static List<Fragment> screens(Brain_Teaser main) {
        List<Fragment> leaves = new ArrayList<Fragment>();
        collectLeaves(main.getSupportFragmentManager().getFragments(), leaves);
        return leaves;
    }

    /** The one screen shown; fails when there is none or more than one. */
    static Fragment screen(Brain_Teaser main) {
        List<Fragment> leaves = screens(main);
        assertEquals("screens shown: " + leaves, 1, leaves.size());
        return leaves.get(0);
    }

    private static void collectLeaves(List<Fragment> fragments, List<Fragment> leaves) {
        for (Fragment fragment : fragments) {
            List<Fragment> children = fragment.getChildFragmentManager().getFragments();
            if (children.isEmpty()) {
                leaves.add(fragment);
            } else {
                collectLeaves(children, leaves);
            }
        }
    }

    /** A view of the screen shown, found in that screen's own view (the header has the same ids). */
    static <T extends View> T find(Brain_Teaser main, int id) {
        return screen(main).getView().findViewById(id);
    }

    static String text(Brain_Teaser main, int id) {
        return ((TextView) find(main, id)).getText().toString();
    }

    /** The row of a list page whose title ends with the level number, as the rows are written. */
    static View row(Brain_Teaser main, int level) {
        ViewGroup list = find(main, R.id.recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String title = ((TextView) row.findViewById(R.id.text1)).getText().toString().trim();
            if (title.endsWith(" " + level)) {
                return row;
            }
        }
        throw new AssertionError("no row for level " + level);
    }
}
