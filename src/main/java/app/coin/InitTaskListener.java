/*
 * Handles results for two different targets: the purchase callbacks cast target to Coin_Activity,
 * while c casts it to FirebaseMessaging and its argument to k0_2, so a listener built with the
 * wrong target fails with ClassCastException.
 */
package app.coin;

import android.widget.Toast;

import com.norvozo.brainteaser.Coin_Activity;
import com.google.firebase.messaging.FirebaseMessaging;

import h8.k0_2;

public final class InitTaskListener implements j5.f_2 {
    public final Object target;

    public InitTaskListener(Object target) {
        this.target = target;
    }

    public final void onPurchaseResult(c2.d_2 billingResult) {
        Coin_Activity activity = (Coin_Activity) target;
        int DEFAULT_FLAG = Coin_Activity.DEFAULT_FLAG;
        // Only an a value of 0 shows the toast, recreates the activity and then clears its button
        // locks; any other value does nothing.
        if (billingResult.a == 0) {
            Toast.makeText(activity.getApplicationContext(), "Item Purchased", Toast.LENGTH_SHORT).show();
            activity.recreate();
            activity.resetButtonLocks();
        }
    }

    // Coin_Activity reports acknowledgement results under this name
    public final void onAcknowledgeResult(c2.d_2 billingResult) {
        onPurchaseResult(billingResult);
    }

    @Override
    public final void c(Object o) {
        FirebaseMessaging messaging = (FirebaseMessaging) target;
        k0_2 pending = (k0_2) o;
        if (messaging.g.b() && pending.h.a() != null) {
            boolean completed;
            // pending.g is read under pending's own lock, and pending.g(0L) runs only when that
            // read gave false.
            synchronized(pending) {
                completed = pending.g;
            }
            if (!completed) {
                pending.g(0L);
            }
        }

    }

}
