package helpers;

import android.content.SharedPreferences;

import app.fragments.PrefWriter;

public final class PrefAppender {
    /** Same as PrefWriter.putAndAppend (not applied); callers use this name. */
    public static StringBuilder putAndAppend(SharedPreferences.Editor editor, String str, String str2, String str3) {
        return PrefWriter.putAndAppend(editor, str, str2, str3);
    }
}
