// Stand-in for the ads SDK callable that binds an int argument to an AdTask (FileInfoReader.wrapTask).
package app.ads;

import java.util.concurrent.Callable;

public final class AdTaskWrapper implements Callable<Object> {
    public final AdTask task;
    public final int argument;

    public AdTaskWrapper(AdTask task, int argument) {
        this.task = task;
        this.argument = argument;
    }

    @Override
    public final Object call() throws Exception {
        return this.task.run(this.argument);
    }
}
