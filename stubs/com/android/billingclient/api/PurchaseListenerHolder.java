// Stand-in for the billing client's holder of the purchases listener (b_2.d; the game does not name its type): a()
// is called when the shop closes the client. No Play Store sends purchase news here, so nothing is registered and
// a() has nothing to undo.
package com.android.billingclient.api;

import billing.PreferenceEditorHelper;

public final class PurchaseListenerHolder {
    public final PreferenceEditorHelper listener;

    public PurchaseListenerHolder(PreferenceEditorHelper listener) {
        this.listener = listener;
    }

    public final void a() {
    }
}
