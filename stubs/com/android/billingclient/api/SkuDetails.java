// Stand-in for Play Billing's SkuDetails (3.x): a original JSON, b the parsed JSON; a() productId, b() type,
// c() package name ("" when absent); toString() the productId.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
    public final String a;
    public final JSONObject b;

    public SkuDetails(String originalJson) throws JSONException {
        this.a = originalJson;
        this.b = new JSONObject(originalJson);
    }

    public final String a() {
        return this.b.optString("productId");
    }

    public final String b() {
        return this.b.optString("type");
    }

    public final String c() {
        return this.b.optString("packageName");
    }

    /** The shop logs the items it asks to buy by this. */
    @Override
    public String toString() {
        // Play's SkuDetails.toString gives "SkuDetails: " followed by the original JSON instead.
        return a();
    }
}
