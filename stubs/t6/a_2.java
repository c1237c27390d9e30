// Stand-in for play-core's ReviewException (minified t6.a_2): the review request failed, since there is no usable
// Play Store. The game's review listener only tells success from failure, so it carries no message.
package t6;

public final class a_2 extends Exception {
}
