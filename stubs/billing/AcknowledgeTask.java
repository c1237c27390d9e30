// Stand-in for Play Billing's acknowledge task: asks the client's service to acknowledge the purchase token and
// posts the result to the listener on the client's UI handler.
package billing;

import app.coin.InitTaskListener;

import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public final class AcknowledgeTask implements Callable<Void> {
    public final BillingClientImpl client;
    public final ConsumeParams params;
    public final InitTaskListener listener;

    public AcknowledgeTask(BillingClientImpl client, ConsumeParams params, InitTaskListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final Void call() {
        int responseCode = this.client.f.acknowledgePurchase(this.params.purchaseToken);
        // The debug message here is always empty; Play's task reads it from the service's answer
        // bundle.
        final c2.d_2 result = c2.k_2.of(responseCode, "");
        this.client.c.post(() -> this.listener.onPurchaseResult(result));
        return null;
    }
}
