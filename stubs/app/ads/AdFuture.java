// Stand-in for the ads SDK's future type (a ListenableFuture): the value or failure of a task.
package app.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class AdFuture extends FutureTask<Object> {
    public AdFuture(Callable<Object> task) {
        super(task);
    }
}
