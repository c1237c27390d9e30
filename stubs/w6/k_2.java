// Stand-in for play-core's TaskCompletionSource (minified w6.k_2): a is the task it completes.
package w6;

public final class k_2<T> {
    public final o<T> a = new o<>();
}
