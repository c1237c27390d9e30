// Stand-in for Google Play services' TaskCompletionSource (minified j5.j_2): d() completes the task, once. Nothing
// reads the result back.
package j5;

public final class j_2<T> {
    public boolean complete;

    public final synchronized void d(T result) {
        if (this.complete) {
            throw new IllegalStateException();
        }
        this.complete = true;
    }
}
