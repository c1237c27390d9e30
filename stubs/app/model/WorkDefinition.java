// Stand-in for WorkManager's WorkSpec as ScheduleWorkRunnable uses it: a unit of work with its id.
package app.model;

public final class WorkDefinition {
    public final String id;

    public WorkDefinition(String id) {
        this.id = id;
    }
}
