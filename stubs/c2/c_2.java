// Stand-in for Play Billing's BillingFlowParams (minified c2.c_2): a extra params wanted, b account id,
// c old purchase token, d profile id, e proration mode, f the SKUs to buy, g vr.
package c2;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public final class c_2 {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public int e;
    public ArrayList<SkuDetails> f;
    public boolean g;
}
