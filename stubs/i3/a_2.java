// Stand-in for the Google Mobile Ads AdError (minified i3.a_2): the code and message of a failed show.
package i3;

public class a_2 {
    public final int code;
    public final String message;

    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + this.code + ", message=" + this.message + "}";
    }
}
