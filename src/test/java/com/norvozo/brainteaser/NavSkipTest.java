package com.norvozo.brainteaser;

import static com.norvozo.brainteaser.GameDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Skipping a level: from the level's own skip button and from the header's; Yes takes the
 * skip cost (30) and goes on through the next-level screen, No leaves everything, and 29 coins or
 * fewer open the coin shop instead.
 */
@RunWith(RobolectricTestRunner.class)
public class NavSkipTest {

    @Test
    public void levelSkipButtonYesTakesThirtyCoinsAndOpensNextLevelThenTooFewOpenShop() {
        prefs().edit().putString("Coin_plus", "59").commit();
        Brain_Teaser main = start().get();
        assertEquals("1", prefs().getString("back_Level_NO", ""));

        find(main, R.id.skip_level).performClick();
        yes();
        assertEquals("29", prefs().getString("Coin_plus", ""));
        assertEquals("29", text(main, R.id.coin_plus));
        assertEquals("Level 2", text(main, R.id.level_text));

        find(main, R.id.next_level_text).performClick();
        idle();
        assertEquals("2", prefs().getString("back_Level_NO", ""));
        assertEquals("Level 2", text(main, R.id.level));

        // 29 coins: the shop opens, no dialog.
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        find(main, R.id.skip_level).performClick();
        idle();
        assertShopOpened(main);
        assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("29", prefs().getString("Coin_plus", ""));
    }

    @Test
    public void headerSkipReloadsLevelWithDialogNoKeepsAllYesSkipsUntilShop() {
        prefs().edit().putString("Coin_plus", "60").putString("Last_Level_Number", "2")
                .putString("Level_done_2", "Level").putString("Level_Number", "2").commit();
        Brain_Teaser main = start().get();
        Class<?> level2 = screen(main).getClass();
        Map<String, ?> before = new HashMap<>(prefs().getAll());

        main.findViewById(R.id.skip_level).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(before, prefs().getAll());
        assertEquals(level2, screen(main).getClass());
        assertEquals("Level 2", text(main, R.id.level));

        // 60 and then exactly 30 coins are enough for a skip each.
        for (int level = 2; level <= 3; level++) {
            main.findViewById(R.id.skip_level).performClick();
            idle();
            yes();
            assertEquals(String.valueOf(90 - 30 * level), prefs().getString("Coin_plus", ""));
            assertEquals("Level " + (level + 1), text(main, R.id.level_text));
            find(main, R.id.next_level_text).performClick();
            idle();
            assertEquals(String.valueOf(level + 1), prefs().getString("back_Level_NO", ""));
        }

        main.findViewById(R.id.skip_level).performClick();
        idle();
        assertShopOpened(main);
        assertEquals("4", prefs().getString("back_Level_NO", ""));
    }

    // Rules the skip rests on.

    /**
     * A player skips all 120 levels in a row from the header, first answering No: every level's
     * own skip dialog and No listener keep the coins and the level; its Yes listener takes 30 coins
     * from the stored text (parsed back each time, across thousands), writes the skip keys for that
     * level and leads to the level after it.
     */
    @Test
    public void everyLevelSkipsThroughItsOwnDialogAndWritesItsKeys() {
        prefs().edit().putString("Coin_plus", "3600").commit();
        Brain_Teaser main = start().get();
        for (int n = 1; n <= 120; n++) {
            String at = "level " + n;
            assertEquals(at, String.valueOf(n), prefs().getString("back_Level_NO", ""));
            main.findViewById(R.id.skip_level).performClick();
            idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(at, dialog.isShowing());
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle();
            assertFalse(at, dialog.isShowing());
            assertEquals(at, String.valueOf(3630 - 30 * n), prefs().getString("Coin_plus", ""));
            assertEquals(at, String.valueOf(n), prefs().getString("back_Level_NO", ""));

            main.findViewById(R.id.skip_level).performClick();
            idle();
            yes();
            assertEquals(at, String.valueOf(3600 - 30 * n), prefs().getString("Coin_plus", ""));
            assertEquals(at, "Level", prefs().getString("Level_skip_" + n, ""));
            assertEquals(at, "Level", prefs().getString("Level_done_" + (n + 1), ""));
            assertEquals(at, String.valueOf(n + 1), prefs().getString("Level_Number", ""));
            assertEquals(at, String.valueOf(n + 1), prefs().getString("Last_Level_Number", ""));
            assertFalse(at, prefs().getBoolean("skip_Lev_Number_" + n, true));
            assertFalse(at, prefs().contains("Level_Number_" + n));
            assertEquals(at, "Level " + (n + 1), text(main, R.id.level_text));
            if (n < 120) {
                find(main, R.id.next_level_text).performClick();
                idle();
            }
        }
        main.findViewById(R.id.skip_level).performClick();
        idle();
        assertShopOpened(main);
    }

    /**
     * Skipping a level again after going back to it from the list takes the coins but leaves the
     * furthest level reached where it was.
     */
    @Test
    public void skippingAnEarlierLevelAgainKeepsFurthestLevel() {
        prefs().edit().putString("Coin_plus", "100").putString("Last_Level_Number", "5")
                .putString("Level_Number", "5").putString("Level_done_2", "Level").putString("Level_done_3", "Level")
                .putString("Level_done_4", "Level").putString("Level_done_5", "Level")
                .putBoolean("skip_Lev_Number_1", false).putBoolean("skip_Lev_Number_2", false)
                .putBoolean("skip_Lev_Number_3", false).putBoolean("skip_Lev_Number_4", false).commit();
        Brain_Teaser main = start().get();
        find(main, R.id.all_level).performClick();
        idle();
        row(main, 1).performClick();
        idle();
        assertEquals("1", prefs().getString("back_Level_NO", ""));

        find(main, R.id.skip_level).performClick();
        yes();
        assertEquals("70", prefs().getString("Coin_plus", ""));
        assertEquals("5", prefs().getString("Last_Level_Number", ""));
    }

    private static void yes() {
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void assertShopOpened(Brain_Teaser main) {
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Coin_Activity.class.getName(), started.getComponent().getClassName());
    }
}
