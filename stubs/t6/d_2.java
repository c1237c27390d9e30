// Stand-in for play-core's remote requestInAppReview task (minified t6.d_2): what a review service client would
// run, with the completion source it reports to.
package t6;

public final class d_2 {
    public final f_2 manager;
    public final w6.k_2 callback;
    public final w6.k_2 result;

    public d_2(f_2 manager, w6.k_2 callback, w6.k_2 result) {
        this.manager = manager;
        this.callback = callback;
        this.result = result;
    }
}
