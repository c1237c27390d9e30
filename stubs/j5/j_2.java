// Stand-in for Google Play services' TaskCompletionSource (minified j5.j_2): d() completes the task with a result.
package j5;

public final class j_2<T> {
    public boolean complete;
    public T result;

    public final synchronized void d(T result) {
        if (this.complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.complete = true;
        this.result = result;
    }
}
