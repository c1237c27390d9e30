/*
 * Reads a boolean preference whose key is the builder's text plus a suffix, and as an ErrorHandler
 * answers every request with the code 403.
 */
package app.fragments;

import android.content.SharedPreferences;

import app.tasks.ErrorHandler;
import app.tasks.Request;

public final class PrefBooleanReader implements ErrorHandler {
    public static final PrefBooleanReader instance = new PrefBooleanReader();

    public static boolean readPref(StringBuilder sb, String str, SharedPreferences sharedPreferences, boolean z) {
        // The builder is changed in place: with sb "skip_Lev_Number_" and str "4", key
        // skip_Lev_Number_4 is read and sb keeps that text.
        sb.append(str);
        return sharedPreferences.getBoolean(sb.toString(), z);
    }

    @Override
    public Object errorCode(Request request) {
        // The request is not inspected, and the code is returned boxed as an Integer.
        return 403;
    }

    // The callers use these names as well; each does the same as readPref.
    public static boolean getBoolean(StringBuilder sb, String str, SharedPreferences sharedPreferences, boolean z) {
        return readPref(sb, str, sharedPreferences, z);
    }

    public static boolean read(StringBuilder sb, String str, SharedPreferences sharedPreferences, boolean z) {
        return readPref(sb, str, sharedPreferences, z);
    }

    public static boolean appendAndRead(StringBuilder sb, String str, SharedPreferences sharedPreferences, boolean z) {
        return readPref(sb, str, sharedPreferences, z);
    }
}
