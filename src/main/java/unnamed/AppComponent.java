/*
 * Builds the object graph behind an app-open ad request and hands out an ad loader and two
 * read-only values from it. The constructor joins upstream providers taken from the RootComponent
 * to the constructor arguments and to the held consent and lifecycle modules. It builds factory
 * nodes one at a time and groups many of them into listener sets, signal sets and name-keyed maps,
 * which flow into a few top-level pipelines. Statement order is dependency order, so every local
 * must be created before any factory that takes it. The constructor itself calls get on no
 * provider; only getAdLoader resolves a node.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Provider graph for an app-open ad request. The byte argument passed to the shared
 * factory classes selects which binding each instance produces.
 */
public final class AppComponent implements AdComponent {
    /**
     * Holds a reference to this same instance; it is assigned during field initialization, so it
     * is set before the constructor body starts.
     */
    public final AppComponent self = this;
    /**
     * Source of the shared upstream providers read throughout the constructor; the component reads
     * its fields and never replaces them.
     */
    public final RootComponent container;
    /**
     * Feeds contextWrapper, cookieProvider, adStateProvider and the ConsentValueFactory nodes, and
     * also holds the overlayParams value that getOverlayParams returns.
     */
    public final ConsentFactory context;
    /**
     * Supplies the state returned by getLifecycleState and is the single upstream of every
     * LifecycleFactory node built below, each created with a different byte.
     */
    public final LifecycleModule lifecycle;
    /**
     * Built first in the constructor because configProvider, clientProvider and many signal and
     * pipeline factories take it as an input.
     */
    public final ContextWrapperFactory contextWrapper;
    /**
     * This field and the others through adLoaderProvider are assigned partway through the
     * constructor and also used as inputs to later nodes, so each assignment has to stay ahead of
     * its first use.
     */
    public final CachingProvider timeProvider;
    public final CachingProvider configProvider;
    public final CachingProvider clientProvider;
    public final CachingProvider mediationProvider;
    public final CachingProvider cookieProvider;
    public final CachingProvider adStateProvider;
    public final SetProvider serviceSet;
    public final CachingProvider listenerSetProvider;
    public final CachingProvider rendererProvider;
    public final CachingProvider requestProvider;
    public final CachingProvider adLoaderProvider;
    /**
     * These fields through delayGate are assigned after the ad loader pipeline; each reuses an
     * earlier node such as cacheController, settingsCache, adServicesState, configuredManager,
     * loaderState or lifecycle, or is a StaticFactory built from a byte alone or, for idGate, from
     * lifecycle.
     */
    public final DelegateFactory clockHandle;
    public final StaticFactory executorHandle;
    public final CachedValueFactory storageProvider;
    public final DelegateFactory timerHandle;
    public final LifecycleFactory networkHandle;
    public final ConsentModuleFactory threadHandle;
    public final LifecycleFactory loggerHandle;
    public final CachedValueFactory cacheProvider;
    public final CachingProvider eventProvider;
    public final AdapterFactory pollerHandle;
    public final LifecycleFactory vaultHandle;
    public final StaticFactory gateHandle;
    public final CachedValueFactory dispatcherProvider;
    public final CachingProvider webViewProvider;
    public final DelegateFactory viewHandle;
    public final LifecycleFactory formatterHandle;
    public final StaticFactory gateProvider;
    public final StaticFactory limiterGate;
    public final LifecycleFactory tokenHandle;
    public final CachingProvider policyProvider;
    public final CachingProvider assetProvider;
    public final CachingProvider bundleProvider;
    public final CachingProvider mediatorProvider;
    public final DelegateFactory bridgeHandle;
    public final LifecycleFactory registryHandle;
    public final StaticFactory idGate;
    public final CachingProvider trackerProvider;
    public final CachingProvider reporterProvider;
    public final CachingProvider auctionProvider;
    public final LifecycleFactory consentHandle;
    public final StaticFactory sizeGate;
    public final LifecycleFactory clickHandle;
    public final CachingProvider fetchProvider;
    public final StaticFactory timeGate;
    public final StaticFactory delayGate;

    /**
     * requestConfig and renderConfig may be null because each is wrapped with
     * InstanceProvider.ofNullable. requestModule is read only by bridgeHandle and guardToken only
     * by adStateFactory, so removing either means touching just those nodes.
     */
    public AppComponent(RootComponent container, RequestModule requestModule, LifecycleModule lifecycle, ConsentFactory context, GuardToken guardToken, RequestConfig requestConfig, RenderConfig renderConfig) {
        this.container = container;
        this.context = context;
        this.lifecycle = lifecycle;
        // Created before anything else that needs it; configProvider on the next lines and dozens
        // of later factories take this wrapper as an argument.
        this.contextWrapper = new ContextWrapperFactory(context);
        // The same time source feeds timeProvider, sessionConfig and layoutState, so those three
        // share one upstream.
        CachingProvider timeSource = container.timeSource;
        this.timeProvider = CachingProvider.of(new ValueFactory(timeSource, (byte) 15));
        this.configProvider = CachingProvider.of(new ContextValueFactory(this.contextWrapper, (byte) 2));
        ContextSource appContext = container.appContext;
        CachingProvider sdkConfig = container.sdkConfig;
        RequestSource requestInfo = container.requestInfo;
        StaticFactory sharedService = CoreBindings.SHARED_SERVICE;
        CachingProvider adIdInfo = container.adIdInfo;
        CachingProvider deviceTier = container.deviceTier;
        // requestLoader is one of the most widely shared nodes: loaderState, requestHandler,
        // requestListener, attributionSignal, firstPartyRenderer and loaderStack all take it, so
        // replacing it changes every one of them.
        CachingProvider requestLoader = CachingProvider.of(new LoaderFactory(appContext, sdkConfig, requestInfo, this.contextWrapper, this.configProvider, sharedService, adIdInfo, deviceTier));
        CachingProvider sdkSettings = container.sdkSettings;
        // requestSettings combines the SDK-wide settings with per-request information;
        // settingsCache then pairs the two.
        CachingProvider requestSettings = CachingProvider.of(new TripleFactory(sdkSettings, requestInfo, this.contextWrapper));
        CachingProvider settingsCache = CachingProvider.of(new PairFactory(sdkSettings, requestSettings, (byte) 1));
        // settingsCache is read again by settingsWrapper, settingsCallback, storageProvider,
        // cacheProvider, dispatcherProvider and policyProvider, each with its own byte.
        CachedValueFactory settingsListener = new CachedValueFactory(settingsCache, (byte) 19);
        SingleFactory contextHandler = new SingleFactory(appContext, (byte) 19);
        CachingProvider sharedState = CachingProvider.of(CoreBindings.SHARED_STATE);
        VersionSource versionInfo = container.versionInfo;
        StaticFactory sharedHandler = HandlerBindings.SHARED_HANDLER;
        // adManager is reused by sourceSelector and rendererPipeline, and through
        // configuredManager by six DelegateFactory nodes.
        CachingProvider adManager = CachingProvider.of(new QuintFactory(appContext, contextHandler, versionInfo, sharedHandler, sharedState, (byte) 8));
        // ofNullable lets requestConfig be absent; the same instance provider is reused later by
        // requestConfigSignal.
        InstanceProvider requestConfigInstance = InstanceProvider.ofNullable(requestConfig);
        // configuredManager is the upstream of managerListener, managerEventListener,
        // managerCallback, eventProvider, webViewProvider and bundleProvider, which differ only in
        // the byte passed with it.
        CachingProvider configuredManager = CachingProvider.of(new InstancePairFactory(adManager, requestConfigInstance, (byte) 1));
        CachingProvider managerListener = CachingProvider.of(new DelegateFactory(configuredManager, (byte) 15));
        SettingsSource settings = container.settings;
        CachingProvider sessionInfo = container.sessionInfo;
        CachingProvider inspector = container.inspector;
        // sessionConfig reads appContext, versionInfo, settings, sessionInfo, timeSource and
        // inspector and is consumed only by sessionListener.
        CachingProvider sessionConfig = CachingProvider.of(new ConfigFactory(appContext, this.contextWrapper, versionInfo, settings, sessionInfo, timeSource, inspector));
        CachingProvider sessionListener = CachingProvider.of(new WrapperFactory(sessionConfig, (byte) 11));
        CachingProvider eventLogger = container.eventLogger;
        CachingProvider eventLoggerListener = CachingProvider.of(new SingleFactory(eventLogger, (byte) 15));
        // loaderState is shared by loaderListener, loaderEventListener and mediatorProvider, which
        // use the bytes 16, 17 and 18.
        CachingProvider loaderState = CachingProvider.of(new TrioFactory(requestLoader, sdkConfig, appContext, (byte) 2));
        CachingProvider loaderListener = CachingProvider.of(new DelegateFactory(loaderState, (byte) 16));
        CachingProvider cacheStore = container.cacheStore;
        InstanceProvider appInstance = container.appInstance;
        // cacheController pairs cacheStore with appInstance; it is the upstream of cacheListeners,
        // cacheEntries, cacheEventListeners, auctionCacheListeners and several handle fields.
        CachingProvider cacheController = CachingProvider.of(new DualFactory(cacheStore, appInstance, (byte) 4));
        // Added to a listener set as a collection provider, not as a single element, so it
        // contributes a whole group of listeners.
        DelegateFactory cacheListeners = new DelegateFactory(cacheController, (byte) 27);
        LifecycleFactory lifecycleListeners = new LifecycleFactory(lifecycle, (byte) 11);
        // clientProvider is assigned here because clientListener and clientEventListener wrap it.
        this.clientProvider = CachingProvider.of(new ClientFactory(inspector, this.contextWrapper, this.configProvider));
        AdapterFactory clientListener = new AdapterFactory(this.clientProvider, (byte) 3);
        CachingProvider webViewInfo = container.webViewInfo;
        DualFactory webViewState = new DualFactory(appContext, webViewInfo, (byte) 6);
        CachingProvider webViewListener = CachingProvider.of(new MappedFactory(webViewState, (byte) 19));
        CachingProvider mediationConfig = container.mediationConfig;
        // mediationProvider is needed by mediationListener just below and later by
        // trackerProvider.
        this.mediationProvider = CachingProvider.of(new DualFactory(appContext, mediationConfig, (byte) 5));
        CachingProvider mediationListener = CachingProvider.of(new AdapterFactory(this.mediationProvider, (byte) 6));
        // The builder arguments match what is added: eight addProvider calls and two
        // addCollectionProvider calls follow. Every builder in this constructor keeps that
        // pairing, for example 39 and 2 for the signal set, so adding or removing an entry means
        // updating the counts as well.
        SetProviderBuilder listenersBuilder = SetProvider.builder(8, 2);
        listenersBuilder.addProvider(settingsListener);
        listenersBuilder.addProvider(managerListener);
        listenersBuilder.addProvider(sessionListener);
        listenersBuilder.addProvider(eventLoggerListener);
        listenersBuilder.addProvider(loaderListener);
        listenersBuilder.addCollectionProvider(cacheListeners);
        listenersBuilder.addCollectionProvider(lifecycleListeners);
        listenersBuilder.addProvider(clientListener);
        listenersBuilder.addProvider(webViewListener);
        listenersBuilder.addProvider(mediationListener);
        SetProvider listeners = listenersBuilder.build();
        // listenerBundle wraps the whole listener set and is consumed twice, by requestHandler and
        // by adapterBundle.
        SetConsumerFactory listenerBundle = new SetConsumerFactory(listeners, (byte) 11);
        CachingProvider backgroundExecutor = container.backgroundExecutor;
        CachingProvider scheduler = container.scheduler;
        // requestHandler is the first argument of the adLoaderProvider pipeline and joins request
        // inputs with the background executor, the scheduler and the listener bundle.
        RequestFactory requestHandler = new RequestFactory(appInstance, appContext, versionInfo, this.contextWrapper, sharedService, this.timeProvider, requestLoader, backgroundExecutor, scheduler, listenerBundle);
        CachingProvider signalsSource = CachingProvider.of(SignalsBindings.SOURCE);
        CachingProvider rendererSource = CachingProvider.of(RendererBindings.SOURCE);
        int sizeHint = ProviderMapProvider.SIZE_HINT;
        // The map is created with capacity 2 for the two sources put into it, and the
        // LinkedHashMap keeps their insertion order, SIGNALS first and RENDERER second.
        LinkedHashMap sourceMap = CollectionUtils.newLinkedHashMap(2);
        sourceMap.put(AdSourceType.SIGNALS, signalsSource);
        sourceMap.put(AdSourceType.RENDERER, rendererSource);
        ProviderMapProvider sourcesByType = new ProviderMapProvider(sourceMap);
        // sourceSelector combines adManager with the source map; the mapped result is added to the
        // entries set as a collection.
        BiFactory sourceSelector = new BiFactory(adManager, sourcesByType, (byte) 20);
        CachingProvider selectedSources = CachingProvider.of(new MappedFactory(sourceSelector, (byte) 18));
        // Two providers and no collections, matching the two addProvider calls that follow.
        SetProviderBuilder listenerTypesBuilder = SetProvider.builder(2, 0);
        listenerTypesBuilder.addProvider(ListenerBindings.PRIMARY);
        listenerTypesBuilder.addProvider(ExtraListenerBindings.PRIMARY);
        SetProvider listenerTypes = listenerTypesBuilder.build();
        // requestListener reuses requestLoader and sdkSettings together with the two listener-type
        // bindings above.
        CachingProvider requestListener = CachingProvider.of(new ListenerFactory(requestLoader, listenerTypes, sdkSettings));
        CachingProvider requestListenerEntry = CachingProvider.of(new DelegateFactory(requestListener, (byte) 20));
        AdapterFactory cacheEntries = new AdapterFactory(cacheController, (byte) 1);
        // entrySource is reused by entryChain, signalRequestFactory and networkAdapter.
        CachingProvider entrySource = CachingProvider.of(CollectionUtils.ENTRY_SOURCE);
        // The entry chain nests step by step: contextEntry joins preferences into preferenceEntry,
        // settings is added to make settingsEntry, and entrySource is joined last in entryChain.
        // preferenceEntry is also reused by signalRequestFactory.
        SingleFactory contextEntry = new SingleFactory(appContext, (byte) 23);
        CachingProvider preferences = container.preferences;
        BiFactory preferenceEntry = new BiFactory(contextEntry, preferences, (byte) 25);
        BiFactory settingsEntry = new BiFactory(preferenceEntry, settings, (byte) 27);
        BiFactory entryChain = new BiFactory(entrySource, settingsEntry, (byte) 28);
        CachingProvider chainEntry = CachingProvider.of(new MappedFactory(entryChain, (byte) 20));
        // Two single providers and two collection providers, matching requestListenerEntry and
        // chainEntry plus selectedSources and cacheEntries.
        SetProviderBuilder entriesBuilder = SetProvider.builder(2, 2);
        entriesBuilder.addCollectionProvider(selectedSources);
        entriesBuilder.addProvider(requestListenerEntry);
        entriesBuilder.addCollectionProvider(cacheEntries);
        entriesBuilder.addProvider(chainEntry);
        SetProvider entries = entriesBuilder.build();
        SetConsumerFactory entryBundle = new SetConsumerFactory(entries, (byte) 25);
        // entryDispatcher runs the entry bundle with the background executor and is shared by
        // cookieDispatcher, signalPipeline, rtbRenderer, thirdPartyRenderer, loaderStack and
        // adLoaderProvider.
        CachingProvider entryDispatcher = CachingProvider.of(new SignalSourceFactory(backgroundExecutor, entryBundle));
        MeasurementSource measurement = container.measurement;
        SingleFactory appMeasurementNpaSetter = new SingleFactory(measurement, (byte) 9);
        SingleFactory inspectorServerDataSetter = new SingleFactory(inspector, (byte) 4);
        SingleFactory deviceTierSetter = new SingleFactory(deviceTier, (byte) 7);
        // Capacity 3 matches the three handlers put next; keys are looked up by exact string, so
        // the spelling and case of each key, including SetDeviceTier, must match what callers
        // pass.
        LinkedHashMap primaryHandlers = CollectionUtils.newLinkedHashMap(3);
        primaryHandlers.put("setAppMeasurementNPA", appMeasurementNpaSetter);
        primaryHandlers.put("setInspectorServerData", inspectorServerDataSetter);
        primaryHandlers.put("SetDeviceTier", deviceTierSetter);
        ProviderMapProvider primaryHandlerMap = new ProviderMapProvider(primaryHandlers);
        // cookieProvider is shared widely, by cookieSetter, cookieDispatcher, rtbCookieState,
        // thirdPartyCookieState, rendererPipeline, firstPartyRenderer, cookieAdapter and
        // storageLoaderSignal.
        this.cookieProvider = CachingProvider.of(new BiFactory(context, appContext, (byte) 9));
        CachedValueFactory cookieSetter = new CachedValueFactory(this.cookieProvider, (byte) 5);
        CachingProvider browserSettings = container.browserSettings;
        SingleFactory renderInBrowserSetter = new SingleFactory(browserSettings, (byte) 8);
        // Unlike its neighbours, this setter is wrapped with CachingProvider.of before it goes
        // into the handler map.
        CachingProvider contentUrlOptOut = CachingProvider.of(new SingleFactory(settings, (byte) 1));
        SingleFactory contentVerticalOptOut = new SingleFactory(settings, (byte) 2);
        SingleFactory measurementConsentSetter = new SingleFactory(appContext, (byte) 5);
        SingleFactory inspectorGestureSetter = new SingleFactory(inspector, (byte) 3);
        SingleFactory testModeSetter = new SingleFactory(inspector, (byte) 11);
        // Built from a static binding through SingleCachingProvider rather than from a container
        // field.
        BindingSource privacyApiConsentSetter = SingleCachingProvider.of(PrivacyBindings.API_CONSENT);
        // topicsClient feeds both topicsApiInvoker in the handler map and topicsSignal in the
        // signal set.
        SingleFactory topicsClient = new SingleFactory(appContext, (byte) 25);
        MappedFactory topicsApiInvoker = new MappedFactory(topicsClient, (byte) 1);
        SingleFactory inflightAdLimitSetter = new SingleFactory(settings, (byte) 10);
        SingleFactory queueCapacitySetter = new SingleFactory(settings, (byte) 6);
        // Capacity 11 matches the eleven handlers put below; the keys are the names used for
        // lookup.
        ProviderMapBuilder handlerBuilder = new ProviderMapBuilder(11);
        handlerBuilder.put("setCookie", cookieSetter);
        handlerBuilder.put("setRenderInBrowser", renderInBrowserSetter);
        handlerBuilder.put("contentUrlOptedOutSetting", contentUrlOptOut);
        handlerBuilder.put("contentVerticalOptedOutSetting", contentVerticalOptOut);
        handlerBuilder.put("setAppMeasurementConsentConfig", measurementConsentSetter);
        handlerBuilder.put("setInspectorGesture", inspectorGestureSetter);
        handlerBuilder.put("setTestMode", testModeSetter);
        handlerBuilder.put("setPrivacyPreservingApiConsent", privacyApiConsentSetter);
        handlerBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsApiInvoker);
        handlerBuilder.put("setZenithTotalInflightAdLimit", inflightAdLimitSetter);
        handlerBuilder.put("setZenithDefaultQueueCapacity", queueCapacitySetter);
        ProviderMapProvider secondaryHandlerMap = handlerBuilder.build();
        // handlerMaps joins the primary and secondary handler maps into one node that is passed to
        // adLoaderProvider.
        BiFactory handlerMaps = new BiFactory(primaryHandlerMap, secondaryHandlerMap, (byte) 1);
        CachingProvider requestHistory = container.requestHistory;
        CachingProvider adLimits = container.adLimits;
        // requestLimiter combines request history, ad limits and mediation config and is used only
        // inside adStateFactory.
        TripleSignalFactory requestLimiter = new TripleSignalFactory(requestHistory, adLimits, mediationConfig, (byte) 0);
        // adStateProvider is assigned before adStateFactory because that factory takes it as an
        // input; recursiveRenderer, loaderStack and adLoaderProvider read it later too.
        this.adStateProvider = CachingProvider.of(new BiFactory(context, this.configProvider, (byte) 8));
        QuintFactory adStateFactory = new QuintFactory(guardToken, sdkSettings, requestLimiter, this.adStateProvider, scheduler, (byte) 13);
        // adState is the only node that consumes guardToken and is shared by rendererProvider,
        // recursiveRenderer, rendererLoader and loaderStack.
        CachingProvider adState = CachingProvider.of(adStateFactory);
        // requestContext is reused by requestContextListener and attributionSignal.
        CachingProvider requestContext = CachingProvider.of(new DualFactory(appContext, requestInfo, (byte) 11));
        AdapterFactory requestContextListener = new AdapterFactory(requestContext, (byte) 13);
        CachingProvider managerEventListener = CachingProvider.of(new DelegateFactory(configuredManager, (byte) 11));
        CachingProvider loaderEventListener = CachingProvider.of(new DelegateFactory(loaderState, (byte) 17));
        DelegateFactory cacheEventListeners = new DelegateFactory(cacheController, (byte) 24);
        LifecycleFactory lifecycleEventListeners = new LifecycleFactory(lifecycle, (byte) 2);
        AdapterFactory clientEventListener = new AdapterFactory(this.clientProvider, (byte) 4);
        // cookieDispatcher links entryDispatcher to cookieProvider and is one input of
        // signalPipeline.
        CachingProvider cookieDispatcher = CachingProvider.of(new LinkFactory(entryDispatcher, this.cookieProvider, (byte) 11));
        CachingProvider appInfo = container.appInfo;
        CachingProvider packageInfo = container.packageInfo;
        InfoFactory appInfoSource = new InfoFactory(appInfo, this.contextWrapper, appContext, packageInfo);
        // Most signals from here on wrap a value factory in SignalSourceFactory together with
        // backgroundExecutor. Some, such as the stats signals, are TripleSignalFactory or
        // QuadSignalFactory nodes that also take signalScheduler.
        SignalSourceFactory appInfoSignal = new SignalSourceFactory(appInfoSource, backgroundExecutor, (byte) 0);
        ValueFactory contextValue = new ValueFactory(appContext, (byte) 7);
        SignalSourceFactory contextSignal = new SignalSourceFactory(contextValue, backgroundExecutor, (byte) 10);
        CachingProvider sharedPreferences = container.sharedPreferences;
        CachingProvider carrierInfo = container.carrierInfo;
        TripleSignalFactory carrierValue = new TripleSignalFactory(sharedPreferences, sessionInfo, carrierInfo, (byte) 1);
        SignalSourceFactory carrierSignal = new SignalSourceFactory(carrierValue, backgroundExecutor, (byte) 1);
        ValueFactory deviceValue = new ValueFactory(appContext, (byte) 3);
        SignalSourceFactory deviceSignal = new SignalSourceFactory(deviceValue, backgroundExecutor, (byte) 5);
        DeviceSignalSource deviceSignals = container.deviceSignals;
        CachingProvider deviceSignalConfig = container.deviceSignalConfig;
        CachingProvider signalScheduler = container.signalScheduler;
        TripleSignalFactory deviceStatsSignal = new TripleSignalFactory(deviceSignals, deviceSignalConfig, signalScheduler, (byte) 5);
        AppSignalSource appSignals = container.appSignals;
        CachingProvider appSignalConfig = container.appSignalConfig;
        QuadSignalFactory appStatsSignal = new QuadSignalFactory(appSignals, appSignalConfig, signalScheduler, backgroundExecutor, (byte) 2);
        NetworkSignalSource networkSignals = container.networkSignals;
        CachingProvider networkSignalConfig = container.networkSignalConfig;
        QuadSignalFactory networkStatsSignal = new QuadSignalFactory(networkSignals, networkSignalConfig, signalScheduler, backgroundExecutor, (byte) 4);
        DualFactory appInfoStatsSignal = new DualFactory(appInfo, backgroundExecutor, (byte) 8);
        LocationSignalSource locationSignals = container.locationSignals;
        CachingProvider locationSignalConfig = container.locationSignalConfig;
        QuadSignalFactory locationStatsSignal = new QuadSignalFactory(locationSignals, locationSignalConfig, signalScheduler, backgroundExecutor, (byte) 5);
        CachingProvider memorySignals = container.memorySignals;
        DualFactory memoryStatsSignal = new DualFactory(memorySignals, backgroundExecutor, (byte) 7);
        CachingProvider volumeSignals = container.volumeSignals;
        TripleSignalFactory volumeStatsSignal = new TripleSignalFactory(volumeSignals, signalScheduler, backgroundExecutor, (byte) 4);
        CachingProvider installSignals = container.installSignals;
        ValueFactory installValue = new ValueFactory(installSignals, (byte) 8);
        SignalSourceFactory installSignal = new SignalSourceFactory(installValue, backgroundExecutor, (byte) 11);
        DualFactory webViewValue = new DualFactory(webViewInfo, appContext, (byte) 9);
        SignalSourceFactory webViewSignal = new SignalSourceFactory(webViewValue, backgroundExecutor, (byte) 13);
        ValueFactory executorSignal = new ValueFactory(backgroundExecutor, (byte) 2);
        ValueFactory browserValue = new ValueFactory(browserSettings, (byte) 6);
        SignalSourceFactory browserSignal = new SignalSourceFactory(browserValue, backgroundExecutor, (byte) 9);
        BatterySignalSource batterySignals = container.batterySignals;
        CachingProvider batterySignalConfig = container.batterySignalConfig;
        QuadSignalFactory batteryStatsSignal = new QuadSignalFactory(batterySignals, batterySignalConfig, signalScheduler, backgroundExecutor, (byte) 0);
        ValueFactory screenValue = new ValueFactory(appContext, (byte) 10);
        SignalSourceFactory screenSignal = new SignalSourceFactory(screenValue, backgroundExecutor, (byte) 14);
        InstanceProvider renderConfigInstance = InstanceProvider.ofNullable(renderConfig);
        // renderConfigInstance may be empty when renderConfig was null; this value and its signal
        // read it as given.
        ValueFactory renderConfigValue = new ValueFactory(renderConfigInstance, (byte) 0);
        SignalSourceFactory renderConfigSignal = new SignalSourceFactory(renderConfigValue, backgroundExecutor, (byte) 3);
        CachingProvider adInfo = container.adInfo;
        TripleFactory adInfoValue = new TripleFactory(adInfo, this.contextWrapper, sharedService, (byte) 2);
        SignalSourceFactory adInfoSignal = new SignalSourceFactory(adInfoValue, backgroundExecutor, (byte) 4);
        ValueFactory executorSignals = new ValueFactory(backgroundExecutor, (byte) 1);
        ValueFactory inspectorValue = new ValueFactory(inspector, (byte) 5);
        SignalSourceFactory inspectorSignal = new SignalSourceFactory(inspectorValue, backgroundExecutor, (byte) 8);
        ContextValueFactory wrapperValue = new ContextValueFactory(this.contextWrapper, (byte) 4);
        SignalSourceFactory wrapperSignal = new SignalSourceFactory(wrapperValue, backgroundExecutor, (byte) 7);
        CachingProvider viewInfo = container.viewInfo;
        ContextPairFactory viewValue = new ContextPairFactory(this.contextWrapper, viewInfo, (byte) 1);
        BiFactory viewSignal = new BiFactory(viewValue, backgroundExecutor, (byte) 29);
        StorageSignalSource storageSignals = container.storageSignals;
        CachingProvider storageSignalConfig = container.storageSignalConfig;
        TripleSignalFactory storageStatsSignal = new TripleSignalFactory(storageSignals, storageSignalConfig, signalScheduler, (byte) 3);
        TripleFactory versionValue = new TripleFactory(appContext, this.contextWrapper, versionInfo, (byte) 4);
        SignalSourceFactory versionSignal = new SignalSourceFactory(versionValue, backgroundExecutor, (byte) 12);
        DisplaySignalSource displaySignals = container.displaySignals;
        CachingProvider displaySignalConfig = container.displaySignalConfig;
        QuadSignalFactory displayStatsSignal = new QuadSignalFactory(displaySignals, displaySignalConfig, signalScheduler, backgroundExecutor, (byte) 1);
        ValueFactory orientationValue = new ValueFactory(appContext, (byte) 4);
        // This signal takes appContext as its second argument where the others take
        // backgroundExecutor, and it is added to the signal set as a collection.
        SignalSourceFactory orientationSignals = new SignalSourceFactory(orientationValue, appContext, (byte) 6);
        AudioSignalSource audioSignals = container.audioSignals;
        CachingProvider audioSignalConfig = container.audioSignalConfig;
        QuadSignalFactory audioStatsSignal = new QuadSignalFactory(audioSignals, audioSignalConfig, signalScheduler, backgroundExecutor, (byte) 3);
        SingleFactory contextState = new SingleFactory(appContext, (byte) 29);
        SignalSourceFactory contextStateSignal = new SignalSourceFactory(contextState, backgroundExecutor, (byte) 2);
        // settingsWrapper is shared by attributionSignal and rendererProvider.
        WrapperFactory settingsWrapper = new WrapperFactory(settingsCache, (byte) 14);
        CachingProvider mainHandler = container.mainHandler;
        CachingProvider adServices = container.adServices;
        CachingProvider attributionInfo = container.attributionInfo;
        // attributionSignal draws on nine upstream nodes, including settingsCache both directly
        // and through settingsWrapper.
        AssemblyFactory attributionSignal = new AssemblyFactory(appContext, settingsWrapper, mainHandler, settingsCache, requestContext, this.contextWrapper, requestLoader, adServices, attributionInfo);
        TripleFactory attributionSettingsSignal = new TripleFactory(sdkSettings, this.contextWrapper, attributionInfo, (byte) 1);
        SetProviderBuilder serviceSetBuilder = SetProvider.builder(1, 0);
        serviceSetBuilder.addProvider(sharedService);
        // serviceSet holds only sharedService, matching builder arguments 1 and 0, and is kept as
        // a field as well as wrapped by serviceSignal.
        this.serviceSet = serviceSetBuilder.build();
        SingleFactory serviceSignal = new SingleFactory(this.serviceSet, (byte) 28);
        ConsentValueFactory consentValue = new ConsentValueFactory(context, (byte) 0);
        MappedFactory consentSignal = new MappedFactory(consentValue, (byte) 21);
        ValueFactory requestConfigSignal = new ValueFactory(requestConfigInstance, (byte) 9);
        ContextPairFactory requestInfoSignal = new ContextPairFactory(this.contextWrapper, requestInfo, (byte) 2);
        // adIdSource combines ad ID, context and attribution information and is wrapped with the
        // background executor in adIdSignal.
        CachingProvider adIdSource = CachingProvider.of(new InfoFactory(adIdInfo, appContext, this.contextWrapper, attributionInfo));
        PairFactory adIdSignal = new PairFactory(adIdSource, backgroundExecutor, (byte) 12);
        // preferencesState is reused by storageLoaderSignal and rtbPreferences.
        CachingProvider preferencesState = CachingProvider.of(new SingleFactory(sharedPreferences, (byte) 26));
        CachingProvider cookieStore = container.cookieStore;
        CachingProvider webStorage = container.webStorage;
        LoaderFactory storageLoaderSignal = new LoaderFactory(backgroundExecutor, sharedService, cookieStore, this.cookieProvider, this.contextWrapper, preferencesState, sharedPreferences, webStorage);
        AdapterFactory configSignal = new AdapterFactory(this.configProvider, (byte) 11);
        TripleSignalFactory packageSignal = new TripleSignalFactory(appContext, packageInfo, backgroundExecutor, (byte) 2);
        CompositeFactory topicsSignal = new CompositeFactory(settings, appContext, backgroundExecutor, topicsClient, this.contextWrapper, versionInfo);
        // 39 single providers and 2 collection providers follow, executorSignals and
        // orientationSignals being the two collections; the signals are added in this order.
        SetProviderBuilder signalSetBuilder = SetProvider.builder(39, 2);
        signalSetBuilder.addProvider(appInfoSignal);
        signalSetBuilder.addProvider(contextSignal);
        signalSetBuilder.addProvider(carrierSignal);
        signalSetBuilder.addProvider(deviceSignal);
        signalSetBuilder.addProvider(deviceStatsSignal);
        signalSetBuilder.addProvider(appStatsSignal);
        signalSetBuilder.addProvider(networkStatsSignal);
        signalSetBuilder.addProvider(appInfoStatsSignal);
        signalSetBuilder.addProvider(locationStatsSignal);
        signalSetBuilder.addProvider(memoryStatsSignal);
        signalSetBuilder.addProvider(volumeStatsSignal);
        signalSetBuilder.addProvider(installSignal);
        signalSetBuilder.addProvider(webViewSignal);
        signalSetBuilder.addProvider(executorSignal);
        signalSetBuilder.addProvider(browserSignal);
        signalSetBuilder.addProvider(batteryStatsSignal);
        signalSetBuilder.addProvider(screenSignal);
        signalSetBuilder.addProvider(renderConfigSignal);
        signalSetBuilder.addProvider(adInfoSignal);
        signalSetBuilder.addCollectionProvider(executorSignals);
        signalSetBuilder.addProvider(inspectorSignal);
        signalSetBuilder.addProvider(wrapperSignal);
        signalSetBuilder.addProvider(viewSignal);
        signalSetBuilder.addProvider(storageStatsSignal);
        signalSetBuilder.addProvider(versionSignal);
        signalSetBuilder.addProvider(displayStatsSignal);
        signalSetBuilder.addCollectionProvider(orientationSignals);
        signalSetBuilder.addProvider(audioStatsSignal);
        signalSetBuilder.addProvider(contextStateSignal);
        signalSetBuilder.addProvider(attributionSignal);
        signalSetBuilder.addProvider(attributionSettingsSignal);
        signalSetBuilder.addProvider(serviceSignal);
        signalSetBuilder.addProvider(consentSignal);
        signalSetBuilder.addProvider(requestConfigSignal);
        signalSetBuilder.addProvider(requestInfoSignal);
        signalSetBuilder.addProvider(adIdSignal);
        // The container's own SDK signal is added directly, without a local, so the set mixes this
        // component's nodes with a container node.
        signalSetBuilder.addProvider(container.sdkSignal);
        signalSetBuilder.addProvider(storageLoaderSignal);
        signalSetBuilder.addProvider(configSignal);
        signalSetBuilder.addProvider(packageSignal);
        signalSetBuilder.addProvider(topicsSignal);
        SetProvider signals = signalSetBuilder.build();
        // signalCollector gathers the full signal set with appContext and timeProvider and is one
        // input of signalPipeline.
        ListenerFactory signalCollector = new ListenerFactory(appContext, signals, this.timeProvider);
        // adServicesState is reused by adServicesListener and assetProvider, with bytes 22 and 21.
        CachingProvider adServicesState = CachingProvider.of(new ChainFactory(sdkSettings, adServices, this.contextWrapper, this.configProvider, (byte) 6));
        CachingProvider adServicesListener = CachingProvider.of(new CachedValueFactory(adServicesState, (byte) 22));
        SetProviderBuilder adServicesListenersBuilder = SetProvider.builder(0, 1);
        adServicesListenersBuilder.addCollectionProvider(adServicesListener);
        SetProvider adServicesListeners = adServicesListenersBuilder.build();
        CachingProvider adServicesListenerBundle = CachingProvider.of(new SetConsumerFactory(adServicesListeners, (byte) 16));
        CachingProvider threadPool = container.threadPool;
        CachingProvider debugSettings = container.debugSettings;
        // The casts set the static types that decide which PipelineFactory constructor is chosen.
        // signalPipeline is consumed by signalRequestFactory and by adLoaderProvider.
        PipelineFactory signalPipeline = new PipelineFactory(entryDispatcher, (BindingSource) versionInfo, (BindingSource) threadPool, contextHandler, (BindingSource) debugSettings, cookieDispatcher, (BindingSource) settings, sharedState, signalCollector, this.contextWrapper, adServicesListenerBundle);
        QuintFactory signalRequestFactory = new QuintFactory(appContext, signalPipeline, entrySource, preferenceEntry, settings, (byte) 9);
        // signalRequest feeds signalRequestListener here and reporterProvider near the end of the
        // constructor.
        CachingProvider signalRequest = CachingProvider.of(new BiFactory(signalRequestFactory, settings, (byte) 26));
        CachingProvider signalRequestListener = CachingProvider.of(new AdapterFactory(signalRequest, (byte) 9));
        // Five single listeners and two collections, matching the seven additions below.
        SetProviderBuilder eventListenersBuilder = SetProvider.builder(5, 2);
        eventListenersBuilder.addProvider(requestContextListener);
        eventListenersBuilder.addProvider(managerEventListener);
        eventListenersBuilder.addProvider(loaderEventListener);
        eventListenersBuilder.addCollectionProvider(cacheEventListeners);
        eventListenersBuilder.addCollectionProvider(lifecycleEventListeners);
        eventListenersBuilder.addProvider(clientEventListener);
        eventListenersBuilder.addProvider(signalRequestListener);
        SetProvider eventListeners = eventListenersBuilder.build();
        // listenerSetProvider pairs lifecycle with the event listener set and is handed to
        // loaderStack.
        this.listenerSetProvider = CachingProvider.of(new BiFactory(lifecycle, eventListeners, (byte) 10));
        ConsentValueFactory consentState = new ConsentValueFactory(context, (byte) 1);
        CachingProvider defaultValue = CachingProvider.of(DefaultBindings.VALUE);
        // Reads the same container field as adIdInfo above; both locals refer to the same provider
        // object.
        CachingProvider adIdInfoForRenderer = container.adIdInfo;
        // rendererProvider is assigned before rendererLoader, loaderStack and the adapter pipeline
        // because all three take it.
        this.rendererProvider = CachingProvider.of(new AssemblyFactory(adState, versionInfo, settingsWrapper, mainHandler, appContext, consentState, defaultValue, sdkSettings, adIdInfoForRenderer));
        // Passes this component into the graph before the constructor finishes; fields assigned
        // below, such as requestProvider and adLoaderProvider, are still null while the
        // constructor runs.
        InstanceProvider componentInstance = InstanceProvider.of(this);
        InstancePairFactory rtbCookieState = new InstancePairFactory(this.cookieProvider, componentInstance, (byte) 3);
        PairFactory rtbPreferences = new PairFactory(preferencesState, sharedPreferences, (byte) 11);
        CachingProvider adapterRegistry = container.adapterRegistry;
        ChainFactory rtbRenderer = new ChainFactory(entryDispatcher, adapterRegistry, rtbCookieState, rtbPreferences, (byte) 3);
        // requestProvider must be assigned before rendererPipeline, which takes it.
        this.requestProvider = CachingProvider.of(new TrioFactory(appContext, backgroundExecutor, this.timeProvider));
        ResponseSource responseHandler = container.responseHandler;
        SingleFactory responseHandlerState = new SingleFactory(responseHandler, (byte) 17);
        ListenerSource adListener = container.adListener;
        CachingProvider activityTracker = container.activityTracker;
        CachingProvider visibilityTracker = container.visibilityTracker;
        CachingProvider adUnitConfig = container.adUnitConfig;
        // rendererPipeline gathers cookie, ad ID, request, listener, manager, tracker and ad unit
        // inputs and is consumed only by firstPartyRenderer.
        CachingProvider rendererPipeline = CachingProvider.of(new PipelineFactory(this.cookieProvider, adIdInfo, this.requestProvider, versionInfo, adListener, adManager, responseHandlerState, activityTracker, visibilityTracker, mediationConfig, adUnitConfig));
        CachingProvider clock = container.clock;
        FirstPartyRendererFactory firstPartyRenderer = new FirstPartyRendererFactory(componentInstance, this.cookieProvider, clock, rendererPipeline, this.contextWrapper, versionInfo, activityTracker, requestLoader, mediationConfig);
        ConsentValueFactory consentFlag = new ConsentValueFactory(context, (byte) 2);
        LifecycleFactory lifecycleRenderer = new LifecycleFactory(lifecycle, (byte) 14);
        // recursiveRenderer combines app instance, a consent flag, a lifecycle node and both ad
        // state nodes.
        QuintFactory recursiveRenderer = new QuintFactory(appInstance, consentFlag, lifecycleRenderer, adState, this.adStateProvider, (byte) 12);
        InstancePairFactory thirdPartyCookieState = new InstancePairFactory(this.cookieProvider, componentInstance, (byte) 2);
        CachingProvider thirdPartyAdapter = container.thirdPartyAdapter;
        ChainFactory thirdPartyRenderer = new ChainFactory(entryDispatcher, adapterRegistry, thirdPartyAdapter, thirdPartyCookieState, (byte) 14);
        // The four renderers are registered under fixed names with capacity 4; the LinkedHashMap
        // keeps this insertion order, and lookups need the exact key strings.
        LinkedHashMap renderersByName = CollectionUtils.newLinkedHashMap(4);
        renderersByName.put("RtbRendererAppOpenInterstitial", rtbRenderer);
        renderersByName.put("FirstPartyRendererAppOpenInterstitial", firstPartyRenderer);
        renderersByName.put("RecursiveRendererAppOpenInterstitial", recursiveRenderer);
        renderersByName.put("ThirdPartyRendererAppOpenInterstitial", thirdPartyRenderer);
        ProviderMapProvider rendererMap = new ProviderMapProvider(renderersByName);
        // rendererSelector maps over the renderer map and is shared by rendererLoader and
        // loaderStack.
        CachingProvider rendererSelector = CachingProvider.of(new MappedFactory(rendererMap, (byte) 8));
        CompositeFactory rendererLoader = new CompositeFactory((BindingSource) appContext, this.timeProvider, (BindingSource) backgroundExecutor, rendererSelector, adState, this.rendererProvider);
        // loaderStack takes twelve inputs, among them rendererLoader, which already holds
        // rendererSelector, adState and rendererProvider, so those nodes reach it twice.
        LoaderStackFactory loaderStack = new LoaderStackFactory(appContext, entryDispatcher, adState, this.listenerSetProvider, this.rendererProvider, scheduler, rendererSelector, backgroundExecutor, this.adStateProvider, this.timeProvider, rendererLoader, requestLoader);
        CachedValueFactory settingsCallback = new CachedValueFactory(settingsCache, (byte) 20);
        CachingProvider managerCallback = CachingProvider.of(new DelegateFactory(configuredManager, (byte) 13));
        SetProviderBuilder callbacksBuilder = SetProvider.builder(2, 0);
        callbacksBuilder.addProvider(settingsCallback);
        callbacksBuilder.addProvider(managerCallback);
        SetProvider callbacks = callbacksBuilder.build();
        // callbackBundle groups the settings and manager callbacks and is passed to
        // adLoaderProvider.
        CachingProvider callbackBundle = CachingProvider.of(new SetConsumerFactory(callbacks, (byte) 15));
        SingleFactory layoutContext = new SingleFactory(appContext, (byte) 21);
        ScreenSource screenInfo = container.screenInfo;
        SingleFactory screenState = new SingleFactory(screenInfo, (byte) 22);
        NetworkStateSource networkState = container.networkState;
        CachingProvider displayMetrics = container.displayMetrics;
        CachingProvider layoutInfo = container.layoutInfo;
        // layoutState feeds both layoutProvider and cookieLayout.
        CompositeFactory layoutState = new CompositeFactory(appContext, networkState, screenState, displayMetrics, timeSource, layoutInfo);
        BiFactory layoutProvider = new BiFactory(layoutContext, layoutState, (byte) 24);
        AdapterFactory cookieAdapter = new AdapterFactory(this.cookieProvider, (byte) 8);
        BiFactory cookieLayout = new BiFactory(cookieAdapter, layoutState, (byte) 22);
        CompositeFactory networkAdapter = new CompositeFactory(appContext, this.contextWrapper, cookieLayout, backgroundExecutor, entrySource, this.timeProvider);
        LinkedHashMap adaptersByName = CollectionUtils.newLinkedHashMap(1);
        adaptersByName.put("Network", networkAdapter);
        // Only the Network adapter is registered, matching capacity 1; this map uses
        // ValueMapProvider, while the other maps use ProviderMapProvider.
        ValueMapProvider adapterMap = new ValueMapProvider(adaptersByName);
        BiFactory adapterBundle = new BiFactory(adapterMap, listenerBundle, (byte) 23);
        // The top pipeline that getAdLoader resolves; it joins request handling, the handler maps,
        // the loader stack, the callbacks, layout, the signal pipeline and the adapter bundle,
        // with InstanceProvider.EMPTY in the seventh position.
        this.adLoaderProvider = CachingProvider.of(new PipelineFactory(requestHandler, this.contextWrapper, entryDispatcher, handlerMaps, loaderStack, callbackBundle, InstanceProvider.EMPTY, layoutProvider, signalPipeline, adapterBundle, this.adStateProvider));
        this.clockHandle = new DelegateFactory(cacheController, (byte) 25);
        this.executorHandle = new StaticFactory((byte) 20);
        this.storageProvider = new CachedValueFactory(settingsCache, (byte) 16);
        this.timerHandle = new DelegateFactory(cacheController, (byte) 23);
        this.networkHandle = new LifecycleFactory(lifecycle, (byte) 5);
        this.threadHandle = new ConsentModuleFactory(context);
        this.loggerHandle = new LifecycleFactory(lifecycle, (byte) 10);
        this.cacheProvider = new CachedValueFactory(settingsCache, (byte) 17);
        this.eventProvider = CachingProvider.of(new DelegateFactory(configuredManager, (byte) 12));
        this.pollerHandle = new AdapterFactory(cacheController, (byte) 0);
        this.vaultHandle = new LifecycleFactory(lifecycle, (byte) 4);
        this.gateHandle = new StaticFactory((byte) 22);
        this.dispatcherProvider = new CachedValueFactory(settingsCache, (byte) 15);
        this.webViewProvider = CachingProvider.of(new DelegateFactory(configuredManager, (byte) 10));
        this.viewHandle = new DelegateFactory(cacheController, (byte) 29);
        this.formatterHandle = new LifecycleFactory(lifecycle, (byte) 1);
        this.gateProvider = new StaticFactory((byte) 24);
        this.limiterGate = new StaticFactory((byte) 26);
        this.tokenHandle = new LifecycleFactory(lifecycle, (byte) 13);
        this.policyProvider = CachingProvider.of(new CachedValueFactory(settingsCache, (byte) 18));
        this.assetProvider = CachingProvider.of(new CachedValueFactory(adServicesState, (byte) 21));
        this.bundleProvider = CachingProvider.of(new DelegateFactory(configuredManager, (byte) 14));
        this.mediatorProvider = CachingProvider.of(new DelegateFactory(loaderState, (byte) 18));
        // The only place where requestModule is used.
        this.bridgeHandle = new DelegateFactory(requestModule, cacheController);
        this.registryHandle = new LifecycleFactory(lifecycle, (byte) 6);
        // Unlike the other StaticFactory fields, this one is built from lifecycle rather than from
        // a byte.
        this.idGate = new StaticFactory(lifecycle);
        this.trackerProvider = CachingProvider.of(new AdapterFactory(this.mediationProvider, (byte) 5));
        this.reporterProvider = CachingProvider.of(new AdapterFactory(signalRequest, (byte) 10));
        DelegateFactory auctionCacheListeners = new DelegateFactory(cacheController, (byte) 28);
        LifecycleFactory auctionLifecycleListeners = new LifecycleFactory(lifecycle, (byte) 12);
        // No single providers and two collection providers, matching the two cache and lifecycle
        // listener groups added next.
        SetProviderBuilder auctionBuilder = SetProvider.builder(0, 2);
        auctionBuilder.addCollectionProvider(auctionCacheListeners);
        auctionBuilder.addCollectionProvider(auctionLifecycleListeners);
        SetProvider auctionListeners = auctionBuilder.build();
        this.auctionProvider = CachingProvider.of(new SetConsumerFactory(auctionListeners, (byte) 14));
        this.consentHandle = new LifecycleFactory(lifecycle, (byte) 0);
        this.sizeGate = new StaticFactory((byte) 27);
        this.clickHandle = new LifecycleFactory(lifecycle, (byte) 3);
        LifecycleFactory fetchLifecycleListeners = new LifecycleFactory(lifecycle, (byte) 8);
        // One collection provider and nothing else, matching the single lifecycle listener group
        // added next.
        SetProviderBuilder fetchBuilder = SetProvider.builder(0, 1);
        fetchBuilder.addCollectionProvider(fetchLifecycleListeners);
        SetProvider fetchListeners = fetchBuilder.build();
        this.fetchProvider = CachingProvider.of(new SetConsumerFactory(fetchListeners, (byte) 7));
        this.timeGate = new StaticFactory((byte) 25);
        this.delayGate = new StaticFactory((byte) 23);
    }

    @Override
    public final AdLoader getAdLoader() {
        // Resolves the top node of the graph; the cast assumes the pipeline yields an AdLoader and
        // throws ClassCastException if it does not.
        return (AdLoader) adLoaderProvider.get();
    }

    @Override
    public final OverlayParams getOverlayParams() {
        // Reads the field from the consent factory directly rather than through a provider, so the
        // result is whatever that field holds at call time.
        OverlayParams params = (OverlayParams) context.overlayParams;
        ResultUtils.checkProvided(params);
        return params;
    }

    @Override
    public final LifecycleState getLifecycleState() {
        // Returns the lifecycle module's current state field with no copy or provider step, so
        // callers see its value at the moment of the call.
        return lifecycle.state;
    }
}
