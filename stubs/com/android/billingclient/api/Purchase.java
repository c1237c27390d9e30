// Stand-in for Play Billing's Purchase (3.x): a its JSON, b its signature, c the parsed JSON; getSku() reads its
// productId, getPurchaseState() its purchaseState. The billing service would make one for each owned item; it
// answers unpaid, so none is made. PurchasesResult is what queryPurchases returns, a being the list (null when
// not connected).
package com.android.billingclient.api;

import java.util.List;

import org.json.JSONObject;

public final class Purchase {
    public String a;
    public String b;
    public JSONObject c;

    public final String getSku() {
        return this.c.optString("productId");
    }

    public final int getPurchaseState() {
        // Gives the raw JSON value, 0 when absent; Play maps state 4 to PENDING and all else to
        // PURCHASED.
        return this.c.optInt("purchaseState");
    }

    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    public static final class PurchasesResult {
        public final List<Purchase> a;

        public PurchasesResult(List<Purchase> a) {
            this.a = a;
        }
    }
}
