/*
 * Lets the game's tests play the real app under Robolectric. It seeds preferences, launches
 * Splash_Activity and follows its intent to Brain_Teaser, then finds fragments and views and taps
 * them. Posted work and timers run only when tap, idle or waitMs drives the main looper. level
 * stores a snapshot of the preferences in atLevel, and written and firstWinWrote compare against
 * that snapshot, so level must come before the actions being checked. Failed checks end the
 * calling test through JUnit assertions rather than return values.
 */
package com.norvozo.brainteaser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import interstitial.InterstitialAdManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Drives the game from its start the way a player does, for all the tests: seeds a state a player
 * has reached, starts the launcher activity, finds the screen shown and the views inside it, and
 * taps them. Not a test itself.
 */
final class GameDriver {
    /** R.string.time_count and R.string.time_count_win, in ms. */
    private static final long RESET_MS = 1000;
    /**
     * Package-visible so tests can wait for a win timer themselves. winTimerOpensNextScreen splits
     * it into 1400 ms and 100 ms to check the moment the timer ends.
     */
    static final long WIN_MS = 1500;

    private GameDriver() {
    }

    /** The default preferences the game keeps its state in; seed them before start(). */
    static SharedPreferences prefs() {
        // These are the same default preferences the win timers use, so values seeded here are the
        // ones the game reads.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * The host's part and the start as Android runs it: media known to the player, the shared
     * interstitial manager as a fresh process has it, then the launcher's Splash_Activity, its
     * one-second timer, and Brain_Teaser from the intent it started.
     */
    static ActivityController<Brain_Teaser> start() {
        // Robolectric's MediaPlayer needs info for a data source before it can be prepared, so
        // every source gets a 100 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Clearing the static field stops a manager left by an earlier test, still holding its old
        // activity, from carrying over.
        InterstitialAdManager.instance = null;
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // Advancing exactly one second of looper time fires the splash timer, after which its
        // started intent can be read.
        waitMs(1000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Brain_Teaser.class.getName(), next.getComponent().getClassName());
        // Building from the same intent means Brain_Teaser sees whatever Splash put on it.
        ActivityController<Brain_Teaser> main = Robolectric.buildActivity(Brain_Teaser.class, next).setup();
        idle();
        return main;
    }

    /**
     * A player who has reached level n (its row unlocked, the furthest level saved), plus any
     * further key/value pairs, then the start.
     */
    static Brain_Teaser startAtLevel(String n, String... more) {
        // Both values are strings, in the same form the win timers write; for n "12" the keys are
        // Last_Level_Number and Level_done_12.
        SharedPreferences.Editor editor = prefs().edit()
                .putString("Last_Level_Number", n).putString("Level_done_" + n, "Level");
        // more is read as key/value pairs, so ("Coin_plus", "50") adds one putString. An odd count
        // throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < more.length; i += 2) {
            editor.putString(more[i], more[i + 1]);
        }
        // commit writes synchronously, so the values are in place before the app starts and reads
        // them.
        editor.commit();
        return start().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitMs(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Every fragment at any depth: the screens shown and the fragments that hold them. */
    private static List<Fragment> fragments(Brain_Teaser main) {
        List<Fragment> all = new ArrayList<Fragment>();
        collect(main.getSupportFragmentManager().getFragments(), all);
        return all;
    }

    /**
     * Depth-first: each fragment is added before its children, so a host always comes before the
     * screen it holds.
     */
    private static void collect(List<Fragment> fragments, List<Fragment> all) {
        for (Fragment fragment : fragments) {
            all.add(fragment);
            collect(fragment.getChildFragmentManager().getFragments(), all);
        }
    }

    /** The one screen shown: the fragment that holds no fragment of its own; fails when not one. */
    static Fragment screen(Brain_Teaser main) {
        List<Fragment> leaves = new ArrayList<Fragment>();
        for (Fragment fragment : fragments(main)) {
            // Fragments that hold others are hosts, not screens, and exactly one leaf must remain.
            if (fragment.getChildFragmentManager().getFragments().isEmpty()) {
                leaves.add(fragment);
            }
        }
        assertEquals("screens shown: " + leaves, 1, leaves.size());
        return leaves.get(0);
    }

    /** The one fragment of this type on screen, at any depth; fails when there is none or more than one. */
    static <T extends Fragment> T shown(Brain_Teaser main, Class<T> type) {
        T found = null;
        for (Fragment fragment : fragments(main)) {
            // Only fragments with a live view count, so one still in a manager after its view is
            // gone is not taken as shown.
            if (type.isInstance(fragment) && fragment.getView() != null) {
                assertTrue("two " + type.getName() + " on screen", found == null);
                found = type.cast(fragment);
            }
        }
        if (found == null) {
            fail(type.getName() + " is not on screen; shown: " + fragments(main));
        }
        return found;
    }

    /** A view of the screen, found in that screen's own view (the header has the same ids). */
    static <T extends View> T view(Fragment fragment, int id) {
        T view = fragment.getView().findViewById(id);
        // findViewById returns null for a missing id; the assertion turns that into a failure
        // naming the id instead of a later NullPointerException.
        assertTrue("no view " + id, view != null);
        return view;
    }

    /** A view of the one screen shown. */
    static <T extends View> T find(Brain_Teaser main, int id) {
        return view(screen(main), id);
    }

    static String text(Fragment fragment, int id) {
        return ((TextView) view(fragment, id)).getText().toString();
    }

    static String text(Brain_Teaser main, int id) {
        return text(screen(main), id);
    }

    /** The row of a list page whose title ends with the level number, as the rows are written. */
    static View row(Brain_Teaser main, int level) {
        ViewGroup list = find(main, R.id.recyclerview);
        // Only rows the RecyclerView has laid out are its children, so a level scrolled out of
        // view is reported as missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // trim drops padding so endsWith can match. Matching " " + level keeps level 1 from
            // matching a title that ends in 11.
            String title = ((TextView) row.findViewById(R.id.text1)).getText().toString().trim();
            if (title.endsWith(" " + level)) {
                return row;
            }
        }
        throw new AssertionError("no row for level " + level);
    }

    /** Taps the view and runs what the tap posted. */
    static void tap(View view) {
        view.performClick();
        // performClick runs the listener at once, but anything it posts to the main looper runs
        // only on idle.
        idle();
    }

    /** Taps each view of the screen in turn and runs what the taps posted. */
    static void tap(Fragment fragment, int... ids) {
        for (int id : ids) {
            tap(view(fragment, id));
        }
    }

    /** Taps the right answer box of the shown level of this type and lets the win timer run. */
    static void win(Brain_Teaser main, Class<? extends Fragment> level, int box) {
        tap(shown(main, level), box);
        // Waiting the full 1500 ms lets the win timer's onFinish run and add the next screen.
        waitMs(WIN_MS);
    }

    /** The preferences as they were when the last level showed. */
    private static Map<String, Object> atLevel = new HashMap<>();

    /** The level screen of this type shows, headed "Level n", and is saved as the screen to resume. */
    static <T extends Fragment> T level(Brain_Teaser main, Class<T> type, String n) {
        T fragment = shown(main, type);
        assertEquals("Level " + n, text(fragment, R.id.level).trim());
        // While a level shows, back_Level_NO holds its number; after a win it becomes
        // "Next_frag1", as firstWinWrote expects.
        assertEquals(n, prefs().getString("back_Level_NO", null));
        // A copy is taken, so later writes do not change the snapshot.
        atLevel = new HashMap<>(prefs().getAll());
        return fragment;
    }

    /** The keys whose value changed since the last level showed, with their new values. */
    static Map<String, Object> written() {
        Map<String, Object> changed = new TreeMap<>();
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            // A key absent from the snapshot compares against null, so new keys are reported. Keys
            // removed since then are not reported, because only current entries are walked.
            if (!Objects.equals(entry.getValue(), atLevel.get(entry.getKey()))) {
                changed.put(entry.getKey(), entry.getValue());
            }
        }
        return changed;
    }

    /**
     * The first win of level n wrote exactly: the next level unlocked and to open, the furthest
     * level, n solved (not skipped), n's reward and advance flags spent, the list page, the coins,
     * and the next-level screen as the screen to resume.
     */
    static void firstWinWrote(String n, String next, String coins) {
        Map<String, Object> changed = written();
        // The list page may equal the one the previous win stored.
        changed.remove("Sheet_number");
        Map<String, Object> expected = new TreeMap<>();
        expected.put("Level_done_" + next, "Level");
        expected.put("Level_Number", next);
        expected.put("Last_Level_Number", next);
        // Value types must match too: Level_skip_n is an empty string and both flags for n are
        // Boolean false, so a string "false" would fail the comparison.
        expected.put("Level_skip_" + n, "");
        expected.put("Level_Number_" + n, false);
        expected.put("skip_Lev_Number_" + n, false);
        expected.put("Coin_plus", coins);
        expected.put("back_Level_NO", "Next_frag1");
        assertEquals(expected, changed);
        // Its value is not compared, but it must be present and non-empty.
        assertTrue("no Sheet_number", !prefs().getString("Sheet_number", "").isEmpty());
    }

    /** The drawable resource an ImageView shows (0 for none). */
    static int mark(Fragment fragment, int id) {
        Drawable drawable = ((ImageView) view(fragment, id)).getDrawable();
        // getCreatedFromResId gives the resource the drawable was loaded from, so it can be
        // compared with R.drawable constants.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    /** The wrong answer's cross stays until the reset timer ends, which clears it. */
    static void crossUntilReset(Fragment level, int markId) {
        assertEquals(R.drawable.cross_mark, mark(level, markId));
        // With RESET_MS at 1000, the cross must still show at 900 ms and be replaced by bg_null at
        // 1000 ms.
        waitMs(RESET_MS - 100);
        assertEquals(R.drawable.cross_mark, mark(level, markId));
        waitMs(100);
        assertEquals(R.drawable.bg_null, mark(level, markId));
    }

    /**
     * The answer was right: the level stays while the win timer runs, then the next-level screen
     * shows "Level next" with the coins; returns that screen.
     */
    static app.levels.NextLevelFragment winTimerOpensNextScreen(Brain_Teaser main, Fragment level, String next, String coins) {
        // At 1400 ms the level's view must still exist; the remaining 100 ms lets the timer
        // finish.
        waitMs(WIN_MS - 100);
        assertTrue("the level left before its win timer ended", level.getView() != null);
        waitMs(100);
        return nextScreen(main, next, coins);
    }

    /** The next-level screen shows "Level next" and the coins, shown and saved. */
    static app.levels.NextLevelFragment nextScreen(Brain_Teaser main, String next, String coins) {
        // idle runs the fragment transaction that the win timer started, so the new screen is in
        // place before it is looked up.
        idle();
        app.levels.NextLevelFragment screen = shown(main, app.levels.NextLevelFragment.class);
        assertEquals("Level " + next, text(screen, R.id.level_text));
        assertEquals(coins, text(screen, R.id.coin_plus));
        // The shown text and the stored Coin_plus must agree, since the win timers save the coin
        // text right after displaying it.
        assertEquals(coins, prefs().getString("Coin_plus", null));
        return screen;
    }

    /** The next-level screen's Next button opens the level of this type, headed "Level next". */
    static <T extends Fragment> T next(Brain_Teaser main, app.levels.NextLevelFragment screen, Class<T> type, String next) {
        tap(screen, R.id.next_level_text);
        idle();
        return level(main, type, next);
    }
}
