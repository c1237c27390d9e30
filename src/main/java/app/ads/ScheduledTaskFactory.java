/*
 * Builds a new ScheduledTask each time get is called, from six injected providers and the shared
 * task executor. The context, settings and clock come through casts to specific source types. The
 * executor service, timer and store come from plain get calls on their providers.
 */
package app.ads;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

import util.CommonUtils;

public final class ScheduledTaskFactory implements InstanceFactory {
    public final InstanceProvider contextProvider;
    public final InstanceProvider settingsProvider;
    public final InstanceProvider clockProvider;
    public final InstanceProvider executorProvider;
    public final InstanceProvider timerProvider;
    public final InstanceProvider storeProvider;

    public ScheduledTaskFactory(
            final InstanceProvider contextProvider,
            final InstanceProvider settingsProvider,
            final InstanceProvider clockProvider, final InstanceProvider executorProvider,
            final InstanceProvider timerProvider, final InstanceProvider storeProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.clockProvider = clockProvider;
        this.executorProvider = executorProvider;
        this.timerProvider = timerProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public final Object get() {
        // Each of these three providers must be the exact source or factory type cast to, or get
        // throws a ClassCastException.
        final Context context = ((ContextSource) contextProvider).getContext();
        final AppSettings settings = ((SettingsSource) settingsProvider).getSettings();
        final TaskClock clock = ((TaskClockFactory) clockProvider).get();
        // This is the shared static executor, not one of the injected providers, and it must be
        // non-null when get runs.
        final TaskExecutor executor = TaskExecutors.shared;
        CommonUtils.checkNotNull(executor);
        // These three providers are resolved on every call, so each new ScheduledTask gets
        // whatever they return at that moment.
        final ScheduledExecutorService service = (ScheduledExecutorService) executorProvider.get();
        final TaskTimer timer = (TaskTimer) timerProvider.get();
        final TaskStore store = (TaskStore) storeProvider.get();
        return new ScheduledTask(
                context,
                settings,
                clock, executor, service,
                timer,
                store);
    }
}
