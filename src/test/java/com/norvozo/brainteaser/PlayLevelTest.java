package com.norvozo.brainteaser;

import static com.norvozo.brainteaser.GameDriver.crossUntilReset;
import static com.norvozo.brainteaser.GameDriver.firstWinWrote;
import static com.norvozo.brainteaser.GameDriver.idle;
import static com.norvozo.brainteaser.GameDriver.level;
import static com.norvozo.brainteaser.GameDriver.mark;
import static com.norvozo.brainteaser.GameDriver.next;
import static com.norvozo.brainteaser.GameDriver.screen;
import static com.norvozo.brainteaser.GameDriver.nextScreen;
import static com.norvozo.brainteaser.GameDriver.startAtLevel;
import static com.norvozo.brainteaser.GameDriver.tap;
import static com.norvozo.brainteaser.GameDriver.text;
import static com.norvozo.brainteaser.GameDriver.view;
import static com.norvozo.brainteaser.GameDriver.waitMs;
import static com.norvozo.brainteaser.GameDriver.winTimerOpensNextScreen;
import static com.norvozo.brainteaser.GameDriver.written;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;

/**
 * A level of each family, played from the start. A wrong answer shows the cross and the
 * reset timer clears it; the right one (tapped twice: the win timer starts once) runs the win
 * timer, adds coin_rate (10) once, opens the next-level screen, whose Next opens the following
 * level.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayLevelTest {

    @Test
    public void keypadAnswer() {
        Brain_Teaser main = startAtLevel("10");
        Fragment level = level(main, app.level.NumberPuzzleFragment.class, "10");
        tap(level, R.id.btn2, R.id.btn9, R.id.l2_right);
        crossUntilReset(level, R.id.edit_image);
        assertEquals("", text(level, R.id.l2_edit1));

        tap(level, R.id.btn3, R.id.btn0, R.id.l2_right, R.id.l2_right);
        assertEquals(R.drawable.right_mark, mark(level, R.id.edit_image));
        next(main, firstWin(main, level, "11"), app.level.LevelFragment2.class, "11");
    }

    @Test
    public void pictureBoxChoice() {
        Brain_Teaser main = startAtLevel("15");
        Fragment level = level(main, app.level.QuestionFragment.class, "15");
        tap(level, R.id.box_image2);
        crossUntilReset(level, R.id.box_image2);

        tap(level, R.id.box_image1, R.id.box_image1);
        assertEquals(R.drawable.right_mark, mark(level, R.id.box_image1));
        next(main, firstWin(main, level, "16"), app.level.QuestionFragment4.class, "16");
    }

    @Test
    public void mathGrid() {
        Brain_Teaser main = startAtLevel("13");
        Fragment level = level(main, app.level.MathPuzzleFragment.class, "13");
        tap(level, R.id.btn5, R.id.l2_right);
        crossUntilReset(level, R.id.edit_image);
        assertEquals("", text(level, R.id.l2_edit1));

        tap(level, R.id.btn4, R.id.l2_right, R.id.l2_right);
        assertEquals(R.drawable.right_mark, mark(level, R.id.edit_image));
        next(main, firstWin(main, level, "14"), app.level.QuizFragment.class, "14");
    }

    @Test
    public void longestText() {
        Brain_Teaser main = startAtLevel("12");
        Fragment level = level(main, app.level.LevelFragment3.class, "12");
        tap(level, R.id.image3);
        crossUntilReset(level, R.id.image3);

        tap(level, R.id.image2, R.id.image2);
        assertEquals(R.drawable.right_mark, mark(level, R.id.image2));
        next(main, firstWin(main, level, "13"), app.level.MathPuzzleFragment.class, "13");
    }

    /** The move level wins on the drop itself: no win timer. */
    @Test
    public void moveItem() {
        Brain_Teaser main = startAtLevel("61");
        Fragment level = level(main, app.level6.MoveLevelFragment.class, "61");
        drag(level, R.id.move_1, R.id.move_11);
        crossUntilReset(level, R.id.move_12);

        drag(level, R.id.move_4, R.id.move_11);
        app.levels.NextLevelFragment screen = nextScreen(main, "62", "10");
        firstWinWrote("61", "62", "10");
        next(main, screen, app.level6.MoveLevelFragment2.class, "62");
    }

    @Test
    public void submitCount() {
        Brain_Teaser main = startAtLevel("81");
        Fragment level = level(main, app.level7.LevelFragment.class, "81");
        tap(level, R.id.l2_right, R.id.l2_right, R.id.submit);
        crossUntilReset(level, R.id.edit_image);

        tap(level, R.id.l2_right, R.id.submit, R.id.submit);
        assertEquals("3", text(level, R.id.l2_edit1));
        assertEquals(R.drawable.right_mark, mark(level, R.id.edit_image));
        next(main, firstWin(main, level, "82"), app.level7.QuestionFragment.class, "82");
    }

    @Test
    public void spotTheDifference() {
        Brain_Teaser main = startAtLevel("71");
        Fragment level = level(main, app.puzzle2.SpotDifferenceFragment.class, "71");
        tap(level, R.id.l2_right, R.id.submit);
        crossUntilReset(level, R.id.edit_image);

        tap(level, R.id.l2_right, R.id.l2_right, R.id.submit, R.id.submit);
        assertEquals(R.drawable.right_mark, mark(level, R.id.edit_image));
        next(main, firstWin(main, level, "72"), app.puzzle2.PuzzleFragment.class, "72");
    }

    /** Leaving for the level list while the win timer runs: the list stays and the win is not saved. */
    @Test
    public void leavingDuringTheWinTimer() {
        Brain_Teaser main = startAtLevel("81");
        Fragment level = level(main, app.level7.LevelFragment.class, "81");
        tap(level, R.id.l2_right, R.id.l2_right, R.id.l2_right, R.id.submit);
        tap(level, R.id.all_level);
        Fragment list = screen(main);
        waitMs(GameDriver.WIN_MS);
        assertEquals(list, screen(main));
        assertEquals(new TreeMap<String, Object>(), written());
    }

    /** The right answer's win timer opens the next-level screen; the first win's keys and coins. */
    private static app.levels.NextLevelFragment firstWin(Brain_Teaser main, Fragment level, String next) {
        app.levels.NextLevelFragment screen = winTimerOpensNextScreen(main, level, next, "10");
        firstWinWrote(String.valueOf(Integer.parseInt(next) - 1), next, "10");
        return screen;
    }

    /** Touch down on an item (it starts the drag), then drop it on the target. */
    private static void drag(Fragment level, int item, int target) {
        long now = SystemClock.uptimeMillis();
        view(level, item).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view(level, target).dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).build());
        idle();
    }
}
