package app.input;

import android.widget.EditText;

public final class InputChecker {
    /**
     * Whether the typed text is exactly str. Nothing is trimmed, so "04" or " 4" is not "4".
     */
    public static boolean textEquals(EditText editText, String str) {
        return editText.getText().toString().equals(str);
    }
}
