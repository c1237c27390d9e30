package androidx.fragment.app;

import android.content.SharedPreferences;
import android.widget.TextView;

/**
 * The game's own helper, which R8 moved into this package; the callers name it here.
 */
public final class PrefTextWriter {
    /** Same as CoinPlusSaver.save (not applied); callers use this name. */
    public static void putText(TextView textView, SharedPreferences.Editor editor, String str) {
        CoinPlusSaver.save(textView, editor, str);
    }
}
