// Stand-in for Play Billing's BillingClientImpl under the name the game builds it by; all of it lives in its
// minified name b_2, which PurchaseFlowHandler casts to.
package com.android.billingclient.api;

import android.content.Context;

import billing.PreferenceEditorHelper;

public class BillingClientImpl extends b_2 {

    public BillingClientImpl(boolean enablePendingPurchases, Context context, PreferenceEditorHelper listener) {
        super(enablePendingPurchases, context, listener);
    }
}
