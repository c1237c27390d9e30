// Stand-in for Play Billing's legacy buy-intent task (minified c2.r_2): asks the client's service for the buy
// intent of one SKU, with no extra params.
package c2;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b_2;

import java.util.concurrent.Callable;

public final class r_2 implements Callable<Bundle> {
    public final b_2 client;
    public final SkuDetails skuDetails;
    public final String skuType;

    public r_2(b_2 client, SkuDetails skuDetails, String skuType) {
        this.client = client;
        this.skuDetails = skuDetails;
        this.skuType = skuType;
    }

    @Override
    public final Bundle call() {
        return this.client.f.getBuyIntent(3, this.skuDetails.a(), this.skuType, new Bundle());
    }
}
