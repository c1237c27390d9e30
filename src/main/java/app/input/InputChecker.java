package app.input;

import android.widget.EditText;

import app.answer.AnswerChecker;

public final class InputChecker {
    /** Same as AnswerChecker.check (exact, untrimmed); callers use this name. */
    public static boolean textEquals(EditText editText, String str) {
        return AnswerChecker.check(editText, str);
    }
}
