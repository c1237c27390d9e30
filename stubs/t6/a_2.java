// Stand-in for play-core's ReviewException (minified t6.a_2) with error code -1: no usable Play Store.
package t6;

public final class a_2 extends Exception {
    public final int errorCode = -1;

    public a_2() {
        super("Review Error(-1): the Play Store app is not installed or not the official version.");
    }
}
