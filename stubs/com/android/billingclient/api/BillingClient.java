// Stand-in for Play Billing's BillingClient (3.x): startConnection, isReady, and b() = queryPurchases("inapp").
package com.android.billingclient.api;

import billing.BillingSetupListener;

public abstract class BillingClient {

    public abstract void startConnection(BillingSetupListener listener);

    public abstract boolean isReady();

    public abstract Purchase.PurchasesResult b();

    public interface SkuType {
        String INAPP = "inapp";
    }

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
    }
}
