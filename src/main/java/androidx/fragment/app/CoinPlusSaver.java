/*
 * Copies the text a TextView is showing into a string preference on the caller's editor; the value
 * persists only once the caller applies or commits that editor.
 */
package androidx.fragment.app;

import android.content.SharedPreferences;
import android.widget.TextView;

/**
 * The game's own helper, which R8 moved into this package; the callers name it here.
 */
public final class CoinPlusSaver {
    /**
     * Stores the shown text (the coin total) under str. Not applied here, like the flag writes of
     * the same editor.
     */
    public static void save(TextView textView, SharedPreferences.Editor editor, String str) {
        editor.putString(str, textView.getText().toString());
    }
}
