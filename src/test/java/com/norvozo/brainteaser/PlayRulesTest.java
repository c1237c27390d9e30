package com.norvozo.brainteaser;

import static com.norvozo.brainteaser.GameDriver.firstWinWrote;
import static com.norvozo.brainteaser.GameDriver.level;
import static com.norvozo.brainteaser.GameDriver.next;
import static com.norvozo.brainteaser.GameDriver.prefs;
import static com.norvozo.brainteaser.GameDriver.shown;
import static com.norvozo.brainteaser.GameDriver.startAtLevel;
import static com.norvozo.brainteaser.GameDriver.tap;
import static com.norvozo.brainteaser.GameDriver.text;
import static com.norvozo.brainteaser.GameDriver.view;
import static com.norvozo.brainteaser.GameDriver.winTimerOpensNextScreen;
import static com.norvozo.brainteaser.GameDriver.written;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules a win rests on: the coin total is the stored text plus coin_rate, formatted so the
 * next win (and the next start) parse it back; the reward and the advance of the furthest level
 * come with the first win only, while a replay still leads on to the level after it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayRulesTest {

    @Test
    public void coinsCarryAcrossWinsAndAReplayPaysNothing() {
        // 995 coins: the first win crosses 1000, where a grouping format ("1,005") would not
        // parse back in the next win.
        Brain_Teaser main = startAtLevel("12", "Coin_plus", "995");
        Fragment twelve = level(main, app.level.LevelFragment3.class, "12");
        tap(twelve, R.id.image2);
        app.levels.NextLevelFragment screen = winTimerOpensNextScreen(main, twelve, "13", "1005");
        firstWinWrote("12", "13", "1005");

        Fragment thirteen = next(main, screen, app.level.MathPuzzleFragment.class, "13");
        assertEquals("1005", text(thirteen, R.id.coin_plus));
        tap(thirteen, R.id.btn4, R.id.l2_right);
        screen = winTimerOpensNextScreen(main, thirteen, "14", "1015");
        firstWinWrote("13", "14", "1015");
        Fragment fourteen = next(main, screen, app.level.QuizFragment.class, "14");

        // Replay 12 from the level list: no coins, the furthest level stays 14, Next leads to 13.
        tap(fourteen, R.id.all_level);
        tap(shown(main, app.levels2.LevelFragment.class), R.id.right);
        tapRow(shown(main, app.levels2.LevelSelectFragment2.class), "Level 12");
        twelve = level(main, app.level.LevelFragment3.class, "12");
        tap(twelve, R.id.image2);
        screen = winTimerOpensNextScreen(main, twelve, "13", "1015");
        assertEquals(replayWrote("13"), written());
        thirteen = next(main, screen, app.level.MathPuzzleFragment.class, "13");

        // Replay 13 the same way: it too leads on to 14, not back to itself.
        tap(thirteen, R.id.btn4, R.id.l2_right);
        screen = winTimerOpensNextScreen(main, thirteen, "14", "1015");
        assertEquals(replayWrote("14"), written());
        next(main, screen, app.level.QuizFragment.class, "14");

        // The next start shows the saved coins and opens the furthest level.
        Brain_Teaser again = GameDriver.start().get();
        assertEquals("1015", ((TextView) again.findViewById(R.id.save_coin1)).getText().toString());
        level(again, app.level.QuizFragment.class, "14");
    }

    /** A level skipped before and won later pays its reward, and keeps it. */
    @Test
    public void winningASkippedLevelKeepsItsReward() {
        prefs().edit().putBoolean("skip_Lev_Number_81", false).commit();
        Brain_Teaser main = startAtLevel("81");
        Fragment level = level(main, app.level7.LevelFragment.class, "81");
        tap(level, R.id.l2_right, R.id.l2_right, R.id.l2_right, R.id.submit);
        winTimerOpensNextScreen(main, level, "82", "10");
        assertFalse(prefs().getBoolean("Level_Number_81", true));

        // The keypad levels' timer applies its coins on its own path too.
        prefs().edit().putBoolean("skip_Lev_Number_26", false).commit();
        main = startAtLevel("26", "Coin_plus", "10");
        level = level(main, app.level3.LevelFragment2.class, "26");
        tap(level, R.id.btn1, R.id.btn9, R.id.l2_right);
        winTimerOpensNextScreen(main, level, "27", "20");
    }

    /** What a replay writes: the level to open next, and the next-level screen to resume. */
    private static Map<String, Object> replayWrote(String next) {
        Map<String, Object> expected = new TreeMap<>();
        expected.put("Level_Number", next);
        expected.put("back_Level_NO", "Next_frag1");
        return expected;
    }

    /** Taps the row of a level list page whose title reads the given text. */
    private static void tapRow(Fragment page, String title) {
        ViewGroup rows = (ViewGroup) view(page, R.id.recyclerview);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView rowTitle = rows.getChildAt(i).findViewById(R.id.text1);
            if (rowTitle.getText().toString().trim().equals(title)) {
                rows.getChildAt(i).performClick();
                GameDriver.idle();
                return;
            }
        }
        fail("no row " + title);
    }
}
