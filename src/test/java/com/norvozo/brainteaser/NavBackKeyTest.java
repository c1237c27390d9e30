package com.norvozo.brainteaser;

import static com.norvozo.brainteaser.GameDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The back key: Brain_Teaser asks before closing, and No keeps the game as it was. */
@RunWith(RobolectricTestRunner.class)
public class NavBackKeyTest {

    @Test
    public void backKeyShowsExitDialogAndNoKeepsTheGameOpen() {
        Brain_Teaser main = start().get();
        Fragment level = screen(main);

        main.onBackPressed();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.clos2_app_name2), shadowOf(dialog).getTitle().toString());
        assertEquals(main.getString(R.string.are_you_sure_you_want_to_close_this_game),
                shadowOf(dialog).getMessage().toString());

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        assertSame(level, screen(main));
        assertEquals("Level 1", text(main, R.id.level));
    }
}
