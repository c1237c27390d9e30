// Stand-in for WorkManager's delayed-work tracker (app.work.Initializer; not app.levels.Initializer): when a delay
// ends, ScheduleWorkRunnable hands the work to its processor.
package app.work;

import app.model.WorkDefinition;

public final class Initializer {
    public static final String TAG = "DelayedWork";
    public Processor processor;

    /** The scheduler that takes the work once its delay is over. */
    public interface Processor {
        void enqueue(WorkDefinition work);
    }
}
