package fragments;

import android.content.SharedPreferences;
import android.widget.TextView;

import app.fragments.ErrorUtil;

public final class MethodHelper {
    /** Same as ErrorUtil.setTextAndRead; callers use this name. */
    public static boolean setText(String str, TextView textView, SharedPreferences sharedPreferences, String str2, boolean z) {
        return ErrorUtil.setTextAndRead(str, textView, sharedPreferences, str2, z);
    }
}
