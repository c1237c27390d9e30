/*
 * Starts one native ad load per loadAd call: it checks the app ID and ad unit ID, stamps the
 * request onto the shared request builder, builds a fresh native component from the prepared
 * request, starts that component's request loader, and keeps the pending result wrapped in a
 * LoadTask in adLoader. The outcome reaches the caller's listener through a NativeLoadCallback
 * attached on the main executor. Failed checks are reported on the app executor and return false;
 * otherwise true is returned once the load has started, not when it ends. isLoading reads the
 * active flag of the latest LoadTask.
 */
package app.ads;

import android.content.Context;

import callbacks.TaskCallback;
import client.AdRequest;
import client.ClientSettings;
import client.ResponseDetails;
import common.CoinFormatter;
import handlers.DispatchRunnable;
import jobs.SwitchRunnable;
import runtime.AdServices;
import util.AdUtil;

import java.util.concurrent.ScheduledExecutorService;

import javax.annotation.concurrent.GuardedBy;

/** {@link AdLoader} implementation for loading native ads. */
public final class NativeAdLoader implements AdLoader {

    public final Context context;
    public final AppComponent appComponent;
    public final AdParams params;
    public final TaskScheduler scheduler;
    @GuardedBy("this")
    public final AdRequestBuilder adRequest;

    @GuardedBy("this")
    public LoadTask adLoader;

    public NativeAdLoader(
            AppComponent appComponent,
            Context context,
            AdParams params,
            AdRequestBuilder adRequest
    ) {
        this.appComponent = appComponent;
        this.context = context;
        this.params = params;
        this.adRequest = adRequest;
        this.scheduler = appComponent.taskScheduler();

        // Set once here for all later loads rather than on each call.
        adRequest.adListener = params.adListener;
    }

    @Override
    public final synchronized boolean loadAd(
            final AdRequest adRequest,
            String request,
            final LoadSignals signals,
            final AdLoadListener listener
    ) {
        AdUtil adUtil = AdServices.INSTANCE.adUtil;
        // A null appId only fails the load when the context requires an app ID.
        if (AdUtil.requiresAppId(context) && adRequest.appId == null) {
            AdLog.error("Failed to load the ad because app ID is missing.");
            appComponent.executor().execute(new DispatchRunnable(this, 3));
            return false;
        }

        // Neither failure path touches adLoader, so isLoading keeps reporting on the previous
        // task.
        if (request == null) {
            AdLog.error("Ad unit ID should not be null for NativeAdLoader.");
            appComponent.executor().execute(new SwitchRunnable(this, 3));
            return false;
        }

        ContextPreparer.prepare(context, adRequest.testMode);

        // The override is only set when the flag reads true and the request is in test mode;
        // nothing here clears it.
        if ((Boolean) ClientSettings.INSTANCE.flagReader.read(AdFlags.NATIVE_SETTINGS_FLAG) && adRequest.testMode) {
            appComponent.flagStore().setOverride(true);
        }
        // signals must be a NativeLoadSignals; any other LoadSignals type throws
        // ClassCastException here.
        int requestType = ((NativeLoadSignals) signals).requestType;

        // The shared builder is changed here, before build(), so the prepared request carries this
        // call's request and type. Loads hold the loader's lock, so concurrent calls cannot overwrite each other.
        this.adRequest.request = adRequest;
        this.adRequest.requestType = requestType;
        final PreparedRequest preparedRequest = this.adRequest.build();

        final LoadTrace loadResult =
                androidx.lifecycle.e0_2.i(context, RequestKinds.of(preparedRequest), 8, adRequest);
        ResponseDetails responseInfo = preparedRequest.responseDetails;
        // The listener only gets response details when the prepared request has them.
        if (responseInfo != null) {
            this.params.adListener.setResponseDetails(responseInfo);
        }
        NativeComponentBuilder builder = this.appComponent.nativeComponentBuilder();
        // Every module must be set on the builder before build(), which makes one component for
        // this load only.
        ContextModuleBuilder contextModuleBuilder = new ContextModuleBuilder();
        contextModuleBuilder.context = context;
        contextModuleBuilder.request = preparedRequest;
        builder.contextModule = new ContextModule(contextModuleBuilder);
        ListenerSetBuilder listenerSetBuilder = new ListenerSetBuilder();
        listenerSetBuilder.add(this.params.adListener, this.appComponent.executor());
        builder.listenerModule = new ListenerModule(listenerSetBuilder);
        builder.eventModule = new EventModule(this.params.eventEmitter, this.params.adListener.adapter());
        builder.layoutModule = new LayoutModule(null, 0);
        final NativeComponent component = builder.build();

        final TraceLogger logger;
        // With the trace flag off, logger stays null and the callback receives null.
        if ((Boolean) TraceSettings.TRACE_FLAG.value()) {
            TraceLogger traceLogger =
                    (TraceLogger) ((NativeComponentImpl) component).traceProvider.get();
            traceLogger.setPhase(8);
            traceLogger.setRequestSource(adRequest.requestSource);
            logger = traceLogger;
        } else {
            logger = null;
        }
        appComponent.loadStats().record(1);
        AdExecutor mainExecutor = AdExecutors.MAIN;
        CoinFormatter.ensureNotNull(mainExecutor);
        ScheduledExecutorService bgScheduledExecutor =
                appComponent.scheduledExecutor();
        RequestLoader requestLoader = component.requestLoader();
        PendingResult pendingResult = requestLoader.load(requestLoader.createRequest());
        LoadTask loadTask =
                new LoadTask(mainExecutor, bgScheduledExecutor, pendingResult);
        // Replaces any earlier task, so isLoading then follows only this load.
        this.adLoader = loadTask;
        NativeLoadCallback callback =
                new NativeLoadCallback(this, listener, logger, loadResult, component);
        FutureCallbacks.attach(pendingResult, new TaskCallback(loadTask, callback), mainExecutor);
        return true;
    }

    @Override
    public final boolean isLoading() {
        // False before the first successful loadAd, while adLoader is still null.
        if (adLoader != null) {
            if (adLoader.active) {
                return true;
            }
        }

        return false;
    }
}
