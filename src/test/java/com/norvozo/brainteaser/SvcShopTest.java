/*
 * Opens Coin_Activity from the main screen's shop button and checks its five product rows, then
 * that no answer to a buy changes the coins. BillingService.setBuyResponse fixes the code and
 * message a buy receives. The @After puts it back to 3, so every test starts with buying
 * unavailable. Results are read from the latest toast and from the Coin_plus and L1 to L5 keys in
 * storage.
 */
package com.norvozo.brainteaser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.android.billingclient.api.BillingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The coin shop, opened from the main screen's shop button; no purchase is ever paid. */
@RunWith(RobolectricTestRunner.class)
public class SvcShopTest {

    @After
    public void unpaidAgain() {
        // 3 is Play Billing's BILLING_UNAVAILABLE code.
        BillingService.setBuyResponse(3, "Billing is unavailable: there is no Play Store to pay with.");
    }

    @Test
    public void shopListsFiveProductsAndABuyEndsUnpaid() {
        GameDriver.prefs().edit().putString("Coin_plus", "40").commit();
        ActivityController<Coin_Activity> shop = openShop();
        Coin_Activity coins = shop.get();

        // The screen's title view reads "Shop".
        assertEquals("Shop", text(coins, R.id.setting_text));
        String[] products = {"Remove ads", "100 Coins", "250 Coins", "500 Coins", "1000 Coins"};
        int[] names = {R.id.text_1, R.id.text_2, R.id.text_3, R.id.text_4, R.id.text_5};
        int[] buttons = {R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5};
        int[] rows = {R.id.l1, R.id.l2, R.id.l3, R.id.l4, R.id.l5};
        for (int i = 0; i < 5; i++) {
            assertEquals(products[i], text(coins, names[i]));
            assertEquals("Buy", text(coins, buttons[i]));
            // Every row has a height other than 0, so no row is hidden by collapsing it.
            assertNotEquals(0, coins.findViewById(rows[i]).getLayoutParams().height);
        }
        // No toast has been shown before the first buy.
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        GameDriver.tap(coins.findViewById(R.id.btn_3));
        // The failure toast begins with "Error ", and the assertion message shows the actual text.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Error "));
        // The coins stay 40 on screen and in storage.
        assertEquals("40", text(coins, R.id.coin_plus));
        assertEquals("40", GameDriver.prefs().getString("Coin_plus", null));

        // The shop's back button closes it, and its billing connection with it
        GameDriver.tap(coins.findViewById(R.id.setting));
        assertTrue(coins.isFinishing());
        // Finishing does not run the remaining lifecycle here, so it is driven by hand.
        shop.pause().stop().destroy();
    }

    @Test
    public void everyAnswerToABuyLeavesCoinsAndAdsAndUnlocksTheButtons() {
        GameDriver.prefs().edit().putString("Coin_plus", "40").commit();
        Coin_Activity coins = openShop().get();
        // Cancelled by the player, already owned (with nothing owned to credit), unavailable: each
        // answer is told, the coins and the ads stay, and the next tap starts a new purchase
        Object[][] answers = {
                {1, R.id.btn_2, "Purchase Canceled"},
                {7, R.id.btn_5, "item already purchased try another options!"},
                {3, R.id.btn_1, "Error no store"},
        };
        // Each row holds the response code, the button tapped and the expected toast: 1 canceled,
        // 7 already owned, 3 unavailable.
        for (Object[] answer : answers) {
            // The debug message appears in the unavailable toast as "Error no store".
            BillingService.setBuyResponse((Integer) answer[0], "no store");
            GameDriver.tap(coins.findViewById((Integer) answer[1]));
            assertEquals(answer[2], ShadowToast.getTextOfLatestToast());
            assertEquals("40", text(coins, R.id.coin_plus));
            assertEquals("40", GameDriver.prefs().getString("Coin_plus", null));
            for (String row : new String[] {"L1", "L2", "L3", "L4", "L5"}) {
                // No L1 to L5 key is written, so nothing is recorded as owned.
                assertFalse(row, GameDriver.prefs().contains(row));
            }
        }
    }

    /** The start, then the main screen's shop button. */
    private static ActivityController<Coin_Activity> openShop() {
        Brain_Teaser main = GameDriver.start().get();
        GameDriver.tap(main.findViewById(R.id.shop));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Coin_Activity.class.getName(), intent.getComponent().getClassName());
        // Coin_activity is built from the recorded intent, since Robolectric starts nothing
        // itself.
        ActivityController<Coin_Activity> shop = Robolectric.buildActivity(Coin_Activity.class, intent).setup();
        GameDriver.idle();
        return shop;
    }

    /**
     * Reads a shop view's text.
     */
    private static String text(Coin_Activity shop, int id) {
        return ((TextView) shop.findViewById(id)).getText().toString();
    }
}
