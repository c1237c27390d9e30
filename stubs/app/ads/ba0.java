// Stand-in for the Google Mobile Ads logger (minified app.ads.ba0): h() logs an error.
package app.ads;

import android.util.Log;

public final class ba0 {

    public static void h(String message, Throwable error) {
        Log.e("AdErrors", message, error);
    }
}
