// Stand-in for the ads SDK's futures helper: fromTask() turns a task into an AdFuture.
package app.ads;

import java.util.concurrent.Callable;

public final class AdFutures {
    /** Runs the task at once on the calling thread; the future holds its value or its exception. */
    public static AdFuture fromTask(Callable<Object> task) {
        AdFuture future = new AdFuture(task);
        future.run();
        return future;
    }
}
