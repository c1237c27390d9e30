// Stand-in for Play Billing's Purchase (3.x): a original JSON, b signature, c the parsed JSON; getSku() its
// productId; getPurchaseState() PENDING for JSON purchaseState 4, else PURCHASED. PurchasesResult is what
// queryPurchases returns, a being the list (null when not connected).
package com.android.billingclient.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.a = originalJson;
        this.b = signature;
        this.c = new JSONObject(originalJson);
    }

    public final String getSku() {
        return this.c.optString("productId");
    }

    public final int getPurchaseState() {
        return this.c.optInt("purchaseState", 1) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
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
