// Stand-in for the lifecycle-aware owner whose started flag StartStopObserver keeps (true from ON_START to ON_STOP).
package app.lifecycle;

public final class StartStopHost {
    public boolean started;
}
