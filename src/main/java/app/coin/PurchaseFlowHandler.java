/*
 * Launches a purchase for the first SkuDetails delivered to the c2.f_2 callback, using the
 * activity's billing client. The selection is checked and flowParams filled; with client.j set, a
 * Bundle of extras and an api version are built for a w_2 callable, otherwise an r_2 one is used,
 * and the result is awaited for up to 5000 ms. A zero response starts ProxyBillingActivity with
 * the returned BUY_INTENT; failures go to client.e. A non-zero incoming result or an empty list
 * only shows a toast, then resets button locks.
 */
package app.coin;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import c2.k_2;
import c2.r_2;
import c2.w_2;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.norvozo.brainteaser.Coin_Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseFlowHandler implements c2.f_2 {
    /**
     * Supplies the billing client, the launching intent's extras, and the context for toasts and
     * for starting the purchase screen.
     */
    public final Coin_Activity activity;

    public PurchaseFlowHandler(Coin_Activity activity) {
        this.activity = activity;
    }

    // Coin_Activity calls this listener by its purchase-starting name
    public final void startPurchase(c2.d_2 billingResult, List<SkuDetails> skuDetailsList) {
        // Forwards unchanged to a, the method implemented for c2.f_2.
        a(billingResult, skuDetailsList);
    }

    @Override
    public final void a(final c2.d_2 billingResult,
                                    List<SkuDetails> skuDetailsList)
    {
        Coin_Activity activity = this.activity;
        // The flow only starts when billingResult.a is 0 and at least one SkuDetails arrived;
        // every other case ends in a toast.
        if (billingResult.a == 0) {
            if(skuDetailsList !=null && skuDetailsList.size()>0) {
                // Only the first SkuDetails is bought; with a list of three, entries 1 and 2 are
                // ignored. A null first entry throws IllegalArgumentException in the check below
                // before the client is touched.
                SkuDetails skuDetails = skuDetailsList.get(0);
                ArrayList<SkuDetails> selectedSkus = new ArrayList<>();
                selectedSkus.add(skuDetails);
                if (selectedSkus.isEmpty()) {
                    throw new IllegalArgumentException("SkuDetails must be provided.");
                }
                int skuCount = selectedSkus.size();
                for (int i = 0; i < skuCount; i++) {
                    if (selectedSkus.get(i) == null) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                }
                // With several entries, all must share the first entry's type and package name,
                // except that a pair passes when either side is "play_pass_subs"; "inapp" beside
                // "subs" throws.
                if (selectedSkus.size() > 1) {
                    SkuDetails firstDetails = selectedSkus.get(0);
                    String firstType = firstDetails.b();
                    int typeCount = selectedSkus.size();
                    for (int i = 0; i < typeCount; i++) {
                        SkuDetails otherDetails = selectedSkus.get(i);
                        if (!firstType.equals("play_pass_subs") && !otherDetails.b().equals("play_pass_subs")
                                && !firstType.equals(otherDetails.b())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String firstPackage = firstDetails.c();
                    int packageCount = selectedSkus.size();
                    for (int i = 0; i < packageCount; i++) {
                        SkuDetails otherDetails = selectedSkus.get(i);
                        if (!firstType.equals("play_pass_subs") && !otherDetails.b().equals("play_pass_subs")
                                && !firstPackage.equals(otherDetails.c())) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }
                c2.c_2 flowParams = new c2.c_2();
                // a is true whenever the first entry's c() is non-empty, and that alone counts as
                // an extra parameter in the client.j check below; the remaining fields are
                // cleared, so no account, profile, old token or proration is sent.
                flowParams.a = !selectedSkus.get(0).c().isEmpty();
                flowParams.b = null;
                flowParams.d = null;
                flowParams.c = null;
                flowParams.e = 0;
                flowParams.f = selectedSkus;
                flowParams.g = false;
                // activity.billingClient must be a b_2 or this cast throws.
                com.android.billingclient.api.b_2 client = (com.android.billingclient.api.b_2) activity.billingClient;
                c2.d_2 failure;
                // Labeled blocks route failures: break reportResult hands the chosen k_2 value to
                // client.e, while break serviceError and a false client.a() first set k_2.k. The
                // launch and the non-zero response case return before reaching either.
                reportResult: {
                    serviceError: {
                        if (client.a()) {
                            ArrayList skus = new ArrayList<>();
                            skus.addAll(flowParams.f);
                            SkuDetails firstSku = (SkuDetails) skus.get(0);
                            String skuType = firstSku.b();
                            // Each capability gate fails with its own k_2 value: "subs" needs
                            // client.h, any extra parameter needs client.j, and more than one
                            // entry needs client.o.
                            if (skuType.equals("subs") && !client.h) {
                                a5.a_2.f("BillingClient", "Current client doesn't support subscriptions.");
                                failure = k_2.m;
                                break reportResult;
                            }
                            if ((flowParams.g || flowParams.b != null || flowParams.d != null || flowParams.e != 0
                                    || flowParams.a) && !client.j) {
                                a5.a_2.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                                failure = k_2.f;
                                break reportResult;
                            }
                            if (skus.size() > 1 && !client.o) {
                                a5.a_2.f("BillingClient", "Current client doesn't support multi-item purchases.");
                                failure = k_2.n;
                                break reportResult;
                            }
                            // Builds a readable list used only in log messages, joining each
                            // entry's String.valueOf with ", ", e.g. "A, B" for two entries.
                            String skuList = "";
                            for (int i = 0; i < skus.size(); i++) {
                                skuList = skuList + String.valueOf(skus.get(i));
                                if (i < skus.size() - 1) {
                                    skuList = skuList + ", ";
                                }
                            }
                            a5.a_2.e("BillingClient",
                                    "Constructing buy intent for " + skuList + ", item type: " + skuType);
                            Callable callable;
                            // With client.j the request carries a Bundle of extras and a chosen
                            // api version through w_2; without it, r_2 gets just the first entry
                            // and its type.
                            if (client.j) {
                                boolean pendingSupported = client.k;
                                boolean pendingEnabled = client.p;
                                String libraryVersion = client.b;
                                Bundle bundle = new Bundle();
                                // The library version always goes in; proration only when
                                // non-zero, and each string only when it is neither null nor
                                // empty, so an absent key means unset.
                                bundle.putString("playBillingLibraryVersion", libraryVersion);
                                int prorationMode = flowParams.e;
                                if (prorationMode != 0) {
                                    bundle.putInt("prorationMode", prorationMode);
                                }
                                if (!TextUtils.isEmpty(flowParams.b)) {
                                    bundle.putString("accountId", flowParams.b);
                                }
                                if (!TextUtils.isEmpty(flowParams.d)) {
                                    bundle.putString("obfuscatedProfileId", flowParams.d);
                                }
                                if (flowParams.g) {
                                    bundle.putBoolean("vr", true);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putStringArrayList("skusToReplace",
                                            new ArrayList<>(Arrays.asList(new String[]{null})));
                                }
                                if (!TextUtils.isEmpty(flowParams.c)) {
                                    bundle.putString("oldSkuPurchaseToken", flowParams.c);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("paymentsPurchaseParams", null);
                                }
                                // Pending purchases are enabled only when client.k and client.p
                                // are both set.
                                if (pendingSupported && pendingEnabled) {
                                    bundle.putBoolean("enablePendingPurchases", true);
                                }
                                // The offer lists get one entry per sku in sku order, blanks
                                // included, so index i always belongs to entry i; each list is
                                // attached only if some entry has a value. For offer ids "" and
                                // "x", hasOfferId becomes true and ["", "x"] is sent.
                                // detailsTokens keeps only non-empty tokens, so its indices need
                                // not line up.
                                ArrayList<String> detailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                ArrayList<String> offerIds = new ArrayList<>();
                                ArrayList<Integer> offerTypes = new ArrayList<>();
                                ArrayList<String> serializedDocids = new ArrayList<>();
                                int detailsCount = skus.size();
                                boolean hasOfferIdToken = false;
                                boolean hasOfferId = false;
                                boolean hasOfferType = false;
                                boolean hasDocid = false;
                                for (int i = 0; i < detailsCount; i++) {
                                    SkuDetails details = (SkuDetails) skus.get(i);
                                    if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                        detailsTokens.add(details.b.optString("skuDetailsToken"));
                                    }
                                    String originalJson = details.a;
                                    String offerIdToken = "";
                                    // offer_id_token is read by parsing details.a afresh, unlike
                                    // the other fields taken from details.b; bad JSON leaves the
                                    // token empty instead of failing.
                                    try {
                                        offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                    } catch (JSONException e) {
                                        // the token stays empty
                                    }
                                    String offerId = details.b.optString("offer_id");
                                    // optInt yields 0 for a missing offer_type, and 0 is treated
                                    // as no type.
                                    int offerType = details.b.optInt("offer_type");
                                    String docid = details.b.optString("serializedDocid");
                                    offerIdTokens.add(offerIdToken);
                                    hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                    offerIds.add(offerId);
                                    hasOfferId |= !TextUtils.isEmpty(offerId);
                                    offerTypes.add(offerType);
                                    hasOfferType |= offerType != 0;
                                    hasDocid |= !TextUtils.isEmpty(docid);
                                    serializedDocids.add(docid);
                                }
                                if (!detailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                }
                                if (hasOfferIdToken) {
                                    // Any offer id token with client.m unset ends the flow with
                                    // k_2.g before anything is launched.
                                    if (!client.m) {
                                        failure = k_2.g;
                                        break reportResult;
                                    }
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                }
                                if (hasOfferId) {
                                    bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                }
                                if (hasOfferType) {
                                    bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                }
                                if (hasDocid) {
                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                }
                                boolean hasSkuPackage;
                                // hasSkuPackage records whether the first entry's c() was
                                // non-empty, which feeds the api version choice below.
                                if (!TextUtils.isEmpty(firstSku.c())) {
                                    bundle.putString("skuPackageName", firstSku.c());
                                    hasSkuPackage = true;
                                } else {
                                    hasSkuPackage = false;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("accountName", null);
                                }
                                // The first entry travels through the callable's own arguments;
                                // entries 1 onward are listed here by a() and b(), in order.
                                if (skus.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(skus.size() - 1);
                                    ArrayList<String> additionalTypes = new ArrayList<>(skus.size() - 1);
                                    for (int i = 1; i < skus.size(); i++) {
                                        additionalSkus.add(((SkuDetails) skus.get(i)).a());
                                        additionalTypes.add(((SkuDetails) skus.get(i)).b());
                                    }
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalTypes);
                                }
                                // A PROXY_PACKAGE extra on the activity's launching intent is
                                // forwarded with that package's versionName; an uninstalled
                                // package yields "package not found" instead of a failure.
                                if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                    bundle.putString("proxyPackage", proxyPackage);
                                    try {
                                        bundle.putString("proxyPackageVersion",
                                                client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        bundle.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                int apiVersion;
                                // Version 15 needs client.n plus a package name, otherwise 9 when
                                // client.k is set, otherwise 7 or 6 by flowParams.g; with n false
                                // and k true this gives 9, and since g is false here the last
                                // branch gives 6.
                                if (client.n && hasSkuPackage) {
                                    apiVersion = 15;
                                } else if (client.k) {
                                    apiVersion = 9;
                                } else {
                                    apiVersion = flowParams.g ? 7 : 6;
                                }
                                callable = new w_2(client, apiVersion, firstSku, skuType, flowParams, bundle);
                            } else {
                                callable = new r_2(client, firstSku, skuType);
                            }
                            // The callable is submitted with a 5000 ms figure and client.c, and
                            // its result is awaited for at most 5000 ms.
                            Future future = client.g(callable, 5000L, null, client.c);
                            try {
                                Bundle buyBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode = a5.a_2.a(buyBundle, "BillingClient");
                                String debugMessage = a5.a_2.d(buyBundle, "BillingClient");
                                // A non-zero code from the buy bundle is wrapped with its debug
                                // message in a new d_2 and handed straight to client.e, skipping
                                // the labeled blocks.
                                if (responseCode != 0) {
                                    a5.a_2.f("BillingClient",
                                            "Unable to buy item, Error response code: " + responseCode);
                                    c2.d_2 errorResult = new c2.d_2();
                                    errorResult.a = responseCode;
                                    errorResult.b = debugMessage;
                                    client.e(errorResult);
                                    return;
                                }
                                // On success the BUY_INTENT PendingIntent is passed to
                                // ProxyBillingActivity, started from the activity, and the method
                                // returns without resetting button locks.
                                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                intent.putExtra("BUY_INTENT", (PendingIntent) buyBundle.getParcelable("BUY_INTENT"));
                                activity.startActivity(intent);
                            } catch (TimeoutException | CancellationException e) {
                                a5.a_2.f("BillingClient",
                                        "Time out while launching billing flow: ; for sku: " + skuList
                                        + "; try to reconnect");
                                failure = k_2.l;
                                break reportResult;
                            } catch (Exception e) {
                                a5.a_2.f("BillingClient",
                                        "Exception while launching billing flow: ; for sku: " + skuList
                                        + "; try to reconnect");
                                break serviceError;
                            }
                            c2.d_2 okResult = k_2.j;
                            return;
                        }
                    }
                    // Reached when client.a() is false or an unexpected exception occurred during
                    // the launch.
                    failure = k_2.k;
                }
                // Every labeled failure is reported once here and the method returns, so button
                // locks are not reset on these paths.
                client.e(failure);
                return;
            }
            else{
                Toast.makeText(activity.getApplicationContext(),"Purchase Item not Found",Toast.LENGTH_SHORT).show();
            }

        } else {
            // A non-zero incoming result shows its b text in the toast.
            Toast.makeText(activity.getApplicationContext()," Error " + billingResult.b,Toast.LENGTH_SHORT).show();
        }
        int DEFAULT_FLAG = Coin_Activity.DEFAULT_FLAG;
        // Button locks are reset only after the two toast branches.
        activity.resetButtonLocks();
    }

}
