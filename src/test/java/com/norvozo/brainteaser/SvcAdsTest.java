/*
 * Checks the rewarded ad on the main screen and on the next-level screen through the coins it adds
 * to Coin_plus and to the main screen's save_coin1 label. One watch pays 10 coins, and a second
 * tap right after it pays nothing. The third test shows that the wait started by a watch on one
 * screen also blocks the other screen's button. Totals go past 999 to show that the stored sum
 * stays a plain number, which the next win can add to.
 */
package com.norvozo.brainteaser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.view.View;
import android.widget.TextView;

import app.level.LevelFragment;
import app.level.MathLevelFragment;
import app.levels.NextLevelFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rewarded ad on the main and the next-level screen (the stand-in ad pays 10 coins). */
@RunWith(RobolectricTestRunner.class)
public class SvcAdsTest {

    @Test
    public void watchAdOnMainScreenPaysItsRewardOnceIn25Seconds() {
        GameDriver.prefs().edit().putString("Coin_plus", "40").commit();
        Brain_Teaser main = GameDriver.start().get();
        // The activity's ad object is kept so the test can tell whether a new one is loaded after
        // the watch.
        z3.a_2 watched = main.rewardedAd;
        assertNotNull(watched);

        GameDriver.tap(main.findViewById(R.id.watch_ad));
        // 40 + 10 = 50, both on screen and in storage.
        assertEquals("50", coins(main));
        assertEquals("50", GameDriver.prefs().getString("Coin_plus", null));
        // A fresh ad is loaded once the watched one closes, yet a second tap at once does nothing
        assertNotSame(watched, main.rewardedAd);
        GameDriver.tap(main.findViewById(R.id.watch_ad));
        // The immediate second tap leaves 50 unchanged.
        assertEquals("50", coins(main));
        assertEquals("50", GameDriver.prefs().getString("Coin_plus", null));
    }

    @Test
    public void watchAdOnNextLevelScreenPaysItsRewardOnceIn25Seconds() {
        Brain_Teaser main = GameDriver.start().get();
        // A fresh start opens the first level as LevelFragment, and box_image2 wins it: 0 + 10 =
        // 10.
        GameDriver.win(main, LevelFragment.class, R.id.box_image2);
        assertEquals("10", GameDriver.prefs().getString("Coin_plus", null));

        // The same button view is tapped twice.
        View watchAd = GameDriver.shown(main, NextLevelFragment.class).getView().findViewById(R.id.watch_ad2);
        GameDriver.tap(watchAd);
        // 10 from the win + 10 from the ad = 20.
        assertEquals("20", coins(main));
        assertEquals("20", GameDriver.prefs().getString("Coin_plus", null));
        GameDriver.tap(watchAd);
        // The second tap falls inside the wait, so the total stays 20.
        assertEquals("20", GameDriver.prefs().getString("Coin_plus", null));
    }

    @Test
    public void rewardAddsUpAsAPlainNumberAndTheWaitSpansBothScreens() {
        // Past 999 the sum stays a plain whole number, which the next win parses back and adds to
        GameDriver.prefs().edit().putString("Coin_plus", "995").commit();
        Brain_Teaser main = GameDriver.start().get();
        GameDriver.win(main, LevelFragment.class, R.id.box_image2);
        View next = GameDriver.shown(main, NextLevelFragment.class).getView();
        GameDriver.tap(next.findViewById(R.id.watch_ad2));
        // 995 + 10 from the win = 1005, then + 10 from the ad = 1015.
        assertEquals("1015", GameDriver.prefs().getString("Coin_plus", null));
        // Next opens the second level, a MathLevelFragment whose winning box is box_image3.
        GameDriver.tap(next.findViewById(R.id.next_level_text));
        GameDriver.win(main, MathLevelFragment.class, R.id.box_image3);
        // 1015 + 10 = 1025, so "1015" was parsed back as a plain number.
        assertEquals("1025", GameDriver.prefs().getString("Coin_plus", null));

        // The ad watched on the next-level screen a moment ago keeps the main screen's button idle
        GameDriver.tap(main.findViewById(R.id.watch_ad));
        // Still 1025: the main screen's tap pays nothing.
        assertEquals("1025", GameDriver.prefs().getString("Coin_plus", null));
    }

    /**
     * Reads the main screen's coin label.
     */
    private static String coins(Brain_Teaser main) {
        return ((TextView) main.findViewById(R.id.save_coin1)).getText().toString();
    }
}
