// Stand-in for Play Billing's PurchasesUpdatedListener, which Coin_Activity implements.
package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PreferenceEditorHelper {
    void onPurchasesUpdated(PrefChecker billingResult, List<Purchase> purchases);
}
