package com.norvozo.brainteaser;

import static com.norvozo.brainteaser.GameDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The level lists: the level's all-levels button opens the first page of ten; rows show
 * reached, skipped and locked levels apart; a reached row opens its level and a locked one does
 * nothing; the arrows page through the twelve pages and back; the back arrow returns to the level.
 */
@RunWith(RobolectricTestRunner.class)
public class NavListTest {

    @Test
    public void allLevelsOpensFirstPageRowsShowStateArrowsPageAndBackReturns() {
        prefs().edit().putString("Last_Level_Number", "3").putString("Level_done_2", "Level")
                .putString("Level_skip_2", "Level").putString("Level_done_3", "Level").commit();
        Brain_Teaser main = start().get();
        find(main, R.id.all_level).performClick();
        idle();
        assertEquals(1, firstRow(main));
        assertRow(main, 1, R.drawable.circle_green, "");
        assertRow(main, 2, R.drawable.circle_red, "Skip");
        assertRow(main, 3, R.drawable.circle_green, "");
        assertRow(main, 4, R.drawable.circle_nul, "");

        Fragment page = screen(main);
        row(main, 4).performClick();
        idle();
        assertSame(page, screen(main));
        row(main, 2).performClick();
        idle();
        assertEquals("2", prefs().getString("back_Level_NO", ""));
        Class<?> level2 = screen(main).getClass();

        find(main, R.id.all_level).performClick();
        idle();
        for (int p = 2; p <= 13; p++) {
            find(main, R.id.right).performClick();
            idle();
            assertEquals(Math.min(p, 12) * 10 - 9, firstRow(main));
        }
        for (int p = 11; p >= 0; p--) {
            find(main, R.id.left).performClick();
            idle();
            assertEquals(Math.max(p, 1) * 10 - 9, firstRow(main));
        }
        find(main, R.id.back).performClick();
        idle();
        assertEquals(level2, screen(main).getClass());
        assertEquals("2", prefs().getString("back_Level_NO", ""));
    }

    // Rules the lists rest on: every page's own rows, taps and back arrow.

    /** A fresh install: on every page every row but level 1 is locked, and a tap on it does nothing. */
    @Test
    public void lockedRowsOnEveryPageShowGreyAndDoNothing() {
        Brain_Teaser main = start().get();
        find(main, R.id.all_level).performClick();
        idle();
        for (int p = 0; p < 12; p++) {
            Fragment page = screen(main);
            for (int n = p * 10 + 1; n <= p * 10 + 10; n++) {
                if (n == 1) {
                    assertRow(main, 1, R.drawable.circle_green, "");
                    continue;
                }
                assertRow(main, n, R.drawable.circle_nul, "");
                row(main, n).performClick();
                idle();
                assertSame("level " + n, page, screen(main));
            }
            find(main, R.id.right).performClick();
            idle();
        }
        assertEquals("1", prefs().getString("back_Level_NO", ""));
    }

    /**
     * A player who reached level 120, skipping every third level: on every page the rows show
     * green or red "Skip", each row opens its own level, and the back arrow returns to the level
     * open before the list.
     */
    @Test
    public void reachedRowsOnEveryPageOpenTheirOwnLevelAndBackReturns() {
        SharedPreferences.Editor seed = prefs().edit().putString("Last_Level_Number", "120").putBoolean("Sound_Check", false);
        for (int n = 2; n <= 120; n++) {
            seed.putString("Level_done_" + n, "Level").putString("Level_skip_" + n, n % 3 == 0 ? "Level" : "");
        }
        seed.commit();
        Brain_Teaser main = start().get();
        for (int p = 0; p < 12; p++) {
            for (int n = p * 10 + 1; n <= p * 10 + 10; n++) {
                openPage(main, p);
                assertRow(main, n, n % 3 == 0 ? R.drawable.circle_red : R.drawable.circle_green, n % 3 == 0 ? "Skip" : "");
                row(main, n).performClick();
                idle();
                assertEquals(String.valueOf(n), prefs().getString("back_Level_NO", ""));
            }
            Class<?> level = screen(main).getClass();
            openPage(main, p);
            find(main, R.id.back).performClick();
            idle();
            assertEquals("back from page " + (p + 1), level, screen(main).getClass());
            assertEquals(String.valueOf(p * 10 + 10), prefs().getString("back_Level_NO", ""));
        }
    }

    /** From the level shown: its all-levels button, then the right arrow to page p (from 0). */
    private static void openPage(Brain_Teaser main, int p) {
        find(main, R.id.all_level).performClick();
        idle();
        for (int i = 0; i < p; i++) {
            find(main, R.id.right).performClick();
            idle();
        }
        assertEquals(p * 10 + 1, firstRow(main));
    }

    /** The level number of the page's first row. */
    private static int firstRow(Brain_Teaser main) {
        ViewGroup list = find(main, R.id.recyclerview);
        assertEquals(10, list.getChildCount());
        String title = ((TextView) list.getChildAt(0).findViewById(R.id.text1)).getText().toString().trim();
        return Integer.parseInt(title.substring(title.lastIndexOf(' ') + 1));
    }

    private static void assertRow(Brain_Teaser main, int level, int circle, String note) {
        View row = row(main, level);
        ImageView icon = row.findViewById(R.id.image);
        assertEquals("row " + level, circle, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("row " + level, note, ((TextView) row.findViewById(R.id.text2)).getText().toString());
    }
}
