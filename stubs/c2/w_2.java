// Stand-in for Play Billing's buy-intent task with extra params (minified c2.w_2): asks the client's service for
// the buy intent of one SKU.
package c2;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b_2;

import java.util.concurrent.Callable;

public final class w_2 implements Callable<Bundle> {
    public final b_2 client;
    public final int apiVersion;
    public final SkuDetails skuDetails;
    public final String skuType;
    public final Bundle extraParams;

    public w_2(b_2 client, int apiVersion, SkuDetails skuDetails, String skuType, c_2 flowParams, Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.skuDetails = skuDetails;
        this.skuType = skuType;
        this.extraParams = extraParams;
    }

    @Override
    public final Bundle call() {
        return this.client.f.getBuyIntent(this.apiVersion, this.skuDetails.a(), this.skuType, this.extraParams);
    }
}
