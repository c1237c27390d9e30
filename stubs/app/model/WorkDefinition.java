// Stand-in for WorkManager's WorkSpec as ScheduleWorkRunnable uses it: a unit of work with its id.
package app.model;

public final class WorkDefinition {
    public String id;
}
