/*
 * Checks the screen that a win opens. Winning level 18 gives a "Level 19" title and a rate dialog.
 * Its Like, Not now and Don't like buttons decide the PRO_RATE flag and whether the store page
 * opens. Share starts a chooser around a plain-text send. The InterstitialAdManager singleton
 * shows its ad at the first Next tap and next at the fifth. The tests read the manager's fields
 * directly, and a showing is detected because interstitialAd is replaced by a new object.
 */
package com.norvozo.brainteaser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.level.ImageQuestionFragment4;
import app.level.ImageQuestionFragment5;
import app.level.ImageQuestionFragment6;
import app.level.LevelFragment;
import app.level.MathLevelFragment;
import app.level.QuestionFragment5;
import app.level.QuestionFragment6;
import app.levels.NextLevelFragment;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import interstitial.InterstitialAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The next-level screen a win opens, its share, rate dialog and interstitial. */
@RunWith(RobolectricTestRunner.class)
public class SvcNextLevelTest {

    @Test
    public void nextLevelScreenSharesRatesAndShowsTheInterstitial() {
        // A player who has reached level 18 wins it: the screen after it names level 19, a rate level
        GameDriver.prefs().edit().putString("Last_Level_Number", "18").commit();
        Brain_Teaser main = GameDriver.start().get();
        GameDriver.win(main, ImageQuestionFragment5.class, R.id.box_image3);
        View next = GameDriver.shown(main, NextLevelFragment.class).getView();
        // The title names the level after the won one: 18 + 1 = 19.
        assertEquals("Level 19", ((TextView) next.findViewById(R.id.level_text)).getText().toString());

        // "Like" closes the dialog for good and opens the game's store page
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        GameDriver.tap(rate.findViewById(R.id.like));
        assertFalse(rate.isShowing());
        // The default is true, so only a stored false passes this check.
        assertFalse(main.getSharedPreferences("PRO_RATE", 0).getBoolean("PRO_RATE", true));
        assertEquals("market://details?id=com.norvozo.brainteaser",
                shadowOf(main).getNextStartedActivity().getDataString());

        GameDriver.tap(next.findViewById(R.id.share_text));
        // Robolectric records the started intent instead of running it.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));

        // The interstitial the splash loaded shows at this first Next (none shown for over 20 s);
        // once it closes, a new one is loaded, and level 19 opens
        InterstitialAdManager ads = InterstitialAdManager.instance;
        // The loaded ad is kept so its identity can be compared after Next.
        InterstitialAd loaded = ads.interstitialAd;
        assertNotNull(loaded);
        GameDriver.tap(next.findViewById(R.id.next_level_text));
        assertNotNull(ads.interstitialAd);
        // A different object means the old ad was shown and a new one loaded.
        assertNotSame(loaded, ads.interstitialAd);
        // clickCount is 0 right after a showing.
        assertEquals(0, ads.clickCount);
        // The showing stores a positive time, which the 20 s rule compares against.
        assertTrue(ads.lastShownTime > 0);
        // Level 19 opens as ImageQuestionFragment6.
        assertNotNull(GameDriver.shown(main, ImageQuestionFragment6.class));
    }

    @Test
    public void rateDialogNotNowAsksAgainAndDontLikeNeverAgain() {
        GameDriver.prefs().edit().putString("Last_Level_Number", "18").commit();
        ActivityController<Brain_Teaser> game = GameDriver.start();
        GameDriver.win(game.get(), ImageQuestionFragment5.class, R.id.box_image3);
        // The same preferences file is read after each button.
        SharedPreferences rated = game.get().getSharedPreferences("PRO_RATE", 0);

        // "Not now" only closes it: leaving the game and coming back shows the screen and asks again
        Dialog first = ShadowDialog.getLatestDialog();
        GameDriver.tap(first.findViewById(R.id.not_now));
        assertFalse(first.isShowing());
        // Not now leaves PRO_RATE unwritten, so the default true comes back.
        assertTrue(rated.getBoolean("PRO_RATE", true));
        // Nothing is started, so no store page opens.
        assertNull(shadowOf(game.get()).getNextStartedActivity());
        leaveAndComeBack(game);
        assertNotNull(GameDriver.shown(game.get(), NextLevelFragment.class));
        Dialog second = ShadowDialog.getLatestDialog();
        // The dialog was built again on return, so it is a new object.
        assertNotSame(first, second);
        assertTrue(second.isShowing());

        // "Don't like" closes it for good, opening nothing
        GameDriver.tap(second.findViewById(R.id.dont_like));
        assertFalse(second.isShowing());
        // Don't like stores false just as Like does, but opens no page.
        assertFalse(rated.getBoolean("PRO_RATE", true));
        assertNull(shadowOf(game.get()).getNextStartedActivity());
        leaveAndComeBack(game);
        assertNotNull(GameDriver.shown(game.get(), NextLevelFragment.class));
        // No new dialog was made on this return, so the second one is still the latest.
        assertSame(second, ShadowDialog.getLatestDialog());
    }

    @Test
    public void interstitialShowsAgainOnlyAfterMoreThanThreeNextTaps() {
        // From a fresh start, levels 1 to 5 are won in turn (their right boxes), each followed by
        // Next; none of them is a rate level
        Brain_Teaser main = GameDriver.start().get();
        // The two arrays are paired by index: boxes[i] wins levels[i], for levels 1 to 5.
        Class<?>[] levels = {LevelFragment.class, MathLevelFragment.class, ImageQuestionFragment4.class,
                QuestionFragment5.class, QuestionFragment6.class};
        int[] boxes = {R.id.box_image2, R.id.box_image3, R.id.box_image1, R.id.box_image3, R.id.box_image2};
        InterstitialAdManager ads = InterstitialAdManager.instance;
        for (int i = 0; i < levels.length; i++) {
            GameDriver.win(main, levels[i].asSubclass(Fragment.class), boxes[i]);
            // The ad is captured before each Next so that a showing shows up as a replaced object.
            InterstitialAd before = ads.interstitialAd;
            GameDriver.tap(GameDriver.shown(main, NextLevelFragment.class), R.id.next_level_text);
            // Shown (and so replaced by a new one) at the first tap, by the 20 s rule, and at the
            // fifth, the fourth tap since that showing; the taps between leave it
            assertEquals("Next tap " + (i + 1), i == 0 || i == 4, before != ads.interstitialAd);
            // A fresh ad is always ready after each tap.
            assertNotNull(ads.interstitialAd);
        }
        // The fifth tap showed the ad, so the count is back at 0.
        assertEquals(0, ads.clickCount);
        // None of levels 1 to 5 raised a rate dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The player leaves the game (home key) and comes back to it. */
    private static void leaveAndComeBack(ActivityController<Brain_Teaser> game) {
        // Pausing and stopping, then restarting, starting and resuming, runs the activity through
        // the lifecycle of a home-key exit and return.
        game.pause().stop();
        game.restart().start().resume();
        GameDriver.idle();
    }
}
