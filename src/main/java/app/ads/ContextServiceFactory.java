/*
 * Builds a ContextService from five injected providers, plus a shared executor that is looked up
 * on each call. get resolves each dependency through a specific cast, so every provider must be
 * the concrete type the cast expects.
 */
package app.ads;

import android.content.Context;

import util.CommonUtils;

public final class ContextServiceFactory implements InstanceFactory {
    public final InstanceProvider moduleProvider;
    public final InstanceProvider keyProvider;
    public final InstanceProvider serviceProvider;
    public final InstanceProvider contextProvider;
    public final InstanceProvider configProvider;
    public final InstanceProvider executorProvider;

    public ContextServiceFactory(final InstanceProvider moduleProvider, final InstanceProvider keyProvider,
            final InstanceProvider serviceProvider, final InstanceProvider contextProvider,
            final InstanceProvider configProvider) {
        // This field comes from the static SharedSources holder rather than from a constructor
        // argument.
        final ExecutorSource executorSource = SharedSources.executorSource;
        this.executorProvider = executorSource;
        this.moduleProvider = moduleProvider;
        this.keyProvider = keyProvider;
        this.serviceProvider = serviceProvider;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final ContextService get() {
        // The executor used for the service comes from TaskExecutors.shared and must be non-null
        // at call time.
        final TaskExecutor executor = TaskExecutors.shared;
        CommonUtils.checkNotNull(executor);
        // moduleProvider must be a ContextModule whose contextSource is a ContextSource.
        final Context moduleContext = ((ContextSource) ((ContextModule) moduleProvider).contextSource).getContext();
        final ContextHolder holder = new ContextHolder(moduleContext);
        // keyProvider is not resolved here. It is handed over wrapped by LazyValues.of.
        final LazyValue key = LazyValues.of(keyProvider);
        // serviceProvider is resolved anew on each get call.
        final TaskScheduler scheduler = (TaskScheduler) serviceProvider.get();
        final Context context = ((ContextSource) contextProvider).getContext();
        final ClientInfo clientInfo = ((ClientInfoSource) configProvider).getClientInfo();
        return new ContextService(executor, holder, key, scheduler, context, clientInfo);
    }
}
