// Stand-in for Play Billing's BillingHelper (minified a5.a_2): a() reads RESPONSE_CODE, d() DEBUG_MESSAGE from a
// service answer; e() and f() log verbose and warn.
package a5;

import android.os.Bundle;
import android.util.Log;

public final class a_2 {

    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            f(tag, "The billing service gave no answer.");
            return 6;
        }
        // A missing RESPONSE_CODE gives 6 here; Play Billing's helper assumes OK (0).
        return bundle.getInt("RESPONSE_CODE", 6);
    }

    public static String d(Bundle bundle, String tag) {
        if (bundle == null) {
            return "";
        }
        return bundle.getString("DEBUG_MESSAGE", "");
    }

    public static void e(String tag, String message) {
        Log.v(tag, message);
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
