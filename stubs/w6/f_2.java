// Stand-in for play-core's queued completion listener (minified w6.f_2): runs its listener on its executor.
package w6;

import java.util.concurrent.Executor;

public final class f_2<T> {
    public final Executor executor;
    public final a_2<T> listener;

    public f_2(Executor executor, a_2<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public final void complete(o<T> task) {
        this.executor.execute(() -> this.listener.b(task));
    }
}
