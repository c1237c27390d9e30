// Stand-in for Play Billing's SKU-details query task: asks the client's service for the details of the SKUs and
// posts them, or an error, to the listener on the client's UI handler.
package billing;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

public final class Level117Fragment implements Callable<Void> {
    public final BillingClientImpl client;
    public final String skuType;
    public final List<ProductId> skus;
    public final c2.f_2 listener;

    public Level117Fragment(BillingClientImpl client, String skuType, List<ProductId> skus, c2.f_2 listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public final Void call() {
        List<String> ids = new ArrayList<>();
        for (ProductId productId : this.skus) {
            ids.add(productId.sku);
        }
        c2.d_2 result;
        List<SkuDetails> details = new ArrayList<>();
        try {
            for (String json : this.client.f.getSkuDetails(this.skuType, ids)) {
                details.add(new SkuDetails(json));
            }
            result = c2.k_2.j;
        } catch (JSONException e) {
            result = c2.k_2.of(6, "The item details could not be read.");
            details = null;
        }
        final c2.d_2 answer = result;
        final List<SkuDetails> answerList = details;
        this.client.c.post(() -> this.listener.a(answer, answerList));
        return null;
    }
}
