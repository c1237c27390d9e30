/*
 * Two small helpers: one logs an error through AdLog and returns a new RemoteException for the
 * caller to throw, the other sets coin text from CoinFormatter and then reads a boolean
 * preference.
 */
package app.fragments;

import android.content.SharedPreferences;
import android.os.RemoteException;
import android.widget.TextView;

import app.ads.AdLog;
import app.format.CoinFormatter;

public final class ErrorUtil {
    public static RemoteException newRemoteError(String str, Throwable th) {
        AdLog.logError(str, th);
        // The returned exception carries neither str nor th; those reach only the log.
        return new RemoteException();
    }

    public static boolean setTextAndRead(String str, TextView textView, SharedPreferences sharedPreferences, String str2, boolean z) {
        textView.setText(CoinFormatter.format(str));
        // When key str2 is absent, the default z is returned.
        return sharedPreferences.getBoolean(str2, z);
    }

    public static boolean showAndReadFlag(String str, TextView textView, SharedPreferences sharedPreferences, String str2, boolean z) {
        return setTextAndRead(str, textView, sharedPreferences, str2, z);
    }
}
