// Stand-in for the Play Store's in-app billing service (the type of b_2.f; the game does not name it), living in
// process. It sells the game's five products and answers every buy request with BILLING_UNAVAILABLE (3): there is
// no Play Store to pay with, so no purchase is ever paid or owned. Only a test's own call to setBuyResponse may set
// another answer.
package com.android.billingclient.api;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class BillingService {
    public static final List<String> PRODUCTS =
            Arrays.asList("brainteaser", "coins_100", "coins_250", "coins_500", "coins_1000");

    private static int buyResponseCode = 3;
    private static String buyDebugMessage = "Billing is unavailable: there is no Play Store to pay with.";

    /** Purchases the user owns; none, since no purchase is ever paid. */
    public final List<Purchase> purchases = new ArrayList<>();

    /** For tests only: the answer to the next buy requests. */
    public static void setBuyResponse(int responseCode, String debugMessage) {
        buyResponseCode = responseCode;
        buyDebugMessage = debugMessage;
    }

    /** The details JSON of each requested product the game sells with that type. */
    public final ArrayList<String> getSkuDetails(String skuType, List<String> skus) throws JSONException {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skus) {
            if (BillingClient.SkuType.INAPP.equals(skuType) && PRODUCTS.contains(sku)) {
                // Only productId and type are set here; Play's details JSON also carries price,
                // title and description.
                details.add(new JSONObject().put("productId", sku).put("type", skuType).toString());
            }
        }
        return details;
    }

    public final Bundle getBuyIntent(int apiVersion, String sku, String skuType, Bundle extraParams) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", buyResponseCode);
        answer.putString("DEBUG_MESSAGE", buyDebugMessage);
        return answer;
    }

    /** 0 when an owned purchase has this token, else ITEM_NOT_OWNED (8). */
    public final int acknowledgePurchase(String purchaseToken) {
        for (Purchase purchase : this.purchases) {
            if (purchaseToken.equals(purchase.c.optString("purchaseToken"))) {
                return 0;
            }
        }
        return 8;
    }
}
