// Stand-in for Play Billing's BillingBroadcastManager (the type of b_2.d; the game does not name it): it holds the
// PurchasesUpdatedListener; a() unregisters its receiver. With no Play Store there are no purchase broadcasts,
// so it registers none and a() has nothing to undo.
package com.android.billingclient.api;

import billing.PreferenceEditorHelper;

public final class BillingBroadcastManager {
    public final PreferenceEditorHelper listener;

    public BillingBroadcastManager(PreferenceEditorHelper listener) {
        this.listener = listener;
    }

    public final void a() {
    }
}
