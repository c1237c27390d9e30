/*
 * Compares what the user typed in an EditText with an expected answer string, case-sensitively,
 * with no trimming or number parsing; a null expected answer gives false.
 */
package app.answer;

import android.widget.EditText;

public final class AnswerChecker {
    /**
     * Whether the typed text is exactly str. Nothing is trimmed, so "04" or " 4" is not "4".
     */
    public static boolean check(EditText editText, String str) {
        return editText.getText().toString().equals(str);
    }

    /** Same as check; callers use both names. */
    public static boolean matches(EditText editText, String str) {
        return check(editText, str);
    }
}
