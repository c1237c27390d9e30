package app.fragments;

import android.content.SharedPreferences;
import android.widget.TextView;

public final class PrefTextBinder {
    /** Same as ErrorUtil.setTextAndRead; callers use this name. */
    public static boolean setTextAndRead(String str, TextView textView, SharedPreferences sharedPreferences, String str2, boolean z) {
        return ErrorUtil.setTextAndRead(str, textView, sharedPreferences, str2, z);
    }
}
