// Stand-in for the Crashlytics string helper (text.AnswerChecker; unrelated to the game's answer checker):
// concat() joins two strings.
package text;

public final class AnswerChecker {
    public static String concat(String first, String second) {
        return first + second;
    }
}
