/*
 * Hands one work definition to the scheduler's processor when run: it first logs the work id at
 * debug level under Initializer's tag, then enqueues the work.
 */
package app.work;

import app.logging.WorkLogger;

import app.model.WorkDefinition;

public final class ScheduleWorkRunnable implements Runnable {
    public final Initializer scheduler;
    public final WorkDefinition work;

    public ScheduleWorkRunnable(Initializer scheduler, WorkDefinition work) {
        this.scheduler = scheduler;
        this.work = work;
    }

    @Override
    public final void run() {
        WorkLogger.get().debug(Initializer.TAG, String.format("Scheduling work %s", this.work.id));
        this.scheduler.processor.enqueue(this.work);
    }
}
