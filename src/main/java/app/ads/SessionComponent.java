/*
 * Wires a fixed graph of providers for one ad session from an app config, a request config,
 * session data and a session module, then hands out objects read from that graph: two session
 * variants, a loader component, a query runner, query info, a sync queue and an output buffer. The
 * constructor creates every provider in dependency order, each factory taking fields assigned
 * earlier, and repeatedly groups providers into ProviderSet pairs of lists that feed the next
 * factory. The create and get methods read from these stored providers and from the configs,
 * session data and session module; they assign no fields.
 */
package app.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import common.CoinFormatter;
import data.DataHolder;
import defaults.DataProviders;
import modules.SessionProviderFactory;
import sets.SetProviders;

public final class SessionComponent
    extends BaseComponent {

    /**
     * Created fresh for each component and handed only to cacheHelper.
     */
    public final DataHolder dataHolder;
    public final RequestConfig requestConfig;
    public final AppConfig appConfig;
    /**
     * Only its amount field is read, by createLoaderComponent.
     */
    public final LoaderOptions logger;
    public final SessionData sessionData;
    /**
     * Holds the session module; many wrappers below take it as their first input, and
     * createLoaderComponent reads its content loader, view binder and listener set for the source
     * state.
     */
    public final SessionModule executor;
    public final ListenerRegistry pendingListeners;
    public final ListenerRegistry activeListeners;
    /**
     * Wraps sessionData and is passed into many factories below, from bindingProvider to
     * infoTaskSourceProvider, so they all share the same session data.
     */
    public final LoaderFactory loaderFactory;
    public final ValueProvider bindingProvider;
    public final ValueProvider recordProvider;
    public final ValueProvider clockProvider;
    public final ValueProvider schedulerProvider;
    public final ValueProvider queueProvider;
    public final ValueProvider bufferProvider;
    public final ValueProvider outputProvider;
    public final ValueProvider mediaProvider;
    public final ValueProvider tokenProvider;
    public final ProviderSet providerList;
    public final ValueProvider queryRunnerProvider;
    /**
     * Comes from DataProviders.SHARED and feeds seven factories: query info, sync, async, state,
     * patch, state loader and info cache; createLoaderComponent also reads SharedData from it.
     */
    public final ValueProvider dataProvider;
    public final ValueProvider queryInfoProvider;
    public final TimeSourceFactory timeSource;
    public final TimestampFactory timestampSource;
    public final ValueProvider loaderProvider;
    public final SessionStoreFactory sessionStore;
    public final SessionFactory sessionFactory;
    /**
     * Feeds sessionWrapper, loadProvider, stateHelper, pollHelper and infoFrame, so it must be
     * built before all five.
     */
    public final ValueProvider sessionProvider;
    public final WrapperFactory sessionWrapper;
    public final ValueProvider mediaLoaderProvider;
    public final ValueProvider textProvider;
    public final ValueProvider resultProvider;
    public final ValueProvider syncProvider;
    public final ValueProvider asyncProvider;
    public final ProviderSet asyncList;
    public final ValueProvider cacheBindingProvider;
    public final CacheLoaderFactory cacheLoader;
    public final LoadFactory loadProvider;
    public final ValueProvider fetchProvider;
    public final ValueProvider configProvider;
    public final WrapperFactory configWrapper;
    public final ProviderSet configList;
    public final ValueProvider sourceProvider;
    /**
     * Shared by sourceWrapper, infoHelper, infoWrapper and infoTaskSourceHelper, and read directly
     * in createLoaderComponent for the view listeners.
     */
    public final ValueProvider sourceLoader;
    public final SourceWrapperFactory sourceWrapper;
    public final IoTask ioTask;
    public final IoHelper ioHelper;
    public final ValueProvider ioProvider;
    public final IoWrapper ioWrapper;
    public final ProviderSet ioList;
    public final ValueProvider queryProvider;
    public final ValueProvider resultCache;
    public final ValueProvider stateProvider;
    public final StateHelper stateHelper;
    public final ProviderSet stateList;
    /**
     * Built over stateList; supplies the SessionManager for both session variants and is the first
     * input of the output buffer.
     */
    public final ValueProvider sessionProvider2;
    public final ValueProvider windowProvider;
    public final WindowHelper windowHelper;
    public final ProviderSet windowList;
    public final ValueProvider windowProvider2;
    public final ValueProvider patchProvider;
    public final ProviderSet patchList;
    public final ValueProvider patchCache;
    public final ValueProvider dataLoader;
    public final PollHelper pollHelper;
    public final FrameHelper frameHelper;
    public final SessionCache sessionCache;
    public final ProviderSet cacheList;
    public final ValueProvider cacheProvider;
    public final ValueProvider queryWrapperProvider;
    public final CacheHelper cacheHelper;
    public final ValueProvider stateLoader;
    public final CacheWrapper cacheWrapper;
    public final ProviderSet cacheInfoList;
    public final ValueProvider cacheInfoProvider;
    public final ProviderSet emptyList;
    public final ValueProvider infoProvider;
    public final WindowHelper infoHelper;
    public final ValueProvider infoLoader;
    public final ProviderSet infoSourceList;
    public final ValueProvider infoSource;
    public final ValueProvider infoCache;
    public final FrameHelper infoFrame;
    public final InfoWrapper infoWrapper;
    public final ValueProvider infoTask;
    public final InfoTaskBinding infoTaskBinding;
    public final ProviderSet infoTaskList;
    public final InfoSourceHelper infoSourceHelper;
    public final ValueProvider infoCombined;
    public final ProviderSet infoSourceProviders;
    public final ValueProvider infoTaskProvider;
    public final ValueProvider infoTaskCache;
    public final InfoTaskSourceHelper infoTaskSourceHelper;
    public final ProviderSet infoTaskSourceWrapList;
    public final ValueProvider infoTaskLoader;
    public final ValueProvider infoTaskSourceProvider;
    public final ValueProvider infoTaskSourceCache;
    public final QueryInfoFactory infoTaskWrapper;
    public final ProviderSet infoTaskSourceList;
    public final ValueProvider infoTaskSourceWrapProvider;
    public final ValueProvider infoTaskSourceWrapCache;
    public final ValueProvider infoTaskSourceLoader;
    public final TaskSourceFrame infoTaskSourceFrame;
    public final TaskSourceWrapper infoTaskSourceWrapper;
    public final ProviderSet syncQueueList;
    public final ValueProvider syncQueueSource;
    public final ValueProvider syncQueueProvider;

    public SessionComponent(
            AppConfig appConfig,
            RequestConfig requestConfig,
            SessionData sessionData,
            SessionModule executor,
            LoaderOptions logger
    ) {
        this.appConfig = appConfig;
        this.requestConfig = requestConfig;
        this.dataHolder = new DataHolder();
        this.sessionData = sessionData;
        this.executor = executor;
        this.logger = logger;
        this.pendingListeners = new ListenerRegistry();
        this.activeListeners = new ListenerRegistry();
        this.loaderFactory = new LoaderFactory(sessionData);
        // Statement order matters throughout: each factory is given fields assigned above it, and
        // a field read before its assignment is still null. For example mediaProvider needs
        // clockProvider, bufferProvider and outputProvider; bufferProvider and outputProvider both
        // need queueProvider, which needs schedulerProvider, so these five must come in this order
        // or one compatible with it.
        this.bindingProvider = ProviderCache.of(new BindingFactory(requestConfig.contextProvider, loaderFactory, appConfig.moduleConfig));
        this.recordProvider = ProviderCache.of(new RecordFactory(bindingProvider));
        this.clockProvider = ProviderCache.of(new ClockFactory(appConfig.clockSourceProvider, 0));
        this.schedulerProvider = ProviderCache.of(new SchedulerFactory(loaderFactory, 0));
        this.queueProvider = ProviderCache
                .of(new QueueFactory(loaderFactory, appConfig.contextModule, schedulerProvider, TimeSources.DEFAULT, 0));
        this.bufferProvider = ProviderCache.of(new BufferFactory(appConfig.applicationModule, queueProvider, 1));
        this.outputProvider = ProviderCache.of(new OutputFactory(queueProvider, clockProvider, OutputDefaults.INSTANCE, 0));
        this.mediaProvider = ProviderCache.of(new MediaFactory(clockProvider, bufferProvider, appConfig.executorProvider, outputProvider, appConfig.scheduledExecutorProvider, 0));
        this.tokenProvider = ProviderCache.of(new TokenFactory(mediaProvider, BackgroundExecutors.SHARED, schedulerProvider, 0));
        // Adds to the two lists are interleaved, but each list keeps only its own add order: list
        // holds recordProvider alone, binderList holds providerListBase, providerListExtra and
        // tokenProvider. The initial capacities, 1 and 3, equal these counts and are only sizing
        // hints, since ArrayList grows if more are added.
        List<ValueProvider> list = new ArrayList<>(1);
        List<ValueProvider> binderList = new ArrayList<>(3);
        binderList.add(requestConfig.providerListBase);
        binderList.add(requestConfig.providerListExtra);
        list.add(recordProvider);
        binderList.add(tokenProvider);
        this.providerList = new ProviderSet(list, binderList);
        // Yields the QueryInfo returned by getQueryInfo and used in createLoaderComponent, and is
        // wrapped again for infoTaskSourceLoader.
        this.queryRunnerProvider = ProviderCache.of(new QueryRunnerFactory(providerList, 0));
        this.dataProvider = ProviderCache
                .of(DataProviders.SHARED);
        this.queryInfoProvider = ProviderCache
                .of(new QueryInfoFactory(dataProvider, appConfig.executorProvider, 0));
        // timeSource and timestampSource both wrap sessionData; timeSource goes to the session,
        // media loader and text factories, timestampSource only to loaderProvider.
        this.timeSource = new TimeSourceFactory(sessionData);
        this.timestampSource = new TimestampFactory(sessionData);
        // MediaFactory again, with a different input list and a trailing 1 instead of the 0 used
        // for mediaProvider; the two providers are separate objects.
        this.loaderProvider = ProviderCache.of(new MediaFactory(appConfig.trackerProvider, appConfig.pingProvider, loaderFactory, timestampSource, requestConfig.settingsProvider, 1));
        // sessionStore and sessionFactory both wrap the session module and, with loaderProvider,
        // must exist before sessionProvider takes them among its thirteen inputs.
        this.sessionStore = new SessionStoreFactory(executor, 1);
        this.sessionFactory = new SessionFactory(executor);
        this.sessionProvider = ProviderCache.of(new SessionBuilderFactory(
                appConfig.applicationModule,
                appConfig.executorProvider,
                appConfig.uiExecutorProvider,
                timeSource,
                loaderFactory,
                requestConfig.sessionOptionsProvider,
                loaderProvider,
                sessionStore,
                sessionFactory,
                appConfig.versionProvider,
                requestConfig.sessionTargetProvider,
                appConfig.deviceInfo,
                requestConfig.settingsProvider));
        this.sessionWrapper = new WrapperFactory(sessionProvider, BackgroundExecutors.SHARED, 0);
        this.mediaLoaderProvider = ProviderCache.of(new MediaLoaderFactory(
                appConfig.applicationModule,
                appConfig.storageProvider,
                appConfig.requestTrackerProvider,
                timeSource,
                loaderFactory,
                appConfig.trackerProvider));
        this.textProvider = ProviderCache.of(new TextFactory(
                appConfig.applicationModule,
                appConfig.storageProvider,
                timeSource,
                loaderFactory,
                appConfig.trackerProvider,
                appConfig.statsServiceProvider,
                requestConfig.textOptionsProvider,
                0));
        // resultProvider, resultCache and infoCombined all take mediaLoaderProvider, the shared
        // background executor and textProvider, each through a different factory.
        this.resultProvider = ProviderCache
                .of(new ResultFactory(mediaLoaderProvider, BackgroundExecutors.SHARED, textProvider, 0));
        this.syncProvider = ProviderCache.of(new SyncFactory(dataProvider, appConfig.executorProvider, 1));
        this.asyncProvider = ProviderCache.of(new AsyncFactory(dataProvider, appConfig.executorProvider, 1));
        // The async set pairs one item, asyncProvider, with one binder entry from the request
        // config.
        List<ValueProvider> asyncItems = new ArrayList<>(1);
        List<ValueProvider> asyncBinderList = new ArrayList<>(1);
        asyncBinderList.add(requestConfig.asyncListBase);
        asyncItems.add(asyncProvider);
        this.asyncList = new ProviderSet(asyncItems, asyncBinderList);
        // cacheBindingProvider takes the async set and loaderFactory; cacheLoader then wraps it
        // with the shared background executor.
        this.cacheBindingProvider = ProviderCache.of(
                new CacheBindingFactory(asyncList, loaderFactory, 0));
        this.cacheLoader = new CacheLoaderFactory(cacheBindingProvider, BackgroundExecutors.SHARED, 0);
        this.loadProvider = new LoadFactory(sessionProvider, BackgroundExecutors.SHARED, 0);
        // fetchProvider and infoTaskCache are given the same inputs as tokenProvider:
        // mediaProvider, the shared background executor and schedulerProvider.
        this.fetchProvider = ProviderCache.of(new FetchFactory(mediaProvider, BackgroundExecutors.SHARED, schedulerProvider, 0));
        this.configProvider = ProviderCache.of(new ConfigFactory(
                appConfig.applicationModule,
                sessionFactory,
                loaderFactory,
                appConfig.contextModule,
                androidx.lifecycle.g0_2.v));
        this.configWrapper = new WrapperFactory(executor, configProvider);
        // Seven items end up in list2, in order configListBase, configListExtra, resultProvider,
        // syncProvider, cacheLoader, loadProvider, configWrapper, and three in configBinderList:
        // configListBaseSet, configListExtraSet, fetchProvider; both capacities match these
        // counts.
        List<ValueProvider> list2 = new ArrayList<>(7);
        List<ValueProvider> configBinderList = new ArrayList<>(3);
        list2.add(requestConfig.configListBase);
        list2.add(requestConfig.configListExtra);
        configBinderList.add(requestConfig.configListBaseSet);
        configBinderList.add(requestConfig.configListExtraSet);
        list2.add(resultProvider);
        list2.add(syncProvider);
        list2.add(cacheLoader);
        list2.add(loadProvider);
        configBinderList.add(fetchProvider);
        list2.add(configWrapper);
        this.configList = new ProviderSet(list2, configBinderList);
        // sourceProvider, built over configList, yields the QueryRunner returned by getQueryRunner
        // and placed in both session variants; sourceLoader builds on it with the UI executor.
        this.sourceProvider = ProviderCache.of(new SourceFactory(configList, 0));
        this.sourceLoader = ProviderCache.of(new SourceLoaderFactory(sourceProvider, loaderFactory, appConfig.uiExecutorProvider, 0));
        this.sourceWrapper = new SourceWrapperFactory(executor, sourceLoader);
        // ioTask and ioHelper exist only to feed ioProvider, whose value createLoaderComponent
        // also turns into a view listener.
        this.ioTask = new IoTask(appConfig.applicationModule, requestConfig.placement);
        this.ioHelper = new IoHelper(executor);
        this.ioProvider = ProviderCache
                .of(new IoFactory(ioTask, appConfig.applicationModule, appConfig.timeProvider, ioHelper, androidx.lifecycle.g0_2.v));
        this.ioWrapper = new IoWrapper(executor, ioProvider);
        // ioItems ends as ioListBase, queryInfoProvider, sessionWrapper, ioWrapper; ioBinderList
        // as ioListBaseSet, ioListExtraSet, sourceWrapper.
        List<ValueProvider> ioItems = new ArrayList<>(4);
        List<ValueProvider> ioBinderList = new ArrayList<>(3);
        ioItems.add(requestConfig.ioListBase);
        ioBinderList.add(requestConfig.ioListBaseSet);
        ioBinderList.add(requestConfig.ioListExtraSet);
        ioItems.add(queryInfoProvider);
        ioItems.add(sessionWrapper);
        ioBinderList.add(sourceWrapper);
        ioItems.add(ioWrapper);
        this.ioList = new ProviderSet(ioItems, ioBinderList);
        // ClockFactory reused over ioList with a trailing 1; the result is the EventDispatcher for
        // both session variants and also feeds queryWrapperProvider and the output buffer.
        this.queryProvider = ProviderCache.of(new ClockFactory(this.ioList, 1));
        this.resultCache = ProviderCache.of(new FetchFactory(mediaLoaderProvider, BackgroundExecutors.SHARED, textProvider, 1));
        this.stateProvider = ProviderCache.of(new StateFactory(dataProvider, appConfig.executorProvider, 0));
        this.stateHelper = new StateHelper(sessionProvider, BackgroundExecutors.SHARED, 0);
        // Five items: the two request-config entries, then resultCache, stateProvider and
        // stateHelper; two binder entries, both from the request config.
        List<ValueProvider> stateItems = new ArrayList<>(5);
        List<ValueProvider> stateBinderList = new ArrayList<>(2);
        stateItems.add(requestConfig.stateListBase);
        stateItems.add(requestConfig.stateListExtra);
        stateBinderList.add(requestConfig.stateListBaseSet);
        stateBinderList.add(requestConfig.stateListExtraSet);
        stateItems.add(resultCache);
        stateItems.add(stateProvider);
        stateItems.add(stateHelper);
        this.stateList = new ProviderSet(stateItems, stateBinderList);
        this.sessionProvider2 = ProviderCache.of(new SessionProviderFactory(this.stateList, 1));
        this.windowProvider = ProviderCache.of(new WindowFactory(loaderFactory, appConfig.pingProvider, 1));
        this.windowHelper = new WindowHelper(windowProvider, BackgroundExecutors.SHARED, 0);
        // windowList pairs windowHelper with one request-config binder entry; like cacheProvider
        // below, windowProvider2 comes from SetProviders.create instead of ProviderCache.of.
        List<ValueProvider> windowItems = new ArrayList<>(1);
        List<ValueProvider> windowBinderList = new ArrayList<>(1);
        windowBinderList.add(requestConfig.windowListBaseSet);
        windowItems.add(windowHelper);
        this.windowList = new ProviderSet(windowItems, windowBinderList);
        this.windowProvider2 = SetProviders.create(this.windowList, 3);
        this.patchProvider = ProviderCache.of(new PatchFactory(dataProvider, appConfig.executorProvider, 1));
        List<ValueProvider> patchItems = new ArrayList<>(1);
        List<ValueProvider> patchBinderList = new ArrayList<>(1);
        patchBinderList.add(requestConfig.patchListBaseSet);
        patchItems.add(patchProvider);
        this.patchList = new ProviderSet(patchItems, patchBinderList);
        // patchCache supplies the SessionLifecycle for both session variants and is the last input
        // of the output buffer.
        this.patchCache = ProviderCache.of(new PatchCacheFactory(this.patchList, 0));
        this.dataLoader = ProviderCache.of(new DataLoaderFactory(bindingProvider));
        this.pollHelper = new PollHelper(sessionProvider, BackgroundExecutors.SHARED, 0);
        this.frameHelper = new FrameHelper(configProvider);
        this.sessionCache = new SessionCache(executor, requestConfig.contextProvider, appConfig.contextModule, loaderFactory, requestConfig.placement);
        // Eight items: four request-config entries first, then dataLoader, pollHelper, frameHelper
        // and sessionCache; three binder entries from the request config. cacheProvider built from
        // this set yields the EventQueue used by both session variants and createLoaderComponent.
        List<ValueProvider> frameList = new ArrayList<>(8);
        List<ValueProvider> frameBinderList = new ArrayList<>(3);
        frameList.add(requestConfig.cacheListBase);
        frameList.add(requestConfig.cacheListExtra);
        frameList.add(requestConfig.cacheListShared);
        frameBinderList.add(requestConfig.cacheListBaseSet);
        frameBinderList.add(requestConfig.cacheListExtraSet);
        frameBinderList.add(requestConfig.cacheListSharedSet);
        frameList.add(requestConfig.cacheListTail);
        frameList.add(dataLoader);
        frameList.add(pollHelper);
        frameList.add(frameHelper);
        frameList.add(sessionCache);
        this.cacheList = new ProviderSet(frameList, frameBinderList);
        this.cacheProvider = SetProviders.create(this.cacheList, 1);
        this.queryWrapperProvider = ProviderCache.of(new QueryWrapperFactory(queryProvider, 0));
        // cacheHelper combines this component's dataHolder with queryWrapperProvider, which wraps
        // queryProvider.
        this.cacheHelper = new CacheHelper(dataHolder, queryWrapperProvider, 1);
        this.stateLoader = ProviderCache.of(new StateLoaderFactory(dataProvider, appConfig.executorProvider, 1));
        this.cacheWrapper = new CacheWrapper(executor, configProvider, 0);
        // cacheInfoList holds cacheHelper, stateLoader and cacheWrapper with one binder entry;
        // cacheInfoProvider over it yields the AdWindow for both session variants and feeds the
        // output buffer and syncQueueProvider.
        List<ValueProvider> wrapperList = new ArrayList<>(3);
        List<ValueProvider> wrapperBinderList = new ArrayList<>(1);
        wrapperBinderList.add(requestConfig.cacheInfoListBaseSet);
        wrapperList.add(cacheHelper);
        wrapperList.add(stateLoader);
        wrapperList.add(cacheWrapper);
        this.cacheInfoList = new ProviderSet(wrapperList, wrapperBinderList);
        this.cacheInfoProvider = ProviderCache.of(new CacheInfoFactory(cacheInfoList, 1));
        List<ValueProvider> infoBinderList = new ArrayList<>(1);
        infoBinderList.add(requestConfig.infoListBaseSet);
        // No items, only the request config's infoListBaseSet as binder; infoProvider over it
        // yields the ViewTracker for the sessions.
        this.emptyList = new ProviderSet(Collections.<ValueProvider>emptyList(), infoBinderList);
        this.infoProvider = ProviderCache.of(new InfoFactory(emptyList));
        this.infoLoader = ProviderCache.of(new InfoLoaderFactory(mediaLoaderProvider, textProvider));
        this.infoHelper = new WindowHelper(executor, sourceLoader);
        // infoLoader as the single item and infoHelper as the single binder entry; infoSource over
        // this set yields the SessionTask for both session variants.
        List<ValueProvider> infoSourceItems = new ArrayList<>(1);
        List<ValueProvider> infoSourceBinder = new ArrayList<>(1);
        infoSourceItems.add(infoLoader);
        infoSourceBinder.add(infoHelper);
        this.infoSourceList = new ProviderSet(infoSourceItems, infoSourceBinder);
        this.infoSource = ProviderCache.of(new InfoSourceFactory(this.infoSourceList, 1));
        this.infoCache = ProviderCache.of(new InfoCacheFactory(dataProvider, appConfig.executorProvider));
        this.infoFrame = new FrameHelper(sessionProvider, 0);
        this.infoWrapper = new InfoWrapper(executor, sourceLoader, 2);
        // infoTask feeds infoTaskBinding and infoTaskSourceWrapper, each paired with the session
        // module, and createLoaderComponent turns its value into the task listener.
        this.infoTask = ProviderCache.of(new SourceWrapperFactory(appConfig.applicationModule, requestConfig.settingsProvider, 4));
        this.infoTaskBinding = new InfoTaskBinding(executor, infoTask);
        // Items infoCache, infoFrame and infoTaskBinding; binder entries infoTaskListBaseSet and
        // infoWrapper. This set reaches infoTaskProvider through infoSourceHelper, and
        // infoTaskProvider yields the SessionScheduler used by both session variants and
        // createLoaderComponent.
        List<ValueProvider> infoTaskItems = new ArrayList<>(3);
        List<ValueProvider> infoTaskBinder = new ArrayList<>(2);
        infoTaskBinder.add(requestConfig.infoTaskListBaseSet);
        infoTaskItems.add(infoCache);
        infoTaskItems.add(infoFrame);
        infoTaskBinder.add(infoWrapper);
        infoTaskItems.add(infoTaskBinding);
        this.infoTaskList = new ProviderSet(infoTaskItems, infoTaskBinder);
        this.infoSourceHelper = new InfoSourceHelper(this.infoTaskList);
        this.infoCombined = ProviderCache.of(new InfoCombinedFactory(mediaLoaderProvider, BackgroundExecutors.SHARED, textProvider, 0));
        List<ValueProvider> infoSourceProviderItems = new ArrayList<>(1);
        infoSourceProviderItems.add(infoCombined);
        // One item and an empty binder list, the reverse of the sets built with
        // Collections.emptyList() as items.
        this.infoSourceProviders = new ProviderSet(infoSourceProviderItems, Collections.<ValueProvider>emptyList());
        this.infoTaskProvider = ProviderCache.of(new InfoTaskFactory(infoSourceHelper, this.infoSourceProviders, BackgroundExecutors.SHARED, appConfig.uiExecutorProvider, 0));
        this.infoTaskCache = ProviderCache.of(new InfoTaskCacheFactory(mediaProvider, BackgroundExecutors.SHARED, schedulerProvider, 0));
        this.infoTaskSourceHelper = new InfoTaskSourceHelper(executor, sourceLoader, 0);
        // Three binder entries and no items: the request config's wrapListBaseSet, infoTaskCache
        // and infoTaskSourceHelper; infoTaskLoader consumes this set.
        List<ValueProvider> taskSourceBinder = new ArrayList<>(3);
        taskSourceBinder.add(requestConfig.wrapListBaseSet);
        taskSourceBinder.add(infoTaskCache);
        taskSourceBinder.add(infoTaskSourceHelper);
        this.infoTaskSourceWrapList = new ProviderSet(Collections.<ValueProvider>emptyList(), taskSourceBinder);
        this.infoTaskLoader = ProviderCache.of(new InfoTaskLoaderFactory(requestConfig.contextProvider, infoTaskSourceWrapList, loaderFactory, 1));
        this.infoTaskSourceProvider = ProviderCache.of(new TaskSourceFactory(requestConfig.contextProvider, appConfig.contextModule, loaderFactory, appConfig.engineInfo));
        this.infoTaskSourceCache = ProviderCache.of(new TaskSourceCacheFactory(requestConfig.contextProvider, infoTaskSourceProvider));
        this.infoTaskWrapper = new QueryInfoFactory(executor, appConfig.executorProvider);
        // A single-item, single-binder set around infoTaskWrapper, wrapped by
        // infoTaskSourceWrapProvider for the output buffer.
        List<ValueProvider> wrapList = new ArrayList<>(1);
        List<ValueProvider> wrapBinder = new ArrayList<>(1);
        wrapBinder.add(requestConfig.sourceListBaseSet);
        wrapList.add(infoTaskWrapper);
        this.infoTaskSourceList = new ProviderSet(wrapList, wrapBinder);
        this.infoTaskSourceWrapProvider = ProviderCache.of(new WrapProviderFactory(infoTaskSourceList, 0));

        // Seventeen inputs: nine fields of this component, two request-config providers and six
        // app-config providers. All nine fields are assigned above, so this statement must stay
        // after infoTaskSourceWrapProvider; the result is returned by getOutputBuffer.
        this.infoTaskSourceWrapCache = ProviderCache.of(
                new OutputBufferFactory(
                        sessionProvider2,
                        queryProvider,
                        requestConfig.outputQueueProvider,
                        cacheInfoProvider,
                        requestConfig.controllerProvider,
                        appConfig.executorProvider,
                        infoTaskLoader,
                        mediaProvider,
                        infoTaskSourceCache,
                        infoTaskSourceProvider,
                        appConfig.versionProvider,
                        infoTaskSourceWrapProvider,
                        appConfig.trackerProvider,
                        appConfig.pingProvider,
                        appConfig.requestTrackerProvider,
                        appConfig.statsServiceProvider,
                        patchCache));
        // QueryRunnerFactory here wraps queryRunnerProvider itself rather than a ProviderSet, with
        // a trailing 2.
        this.infoTaskSourceLoader = ProviderCache.of(new QueryRunnerFactory(queryRunnerProvider, 2));
        this.infoTaskSourceFrame = new TaskSourceFrame(infoTaskSourceLoader, 0);
        this.infoTaskSourceWrapper = new TaskSourceWrapper(executor, infoTask);
        // Last chain: infoTaskSourceWrapper as item and infoTaskSourceFrame as binder form
        // syncQueueList, which feeds syncQueueSource; SyncFactory then combines that with
        // cacheInfoProvider into the provider behind getSyncQueue.
        List<ValueProvider> finalList = new ArrayList<>(1);
        List<ValueProvider> finalBinder = new ArrayList<>(1);
        finalBinder.add(infoTaskSourceFrame);
        finalList.add(infoTaskSourceWrapper);
        this.syncQueueList = new ProviderSet(finalList, finalBinder);
        this.syncQueueSource = ProviderCache.of(new QueryRunnerFactory(syncQueueList, 1));
        this.syncQueueProvider = ProviderCache.of(new SyncFactory(cacheInfoProvider, syncQueueSource, 2));
    }

    /**
     * Reads ten values in a fixed order and passes them in that order to Session; only controller
     * comes from the request config rather than this component's own providers.
     */
    @Override
    public Session createSession() {
        SessionManager manager = (SessionManager) sessionProvider2.get();
        SessionLifecycle lifecycle = (SessionLifecycle) patchCache.get();
        QueryRunner process = (QueryRunner) sourceProvider.get();
        EventDispatcher dispatcher = (EventDispatcher) queryProvider.get();
        EventQueue queue = (EventQueue) cacheProvider.get();
        SessionController controller = (SessionController) requestConfig.controllerProvider.get();
        AdWindow window = (AdWindow) cacheInfoProvider.get();
        ViewTracker view = (ViewTracker) infoProvider.get();
        SessionTask task = (SessionTask) infoSource.get();
        SessionScheduler scheduler = (SessionScheduler) infoTaskProvider.get();

        return new Session(
                manager,
                lifecycle,
                process,
                dispatcher,
                queue,
                controller,
                window,
                view,
                task,
                scheduler);
    }

    /**
     * Same ten reads in the same order as createSession; only the class built from them differs.
     */
    @Override
    public FallbackSession createSessionFallback() {
        SessionManager manager = (SessionManager) sessionProvider2.get();
        SessionLifecycle lifecycle = (SessionLifecycle) patchCache.get();
        QueryRunner process = (QueryRunner) sourceProvider.get();
        EventDispatcher dispatcher = (EventDispatcher) queryProvider.get();
        EventQueue queue = (EventQueue) cacheProvider.get();
        SessionController controller = (SessionController) requestConfig.controllerProvider.get();
        AdWindow window = (AdWindow) cacheInfoProvider.get();
        ViewTracker view = (ViewTracker) infoProvider.get();
        SessionTask task = (SessionTask) infoSource.get();
        SessionScheduler scheduler = (SessionScheduler) infoTaskProvider.get();

        return new FallbackSession(
                manager,
                lifecycle,
                process,
                dispatcher,
                queue,
                controller,
                window,
                view,
                task,
                scheduler);
    }

    /**
     * Assembles a RequestModule from session data, query info, the event queue, a RequestInfo and
     * two listener sets, then a LoaderComponent from that module plus the context, the session
     * module's content loader, the options amount, a RequestHandler, the view binder, the view
     * listeners and the scheduler.
     */
    @Override
    public LoaderComponent createLoaderComponent() {
        AdSettings selectedSetting = (AdSettings) sessionData.adSettings;
        CoinFormatter.ensureNotNull(selectedSetting);
        ResponseSettings adResponseSetting = (ResponseSettings) sessionData.responseSettings;
        CoinFormatter.ensureNotNull(adResponseSetting);
        QueryInfo queryInfo = (QueryInfo) queryRunnerProvider.get();
        EventQueue eventQueue = (EventQueue) cacheProvider.get();
        LifecycleTracker lifecycleTracker = requestConfig.adConfiguration.lifecycleTracker;
        // responseSettings is read and checked a second time here; this copy goes into RequestInfo
        // while the first went to RequestModule. adSettings is likewise read twice, the second
        // time for RequestHandler.
        ResponseSettings adResponseSetting2 = (ResponseSettings) sessionData.responseSettings;
        CoinFormatter.ensureNotNull(adResponseSetting2);
        String resolvedAdId = (String) sessionData.adId;
        CallProxy callProxy = (CallProxy) requestConfig.callProxyProvider.get();
        RequestSettings adRequestSetting = sessionData.requestSettings();
        String adGroupId = (String) requestConfig.adGroupIdProvider.get();
        RequestInfo requestInfo = new RequestInfo(adResponseSetting2, resolvedAdId, callProxy, adRequestSetting, adGroupId);
        SharedData sharedData = (SharedData) dataProvider.get();
        // Holds every listener from the ad configuration's listenerSet plus one SettingsListener
        // built from the settings store and the main executor.
        FrozenSetBuilder listenerBuilder = new FrozenSetBuilder(2);
        listenerBuilder.addAll(requestConfig.adConfiguration.listenerSet);
        SettingsStore settingsStore = (SettingsStore) requestConfig.settingsStoreProvider.get();
        AdExecutor mainExecutor = AdExecutors.MAIN;
        CoinFormatter.ensureNotNull(mainExecutor);
        SettingsListener mainSettings = new SettingsListener(settingsStore, mainExecutor);
        listenerBuilder.add(mainSettings);
        FrozenSet settings = listenerBuilder.build();
        QueryListeners provider2 = new QueryListeners(settings);
        RequestModule request = new RequestModule(selectedSetting, adResponseSetting, queryInfo, eventQueue, lifecycleTracker, requestInfo, sharedData, provider2);
        Context context = (Context) requestConfig.contextProvider.get();
        ContentLoader loader = executor.contentLoader;
        int amount = logger.amount;
        RequestTracker adRequest = (RequestTracker) appConfig.requestTrackerProvider.get();
        AdSettings selectedSetting2 = (AdSettings) sessionData.adSettings;
        CoinFormatter.ensureNotNull(selectedSetting2);
        StatsService service = (StatsService) appConfig.statsServiceProvider.get();
        RequestHandler requestHandler = new RequestHandler(adRequest, selectedSetting2, service);
        ViewBinder view = executor.viewBinder;
        CoinFormatter.ensureNotNull(view);
        // View listeners: those the session module returns for the current SourceState, then one
        // for the io state and one for the task info.
        FrozenSetBuilder viewListenerBuilder = new FrozenSetBuilder(3);
        Set listeners = executor.listenersOf((SourceState) sourceLoader.get());
        CoinFormatter.ensureNotNull(listeners);
        viewListenerBuilder.addAll(listeners);
        viewListenerBuilder.add(SessionModule.ioListener((IoState) ioProvider.get()));
        viewListenerBuilder.add(SessionModule.taskListener((TaskInfo) infoTask.get()));
        FrozenSet viewListeners = viewListenerBuilder.build();
        ListenerSetHolder provider3 = new ListenerSetHolder(viewListeners);
        SessionScheduler scheduler = (SessionScheduler) infoTaskProvider.get();
        return new LoaderComponent(
                request,
                context,
                loader,
                amount,
                requestHandler,
                view,
                provider3,
                scheduler);
    }

    @Override
    public QueryRunner getQueryRunner() {
        // Same provider that supplies process to both session variants.
        return (QueryRunner) sourceProvider.get();
    }

    @Override
    public QueryInfo getQueryInfo() {
        // Same provider createLoaderComponent reads its QueryInfo from.
        return (QueryInfo) queryRunnerProvider.get();
    }

    @Override
    public SyncQueue getSyncQueue() {
        // Built last in the constructor, from cacheInfoProvider and syncQueueSource.
        return (SyncQueue) syncQueueProvider.get();
    }

    @Override
    public OutputBuffer getOutputBuffer() {
        // Returns the value of the seventeen-input output buffer provider.
        return (OutputBuffer) infoTaskSourceWrapCache.get();
    }
}
