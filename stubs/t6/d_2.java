// Stand-in for play-core's remote requestInAppReview task (minified t6.d_2): what a review service client would
// run. The stand-in has no such client (t6.f_2), so nothing runs it and it keeps nothing.
package t6;

public final class d_2 {

    public d_2(f_2 manager, w6.k_2 callback, w6.k_2 result) {
    }
}
