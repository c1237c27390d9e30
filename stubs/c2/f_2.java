// Stand-in for Play Billing's SkuDetailsResponseListener (minified c2.f_2): a() is onSkuDetailsResponse.
package c2;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface f_2 {
    void a(d_2 billingResult, List<SkuDetails> skuDetailsList);
}
