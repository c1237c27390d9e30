package com.norvozo.brainteaser;

import static com.norvozo.brainteaser.GameDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Resume: the player leaves Brain_Teaser for Setting or the coin shop and comes back, and the
 * screen that was open shows again (app.levels.LevelFragment2 reads back_Level_NO).
 */
@RunWith(RobolectricTestRunner.class)
public class NavResumeTest {

    @Test
    public void backFromSettingOrShopShowsTheOpenLevelAgain() {
        prefs().edit().putString("Last_Level_Number", "3").putString("Level_done_2", "Level")
                .putString("Level_done_3", "Level").commit();
        ActivityController<Brain_Teaser> controller = start();
        Brain_Teaser main = controller.get();
        // The player goes back to level 2 from the list: the open level, not the furthest one.
        find(main, R.id.all_level).performClick();
        idle();
        row(main, 2).performClick();
        idle();
        Fragment level2 = screen(main);
        assertEquals("Level 2", text(main, R.id.level));

        find(main, R.id.setting).performClick();
        leaveAndComeBack(controller, Setting.class);
        Fragment again = screen(main);
        assertNotSame(level2, again);
        assertEquals(level2.getClass(), again.getClass());
        assertEquals("Level 2", text(main, R.id.level));

        main.findViewById(R.id.shop).performClick();
        leaveAndComeBack(controller, Coin_Activity.class);
        assertNotSame(again, screen(main));
        assertEquals(level2.getClass(), screen(main).getClass());
        assertEquals("Level 2", text(main, R.id.level));
    }

    /** On the next-level screen ("Next_frag1") the player comes back to that screen, not a level. */
    @Test
    public void backOnTheNextLevelScreenShowsItAgain() {
        prefs().edit().putString("Coin_plus", "40").commit();
        ActivityController<Brain_Teaser> controller = start();
        Brain_Teaser main = controller.get();
        main.findViewById(R.id.skip_level).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Next_frag1", prefs().getString("back_Level_NO", ""));
        Fragment nextScreen = screen(main);

        main.findViewById(R.id.shop).performClick();
        leaveAndComeBack(controller, Coin_Activity.class);
        assertNotSame(nextScreen, screen(main));
        assertEquals(nextScreen.getClass(), screen(main).getClass());
        assertEquals("Level 2", text(main, R.id.level_text));
        find(main, R.id.next_level_text).performClick();
        idle();
        assertEquals("2", prefs().getString("back_Level_NO", ""));
    }

    /** The other activity starts over Brain_Teaser, which pauses and stops, then comes back. */
    private static void leaveAndComeBack(ActivityController<Brain_Teaser> controller, Class<?> other) {
        idle();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(other.getName(), started.getComponent().getClassName());
        controller.pause().stop();
        idle();
        controller.restart().resume();
        idle();
    }
}
