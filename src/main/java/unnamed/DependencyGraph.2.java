package unnamed;

import java.util.LinkedHashMap;

/**
 * Wires the providers of one scoped component. Shared factory classes take a byte that
 * selects the binding they provide.
 */
public final class DependencyGraph {
    /**
     * Holds this graph itself. It is set before any other field, so it is non-null even while the
     * constructor is still running.
     */
    public final DependencyGraph selfReference = this;
    public final BaseComponent baseComponent;
    public final ContextHolder context;
    public final ResourceCache resourceCache;
    public final CachedProvider signalStore;
    public final CachedProvider wrapperFactory;
    public final CachedProvider configHolder;
    public final CachedProvider adConfigProvider;
    public final CachedProvider loaderProvider;
    public final ClockSource clockSource;
    public final SetProviderFactory listenerSet;
    public final CachedProvider rendererProvider;
    public final CachedProvider mediaProvider;
    public final CachedProvider viewProvider;
    public final CachedProvider actionProvider;
    public final CachedProvider sessionProvider;
    public final DelegatingFactory dataStore;
    public final StandaloneFactory logFactory;
    public final WrappingFactory handlerProvider;
    public final DelegatingFactory sinkProvider;
    public final ModuleFactory timerProvider;
    public final BridgeFactory bridgeHolder;
    public final ModuleFactory eventProvider;
    public final WrappingFactory networkProvider;
    public final CachedProvider bannerProvider;
    public final DelegatingFactory trackerProvider;
    public final ModuleFactory registryProvider;
    public final WrappingFactory pingProvider;
    public final CachedProvider urlProvider;
    public final ChainedFactory sessionContext;
    public final ModuleFactory requestQueue;
    public final StandaloneFactory flagFactory;
    public final StandaloneFactory tokenFactory;
    public final ModuleFactory scheduleProvider;
    public final CachedProvider nonceProvider;
    public final CachedProvider retryProvider;
    public final CachedProvider stateProvider;
    public final CachedProvider cookieProvider;
    public final DelegatingFactory dispatchProvider;
    public final ModuleFactory timestampProvider;
    public final StandaloneFactory idFactory;
    public final CachedProvider decoderProvider;
    public final CachedProvider encoderProvider;
    public final CachedProvider collectionProvider;
    public final ModuleFactory batchProvider;
    public final StandaloneFactory bufferFactory;
    public final ModuleFactory throttleProvider;
    public final ScopeFactory scopeFactory;
    public final ModuleFactory pollProvider;
    public final ChainedFactory auditProvider;
    public final StandaloneFactory lockFactory;
    public final CachedProvider reporterProvider;
    public final StandaloneFactory pendingFactory;

    /**
     * Builds the whole provider graph eagerly, in one pass. Each local provider is created before
     * the first factory that takes it. The order of the statements is therefore the dependency
     * order, and moving a line above its inputs will not compile, or, for fields read through
     * this, will pass null. userModule and layoutModule may be null, because they are only wrapped
     * with ValueProvider.ofNullable.
     */
    public DependencyGraph(BaseComponent baseComponent, RuntimeModule runtimeModule, ContextHolder context,
            TrackerModule trackerModule, DataModule dataModule, ConsentFactory consentFactory, GuardToken guardToken,
            UserModule userModule, LayoutModule layoutModule) {
        this.baseComponent = baseComponent;
        this.context = context;
        // Assigned first because nearly every factory below takes resourceCache, through the local
        // alias resources.
        this.resourceCache = new ResourceCache(consentFactory);
        CachedProvider deviceInfo = baseComponent.deviceInfo;
        // The byte picks which binding the shared SourceFactory class provides. The same byte
        // value in a different factory class, such as 15 in SettingFactory at line 105, names an
        // unrelated binding.
        this.signalStore = CachedProvider.of(new SourceFactory(deviceInfo, (byte) 15));
        this.wrapperFactory = CachedProvider.of(new WrapperFactory(this.resourceCache, (byte) 2));
        RootProvider rootContext = baseComponent.rootContext;
        CachedProvider requestConfig = baseComponent.requestConfig;
        ConfigurationProvider configuration = baseComponent.configuration;
        StaticProvider coreDefault = CoreDefaults.DEFAULT;
        CachedProvider adSettings = baseComponent.adSettings;
        CachedProvider tierSettings = baseComponent.tierSettings;
        // These locals copy fields that were just assigned. Later lines can then pass them without
        // reading this again, which keeps the values in scope and non-null.
        CachedProvider signals = this.signalStore;
        ResourceCache resources = this.resourceCache;
        CachedProvider wrapper = this.wrapperFactory;
        // requestProvider is passed to many later factories: the envelope, the tracking request,
        // the controller, the join, the assembly and others. Creating it here, before all of them,
        // is required.
        CachedProvider requestProvider = CachedProvider.of(new RequestFactory(rootContext, requestConfig, configuration,
                resources, wrapper, coreDefault, adSettings, tierSettings));
        CachedProvider workerPool = baseComponent.workerPool;
        CachedProvider workerHandler = CachedProvider.of(new HandlerFactory(workerPool, configuration, resources));
        // workerAdapter is the source of several bindings: line 88, and through lines 312, 471,
        // 500, 505, 509 and 516. Each binding differs only in the byte passed to WrappingFactory
        // or BindingFactory.
        CachedProvider workerAdapter = CachedProvider.of(new AdapterFactory(workerPool, workerHandler, (byte) 1));
        WrappingFactory adapterWrapper = new WrappingFactory(workerAdapter, (byte) 19);
        // rootSetting is a plain local with no wrapper. It is passed both to compositeProvider
        // and, later, to signalGraph at line 389.
        SettingFactory rootSetting = new SettingFactory(rootContext, (byte) 19);
        CachedProvider baseSettings = CachedProvider.of(BaseSettingsFactory.DEFAULT);
        ModuleProvider appModule = baseComponent.appModule;
        StaticProvider parcelDefault = ParcelWriter.DEFAULT;
        CachedProvider compositeProvider = CachedProvider.of(new CompositeFactory(rootContext, rootSetting, appModule,
                parcelDefault, baseSettings, (byte) 8));
        // ofNullable is used because userModule is an optional constructor argument. Replacing it
        // with ValueProvider.of would reject the null that callers may pass.
        ValueProvider userModuleInstance = ValueProvider.ofNullable(userModule);
        // listenerProvider backs many DelegatingFactory bindings, with bytes 15, 11, 13, 10, 12
        // and 14. A new binding over it needs a byte that is not already in that list.
        CachedProvider listenerProvider = CachedProvider.of(new ListenerFactory(compositeProvider, userModuleInstance, (byte) 1));
        CachedProvider listenerDelegate = CachedProvider.of(new DelegatingFactory(listenerProvider, (byte) 15));
        SettingsProvider settings = baseComponent.settings;
        CachedProvider storage = baseComponent.storage;
        CachedProvider inspectorSettings = baseComponent.inspectorSettings;
        CachedProvider assembly = CachedProvider.of(new AssemblyFactory(rootContext, resources, appModule, settings,
                storage, deviceInfo, inspectorSettings));
        CachedProvider assemblyBinding = CachedProvider.of(new BindingFactory(assembly, (byte) 11));
        CachedProvider events = baseComponent.events;
        CachedProvider eventSetting = CachedProvider.of(new SettingFactory(events, (byte) 15));
        CachedProvider requestView = CachedProvider.of(new ViewFactory(requestProvider, requestConfig, rootContext, (byte) 2));
        CachedProvider requestViewDelegate = CachedProvider.of(new DelegatingFactory(requestView, (byte) 16));
        CachedProvider rendererState = baseComponent.rendererState;
        ValueProvider componentInstance = baseComponent.componentInstance;
        // rendererPair is read by DelegatingFactory with bytes 27, 24, 25, 23, 29 and 28, and by
        // ChainedFactory with bytes 1 and 0. Those values are already taken on this source.
        CachedProvider rendererPair = CachedProvider.of(new PairFactory(rendererState, componentInstance, (byte) 4));
        DelegatingFactory rendererDelegate = new DelegatingFactory(rendererPair, (byte) 27);
        ModuleFactory dataModuleEntry = new ModuleFactory(dataModule, (byte) 11);
        CachedProvider inspectorLoader = CachedProvider.of(new LoaderFactory(inspectorSettings, resources, wrapper));
        ChainedFactory inspectorLink = new ChainedFactory(inspectorLoader, (byte) 3);
        CachedProvider viewConfig = baseComponent.viewConfig;
        PairFactory viewPair = new PairFactory(rootContext, viewConfig, (byte) 6);
        CachedProvider viewUtility = CachedProvider.of(new UtilityFactory(viewPair, (byte) 19));
        CachedProvider mediaConfig = baseComponent.mediaConfig;
        // configHolder has to be assigned before line 120 and line 136 read it. Reading a blank
        // final field through this before it is assigned yields null rather than a compile error.
        this.configHolder = CachedProvider.of(new PairFactory(rootContext, mediaConfig, (byte) 5));
        CachedProvider configLink = CachedProvider.of(new ChainedFactory(this.configHolder, (byte) 6));
        // The two arguments equal the calls that follow: eight add calls and two addAll calls, at
        // lines 127 and 128. Adding or removing an entry means updating the matching count.
        SetProviderBuilder signalSetBuilder = SetProviderFactory.builder(8, 2);
        signalSetBuilder.add(adapterWrapper);
        signalSetBuilder.add(listenerDelegate);
        signalSetBuilder.add(assemblyBinding);
        signalSetBuilder.add(eventSetting);
        signalSetBuilder.add(requestViewDelegate);
        // addAll, not add. Here the factory contributes a collection of elements to the set
        // instead of a single element.
        signalSetBuilder.addAll(rendererDelegate);
        signalSetBuilder.addAll(dataModuleEntry);
        signalSetBuilder.add(inspectorLink);
        signalSetBuilder.add(viewUtility);
        signalSetBuilder.add(configLink);
        SetProviderFactory signalSet = signalSetBuilder.build();
        // signalAggregate is used twice: by the coordinator at line 137 and again by networkLink
        // at line 495.
        AggregateFactory signalAggregate = new AggregateFactory(signalSet, (byte) 11);
        CachedProvider signalCollector = baseComponent.signalCollector;
        CachedProvider options = baseComponent.options;
        CachedProvider config = this.configHolder;
        CoordinatorFactory coordinator = new CoordinatorFactory(componentInstance, rootContext, appModule, resources,
                coreDefault, signals, requestProvider, signalCollector, options, signalAggregate);
        CachedProvider signalsEntry = CachedProvider.of(SignalsFactory.DEFAULT);
        CachedProvider rendererEntry = CachedProvider.of(RendererFactory.DEFAULT);
        int mapSizeHint = MapProviderFactory.sizeHint;
        // The capacity argument equals the number of puts that follow. LinkedHashMap keeps
        // insertion order, so SIGNALS comes before RENDERER when the map is iterated.
        LinkedHashMap kindMap = FipsMode.newLinkedHashMap(2);
        kindMap.put(SignalKind.SIGNALS, signalsEntry);
        kindMap.put(SignalKind.RENDERER, rendererEntry);
        MapProviderFactory kindProviders = new MapProviderFactory(kindMap);
        LinkFactory compositeLink = new LinkFactory(compositeProvider, kindProviders, (byte) 20);
        CachedProvider compositeUtility = CachedProvider.of(new UtilityFactory(compositeLink, (byte) 18));
        // Two add calls and no addAll, matching the two classifiers added below.
        SetProviderBuilder classifierBuilder = SetProviderFactory.builder(2, 0);
        classifierBuilder.add(VerdictClassifier.DEFAULT);
        classifierBuilder.add(ReadingMath.DEFAULT);
        SetProviderFactory classifierSet = classifierBuilder.build();
        CachedProvider requestEnvelope = CachedProvider.of(new EnvelopeFactory(requestProvider, classifierSet, workerPool));
        CachedProvider envelopeDelegate = CachedProvider.of(new DelegatingFactory(requestEnvelope, (byte) 20));
        ChainedFactory rendererLink = new ChainedFactory(rendererPair, (byte) 1);
        CachedProvider modeProvider = CachedProvider.of(FipsMode.DEFAULT);
        SettingFactory contextSetting = new SettingFactory(rootContext, (byte) 23);
        CachedProvider environment = baseComponent.environment;
        // environmentLink is reused by signalComposite at line 392, so it is kept as a local
        // instead of being inlined into settingsLink.
        LinkFactory environmentLink = new LinkFactory(contextSetting, environment, (byte) 25);
        LinkFactory settingsLink = new LinkFactory(environmentLink, settings, (byte) 27);
        LinkFactory modeLink = new LinkFactory(modeProvider, settingsLink, (byte) 28);
        CachedProvider modeUtility = CachedProvider.of(new UtilityFactory(modeLink, (byte) 20));
        // Two add calls, at lines 164 and 166, and two addAll calls, at lines 163 and 165.
        SetProviderBuilder rendererSetBuilder = SetProviderFactory.builder(2, 2);
        rendererSetBuilder.addAll(compositeUtility);
        rendererSetBuilder.add(envelopeDelegate);
        rendererSetBuilder.addAll(rendererLink);
        rendererSetBuilder.add(modeUtility);
        SetProviderFactory rendererSet = rendererSetBuilder.build();
        AggregateFactory rendererAggregate = new AggregateFactory(rendererSet, (byte) 25);
        // collectedSignals is consumed by the signal queue, the signal graph, both partner
        // renderers, the controller and the session graph. All of them are built after this line.
        CachedProvider collectedSignals = CachedProvider.of(new SignalFactory(signalCollector, rendererAggregate));
        PreferenceProvider measurementPreference = baseComponent.measurementPreference;
        SettingFactory npaSetting = new SettingFactory(measurementPreference, (byte) 9);
        SettingFactory inspectorDataSetting = new SettingFactory(inspectorSettings, (byte) 4);
        SettingFactory tierSetting = new SettingFactory(tierSettings, (byte) 7);
        // Three string keys go to their setting factories here. A key that is repeated in the same
        // map replaces the earlier entry.
        LinkedHashMap setterMap = FipsMode.newLinkedHashMap(3);
        setterMap.put("setAppMeasurementNPA", npaSetting);
        setterMap.put("setInspectorServerData", inspectorDataSetting);
        setterMap.put("SetDeviceTier", tierSetting);
        MapProviderFactory setterProviders = new MapProviderFactory(setterMap);
        // adConfigProvider has to be assigned before line 180 and line 187 read it. Many later
        // factories take it through the local adConfig.
        this.adConfigProvider = CachedProvider.of(new LinkFactory(consentFactory, rootContext, (byte) 9));
        WrappingFactory cookieSetter = new WrappingFactory(this.adConfigProvider, (byte) 5);
        CachedProvider browserSetting = baseComponent.browserSetting;
        SettingFactory browserSetter = new SettingFactory(browserSetting, (byte) 8);
        CachedProvider urlOptOutSetter = CachedProvider.of(new SettingFactory(settings, (byte) 1));
        SettingFactory verticalOptOutSetter = new SettingFactory(settings, (byte) 2);
        SettingFactory measurementConfigSetter = new SettingFactory(rootContext, (byte) 5);
        SettingFactory gestureSetter = new SettingFactory(inspectorSettings, (byte) 3);
        CachedProvider adConfig = this.adConfigProvider;
        SettingFactory testModeSetter = new SettingFactory(inspectorSettings, (byte) 11);
        // OnceProvider wraps the default here instead of CachedProvider, unlike the other setters
        // in this map.
        DependencySource apiConsentSetter = OnceProvider.of(ApiConsentFactory.DEFAULT);
        SettingFactory topicsSetting = new SettingFactory(rootContext, (byte) 25);
        UtilityFactory topicsSetter = new UtilityFactory(topicsSetting, (byte) 1);
        SettingFactory inflightLimitSetter = new SettingFactory(settings, (byte) 10);
        SettingFactory queueCapacitySetter = new SettingFactory(settings, (byte) 6);
        // The size of 11 matches the eleven put calls below. The keys are looked up by exact
        // string, so renaming one changes which setter it reaches.
        MapProviderBuilder setterBuilder = new MapProviderBuilder(11);
        setterBuilder.put("setCookie", cookieSetter);
        setterBuilder.put("setRenderInBrowser", browserSetter);
        setterBuilder.put("contentUrlOptedOutSetting", urlOptOutSetter);
        setterBuilder.put("contentVerticalOptedOutSetting", verticalOptOutSetter);
        setterBuilder.put("setAppMeasurementConsentConfig", measurementConfigSetter);
        setterBuilder.put("setInspectorGesture", gestureSetter);
        setterBuilder.put("setTestMode", testModeSetter);
        setterBuilder.put("setPrivacyPreservingApiConsent", apiConsentSetter);
        setterBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsSetter);
        setterBuilder.put("setZenithTotalInflightAdLimit", inflightLimitSetter);
        setterBuilder.put("setZenithDefaultQueueCapacity", queueCapacitySetter);
        MapProviderFactory flagSetters = setterBuilder.build();
        // Joins the three-entry map from line 178 with the eleven-entry map from line 206 into a
        // single source for the session graph.
        LinkFactory allSetters = new LinkFactory(setterProviders, flagSetters, (byte) 1);
        CachedProvider loaderConfig = baseComponent.loaderConfig;
        CachedProvider queue = baseComponent.queue;
        TripleFactory loaderTriple = new TripleFactory(loaderConfig, queue, mediaConfig, (byte) 0);
        // loaderProvider is assigned before line 212 reads it into loader. loader then feeds
        // guardComposite, the recursive renderer, the controller and the session graph.
        this.loaderProvider = CachedProvider.of(new LinkFactory(consentFactory, wrapper, (byte) 8));
        CachedProvider loader = this.loaderProvider;
        // guardComposite is shared by the media provider, the recursive renderer, the renderer
        // pipeline, renderer selection and the controller.
        CachedProvider guardComposite = CachedProvider.of(new CompositeFactory(guardToken, workerPool, loaderTriple,
                loader, options, (byte) 13));
        CachedProvider configurationPair = CachedProvider.of(new PairFactory(rootContext, configuration, (byte) 11));
        ChainedFactory configurationLink = new ChainedFactory(configurationPair, (byte) 13);
        CachedProvider listenerView = CachedProvider.of(new DelegatingFactory(listenerProvider, (byte) 11));
        CachedProvider requestViewMirror = CachedProvider.of(new DelegatingFactory(requestView, (byte) 17));
        DelegatingFactory rendererMirror = new DelegatingFactory(rendererPair, (byte) 24);
        ModuleFactory dataModuleSetting = new ModuleFactory(dataModule, (byte) 2);
        ChainedFactory inspectorLoaderLink = new ChainedFactory(inspectorLoader, (byte) 4);
        CachedProvider signalQueue = CachedProvider.of(new QueueFactory(collectedSignals, adConfig, (byte) 11));
        CachedProvider deviceData = baseComponent.deviceData;
        CachedProvider features = baseComponent.features;
        DeviceFactory deviceSignalSource = new DeviceFactory(deviceData, resources, rootContext, features);
        // Each SignalFactory below pairs a source with signalCollector and a distinct byte. Bytes
        // 0 to 14 are used once each, so a new signal needs an unused value.
        SignalFactory deviceSignal = new SignalFactory(deviceSignalSource, signalCollector, (byte) 0);
        SourceFactory contextSource = new SourceFactory(rootContext, (byte) 7);
        SignalFactory contextSignal = new SignalFactory(contextSource, signalCollector, (byte) 10);
        CachedProvider requestState = baseComponent.requestState;
        CachedProvider experiments = baseComponent.experiments;
        TripleFactory stateSource = new TripleFactory(requestState, storage, experiments, (byte) 1);
        SignalFactory stateSignal = new SignalFactory(stateSource, signalCollector, (byte) 1);
        SourceFactory rootSource = new SourceFactory(rootContext, (byte) 3);
        SignalFactory rootSignal = new SignalFactory(rootSource, signalCollector, (byte) 5);
        PrimarySignalSource primarySignalSource = baseComponent.primarySignalSource;
        CachedProvider primarySignalConfig = baseComponent.primarySignalConfig;
        CachedProvider signalScheduler = baseComponent.signalScheduler;
        TripleFactory primarySignal = new TripleFactory(primarySignalSource, primarySignalConfig, signalScheduler, (byte) 5);
        AppSignalSource appSignalSource = baseComponent.appSignalSource;
        CachedProvider appSignalConfig = baseComponent.appSignalConfig;
        CombinedSignalFactory appSignal = new CombinedSignalFactory(appSignalSource, appSignalConfig, signalScheduler,
                signalCollector, (byte) 2);
        NetworkSignalSource networkSignalSource = baseComponent.networkSignalSource;
        CachedProvider networkSignalConfig = baseComponent.networkSignalConfig;
        CombinedSignalFactory networkSignal = new CombinedSignalFactory(networkSignalSource, networkSignalConfig,
                signalScheduler, signalCollector, (byte) 4);
        PairFactory deviceDataSignal = new PairFactory(deviceData, signalCollector, (byte) 8);
        DisplaySignalSource displaySignalSource = baseComponent.displaySignalSource;
        CachedProvider displaySignalConfig = baseComponent.displaySignalConfig;
        CombinedSignalFactory displaySignal = new CombinedSignalFactory(displaySignalSource, displaySignalConfig,
                signalScheduler, signalCollector, (byte) 5);
        CachedProvider screenData = baseComponent.screenData;
        PairFactory screenSignal = new PairFactory(screenData, signalCollector, (byte) 7);
        CachedProvider memoryData = baseComponent.memoryData;
        TripleFactory memorySignal = new TripleFactory(memoryData, signalScheduler, signalCollector, (byte) 4);
        CachedProvider queryData = baseComponent.queryData;
        SourceFactory querySource = new SourceFactory(queryData, (byte) 8);
        SignalFactory querySignal = new SignalFactory(querySource, signalCollector, (byte) 11);
        PairFactory viewConfigPair = new PairFactory(viewConfig, rootContext, (byte) 9);
        SignalFactory viewConfigSignal = new SignalFactory(viewConfigPair, signalCollector, (byte) 13);
        SourceFactory collectorSignal = new SourceFactory(signalCollector, (byte) 2);
        SourceFactory browserSource = new SourceFactory(browserSetting, (byte) 6);
        SignalFactory browserSignal = new SignalFactory(browserSource, signalCollector, (byte) 9);
        BatterySignalSource batterySignalSource = baseComponent.batterySignalSource;
        CachedProvider batterySignalConfig = baseComponent.batterySignalConfig;
        CombinedSignalFactory batterySignal = new CombinedSignalFactory(batterySignalSource, batterySignalConfig,
                signalScheduler, signalCollector, (byte) 0);
        SourceFactory contextDetailSource = new SourceFactory(rootContext, (byte) 10);
        SignalFactory contextDetailSignal = new SignalFactory(contextDetailSource, signalCollector, (byte) 14);
        ValueProvider layoutModuleInstance = ValueProvider.ofNullable(layoutModule);
        SourceFactory layoutSource = new SourceFactory(layoutModuleInstance, (byte) 0);
        SignalFactory layoutSignal = new SignalFactory(layoutSource, signalCollector, (byte) 3);
        CachedProvider analytics = baseComponent.analytics;
        HandlerFactory analyticsHandler = new HandlerFactory(analytics, resources, coreDefault, (byte) 2);
        SignalFactory analyticsSignal = new SignalFactory(analyticsHandler, signalCollector, (byte) 4);
        SourceFactory collectorSet = new SourceFactory(signalCollector, (byte) 1);
        SourceFactory inspectorSource = new SourceFactory(inspectorSettings, (byte) 5);
        SignalFactory inspectorSignal = new SignalFactory(inspectorSource, signalCollector, (byte) 8);
        WrapperFactory cacheWrapper = new WrapperFactory(resources, (byte) 4);
        SignalFactory cacheSignal = new SignalFactory(cacheWrapper, signalCollector, (byte) 7);
        CachedProvider visibility = baseComponent.visibility;
        UpdateFactory visibilityUpdate = new UpdateFactory(resources, visibility, (byte) 1);
        LinkFactory visibilitySignal = new LinkFactory(visibilityUpdate, signalCollector, (byte) 29);
        LocaleSignalSource localeSignalSource = baseComponent.localeSignalSource;
        CachedProvider localeSignalConfig = baseComponent.localeSignalConfig;
        TripleFactory localeSignal = new TripleFactory(localeSignalSource, localeSignalConfig, signalScheduler, (byte) 3);
        HandlerFactory moduleHandler = new HandlerFactory(rootContext, resources, appModule, (byte) 4);
        SignalFactory moduleSignal = new SignalFactory(moduleHandler, signalCollector, (byte) 12);
        StorageSignalSource storageSignalSource = baseComponent.storageSignalSource;
        CachedProvider storageSignalConfig = baseComponent.storageSignalConfig;
        CombinedSignalFactory storageSignal = new CombinedSignalFactory(storageSignalSource, storageSignalConfig,
                signalScheduler, signalCollector, (byte) 1);
        SourceFactory contextExtraSource = new SourceFactory(rootContext, (byte) 4);
        // Unlike its neighbours, this signal takes rootContext as its second argument instead of
        // signalCollector. It is added with addAll at line 362.
        SignalFactory contextExtraSet = new SignalFactory(contextExtraSource, rootContext, (byte) 6);
        SessionSignalSource sessionSignalSource = baseComponent.sessionSignalSource;
        CachedProvider sessionSignalConfig = baseComponent.sessionSignalConfig;
        CombinedSignalFactory sessionSignal = new CombinedSignalFactory(sessionSignalSource, sessionSignalConfig,
                signalScheduler, signalCollector, (byte) 3);
        SettingFactory contextSettingSource = new SettingFactory(rootContext, (byte) 29);
        SignalFactory contextSettingSignal = new SignalFactory(contextSettingSource, signalCollector, (byte) 2);
        CachedProvider taskRunner = baseComponent.taskRunner;
        HandlerFactory taskHandler = new HandlerFactory(resources, taskRunner, settings);
        UtilityFactory runtimeUtility = new UtilityFactory(runtimeModule, (byte) 2);
        // clockSource has to exist before clockUtility wraps it and before line 306 copies it into
        // clock for the renderer registry.
        this.clockSource = new ClockSource(context);
        UtilityFactory clockUtility = new UtilityFactory(this.clockSource, (byte) 11);
        ClockSource clock = this.clockSource;
        // One add call and one addAll call, matching lines 308 and 309.
        SetProviderBuilder listenerSetBuilder = SetProviderFactory.builder(1, 1);
        listenerSetBuilder.addAll(clockUtility);
        listenerSetBuilder.add(coreDefault);
        // listenerSet is assigned before lines 311 and 319 read it. Reading it through this any
        // earlier would give null.
        this.listenerSet = listenerSetBuilder.build();
        ListenerSetFactory runtimeListeners = new ListenerSetFactory(runtimeUtility, adConfig, this.listenerSet, (byte) 25);
        BindingFactory adapterBinding = new BindingFactory(workerAdapter, (byte) 14);
        CachedProvider uiHandler = baseComponent.uiHandler;
        CachedProvider bridge = baseComponent.bridge;
        CachedProvider cache = baseComponent.cache;
        MediaFactory mediaSignal = new MediaFactory(rootContext, adapterBinding, uiHandler, workerAdapter,
                configurationPair, resources, requestProvider, bridge, cache);
        HandlerFactory cacheHandler = new HandlerFactory(workerPool, resources, cache, (byte) 1);
        SettingFactory listenerSetting = new SettingFactory(this.listenerSet, (byte) 28);
        DerivedValueFactory consentValue = new DerivedValueFactory(consentFactory, (byte) 0);
        UtilityFactory consentUtility = new UtilityFactory(consentValue, (byte) 21);
        SourceFactory userSource = new SourceFactory(userModuleInstance, (byte) 9);
        UpdateFactory configurationUpdate = new UpdateFactory(resources, configuration, (byte) 2);
        CachedProvider adDevice = CachedProvider.of(new DeviceFactory(adSettings, rootContext, resources, cache));
        AdapterFactory adDeviceSignal = new AdapterFactory(adDevice, signalCollector, (byte) 12);
        CachedProvider requestStateSetting = CachedProvider.of(new SettingFactory(requestState, (byte) 26));
        CachedProvider tracking = baseComponent.tracking;
        CachedProvider versionInfo = baseComponent.versionInfo;
        RequestFactory trackingRequest = new RequestFactory(signalCollector, coreDefault, tracking, adConfig, resources,
                requestStateSetting, requestState, versionInfo);
        ChainedFactory wrapperLink = new ChainedFactory(wrapper, (byte) 11);
        TripleFactory featureSignal = new TripleFactory(rootContext, features, signalCollector, (byte) 2);
        PipelineFactory topicsPipeline = new PipelineFactory(settings, rootContext, signalCollector, topicsSetting,
                resources, appModule);
        // The arguments match the calls: 41 add calls and 2 addAll calls, at lines 355 and 362.
        // Any signal added or removed here must be reflected in these counts.
        SetProviderBuilder deviceSignalBuilder = SetProviderFactory.builder(41, 2);
        deviceSignalBuilder.add(deviceSignal);
        deviceSignalBuilder.add(contextSignal);
        deviceSignalBuilder.add(stateSignal);
        deviceSignalBuilder.add(rootSignal);
        deviceSignalBuilder.add(primarySignal);
        deviceSignalBuilder.add(appSignal);
        deviceSignalBuilder.add(networkSignal);
        deviceSignalBuilder.add(deviceDataSignal);
        deviceSignalBuilder.add(displaySignal);
        deviceSignalBuilder.add(screenSignal);
        deviceSignalBuilder.add(memorySignal);
        deviceSignalBuilder.add(querySignal);
        deviceSignalBuilder.add(viewConfigSignal);
        deviceSignalBuilder.add(collectorSignal);
        deviceSignalBuilder.add(browserSignal);
        deviceSignalBuilder.add(batterySignal);
        deviceSignalBuilder.add(contextDetailSignal);
        deviceSignalBuilder.add(layoutSignal);
        deviceSignalBuilder.add(analyticsSignal);
        deviceSignalBuilder.addAll(collectorSet);
        deviceSignalBuilder.add(inspectorSignal);
        deviceSignalBuilder.add(cacheSignal);
        deviceSignalBuilder.add(visibilitySignal);
        deviceSignalBuilder.add(localeSignal);
        deviceSignalBuilder.add(moduleSignal);
        deviceSignalBuilder.add(storageSignal);
        deviceSignalBuilder.addAll(contextExtraSet);
        deviceSignalBuilder.add(sessionSignal);
        deviceSignalBuilder.add(contextSettingSignal);
        deviceSignalBuilder.add(taskHandler);
        deviceSignalBuilder.add(runtimeListeners);
        deviceSignalBuilder.add(mediaSignal);
        deviceSignalBuilder.add(cacheHandler);
        deviceSignalBuilder.add(listenerSetting);
        deviceSignalBuilder.add(consentUtility);
        deviceSignalBuilder.add(userSource);
        deviceSignalBuilder.add(configurationUpdate);
        deviceSignalBuilder.add(adDeviceSignal);
        // Taken straight from baseComponent instead of being built in this graph.
        deviceSignalBuilder.add(baseComponent.extraSignal);
        deviceSignalBuilder.add(trackingRequest);
        deviceSignalBuilder.add(wrapperLink);
        deviceSignalBuilder.add(featureSignal);
        deviceSignalBuilder.add(topicsPipeline);
        SetProviderFactory deviceSignalSet = deviceSignalBuilder.build();
        EnvelopeFactory signalEnvelope = new EnvelopeFactory(rootContext, deviceSignalSet, signals);
        // bridgeInterceptor is wrapped twice, with WrappingFactory bytes 22 and 21. The second
        // wrapping, at line 517, becomes retryProvider.
        CachedProvider bridgeInterceptor = CachedProvider.of(new InterceptorFactory(workerPool, bridge, resources, wrapper,
                (byte) 6));
        CachedProvider interceptorWrapper = CachedProvider.of(new WrappingFactory(bridgeInterceptor, (byte) 22));
        // No add calls and one addAll call, matching line 385.
        SetProviderBuilder interceptorBuilder = SetProviderFactory.builder(0, 1);
        interceptorBuilder.addAll(interceptorWrapper);
        SetProviderFactory interceptorSet = interceptorBuilder.build();
        CachedProvider interceptorAggregate = CachedProvider.of(new AggregateFactory(interceptorSet, (byte) 16));
        CachedProvider identity = baseComponent.identity;
        // The casts to DependencySource select the constructor overload that takes general
        // sources. Without them the more specific field types could resolve to a different
        // constructor.
        GraphFactory signalGraph = new GraphFactory(collectedSignals, (DependencySource) appModule,
                (DependencySource) identity, rootSetting, (DependencySource) taskRunner, signalQueue,
                (DependencySource) settings, baseSettings, signalEnvelope, resources, interceptorAggregate);
        CompositeFactory signalComposite = new CompositeFactory(rootContext, signalGraph, modeProvider, environmentLink,
                settings, (byte) 9);
        // signalLink is read twice: by signalLinked and by encoderProvider at line 524.
        CachedProvider signalLink = CachedProvider.of(new LinkFactory(signalComposite, settings, (byte) 26));
        CachedProvider signalLinked = CachedProvider.of(new ChainedFactory(signalLink, (byte) 9));
        // Five add calls and two addAll calls, at lines 400 and 401.
        SetProviderBuilder rendererInputBuilder = SetProviderFactory.builder(5, 2);
        rendererInputBuilder.add(configurationLink);
        rendererInputBuilder.add(listenerView);
        rendererInputBuilder.add(requestViewMirror);
        rendererInputBuilder.addAll(rendererMirror);
        rendererInputBuilder.addAll(dataModuleSetting);
        rendererInputBuilder.add(inspectorLoaderLink);
        rendererInputBuilder.add(signalLinked);
        SetProviderFactory rendererInputs = rendererInputBuilder.build();
        // rendererProvider is assigned before line 408 copies it into renderer for the controller.
        this.rendererProvider = CachedProvider.of(new LinkFactory(dataModule, rendererInputs, (byte) 10));
        DerivedValueFactory consentSnapshot = new DerivedValueFactory(consentFactory, (byte) 1);
        CachedProvider mediaDefaults = CachedProvider.of(MediaDefaultsFactory.DEFAULT);
        CachedProvider renderer = this.rendererProvider;
        this.mediaProvider = CachedProvider.of(new MediaFactory(guardComposite, appModule, adapterBinding, uiHandler,
                rootContext, consentSnapshot, mediaDefaults, workerPool, adSettings));
        UtilityFactory contextUtility = new UtilityFactory(context, (byte) 10);
        DerivedValueFactory consentState = new DerivedValueFactory(consentFactory, (byte) 2);
        ModuleFactory dataModuleRenderer = new ModuleFactory(dataModule, (byte) 14);
        PipelineFactory recursiveRenderer = new PipelineFactory(componentInstance, contextUtility, consentState,
                dataModuleRenderer, guardComposite, loader, (byte) 6);
        MapProviderBuilder recursiveBuilder = MapProviderFactory.builder(1);
        recursiveBuilder.put("RecursiveRendererNative", recursiveRenderer);
        MapProviderFactory recursiveRenderers = recursiveBuilder.build();
        // The graph passes itself to the component factories while it is still being constructed.
        // The fields assigned after this line, from mediaProvider use onward through
        // pendingFactory, are still null at this point, so nothing should resolve graphInstance
        // before the constructor returns.
        ValueProvider graphInstance = ValueProvider.of(this);
        CachedProvider coreServices = baseComponent.coreServices;
        ComponentFactory thirdPartyComponent = new ComponentFactory(adConfig, graphInstance, coreServices, (byte) 2);
        CachedProvider gateway = baseComponent.gateway;
        CachedProvider history = baseComponent.history;
        InterceptorFactory thirdPartyRenderer = new InterceptorFactory(collectedSignals, gateway, history,
                thirdPartyComponent, (byte) 14);
        AdapterFactory rtbAdapter = new AdapterFactory(requestStateSetting, requestState, (byte) 11);
        ComponentFactory rtbComponent = new ComponentFactory(adConfig, graphInstance, appModule, (byte) 3);
        InterceptorFactory rtbRenderer = new InterceptorFactory(collectedSignals, gateway, rtbAdapter, rtbComponent,
                (byte) 14);
        // putProvider is used here, whereas the other map builders use put. The two keys have to
        // stay distinct, or the second entry overwrites the first.
        MapProviderBuilder partnerBuilder = MapProviderFactory.builder(2);
        partnerBuilder.putProvider("ThirdPartyRenderer", thirdPartyRenderer);
        partnerBuilder.putProvider("RtbRendererNative", rtbRenderer);
        MapProviderFactory partnerRenderers = partnerBuilder.build();
        // contextOnce feeds contextWorkerOnce, which is then passed to the first-party join.
        DependencySource contextOnce = OnceProvider.of(new SettingFactory(rootContext, (byte) 0));
        DependencySource contextWorkerOnce = OnceProvider.of(new PairFactory(contextOnce, workerPool, (byte) 3));
        // viewProvider is assigned before the action graph on line 443 reads it.
        this.viewProvider = CachedProvider.of(new ViewFactory(rootContext, signalCollector, signals));
        SupportProvider supportState = baseComponent.supportState;
        SettingFactory supportSetting = new SettingFactory(supportState, (byte) 17);
        LoggerProvider logger = baseComponent.logger;
        CachedProvider policy = baseComponent.policy;
        CachedProvider quota = baseComponent.quota;
        CachedProvider nativeAssets = baseComponent.nativeAssets;
        // actionProvider is assigned before actionGraph and firstPartyJoin read it.
        this.actionProvider = CachedProvider.of(new GraphFactory(adConfig, adSettings, this.viewProvider, appModule, logger,
                compositeProvider, supportSetting, policy, quota, mediaConfig, nativeAssets));
        CachedProvider rendererDefaults = CachedProvider.of(RendererDefaultsFactory.DEFAULT);
        CachedProvider metrics = baseComponent.metrics;
        DependencySource recorder = baseComponent.recorder;
        CachedProvider actionGraph = CachedProvider.of(new GraphFactory(resources, coreServices, this.actionProvider,
                adConfig, mediaConfig, options, metrics, rendererDefaults, requestProvider, queryData, recorder));
        // firstPartyJoin is passed to both firstPartyLink and firstPartyListeners, so all three
        // share the same join instance.
        JoinFactory firstPartyJoin = new JoinFactory(adConfig, contextWorkerOnce, adSettings, appModule, logger,
                compositeProvider, resources, actionGraph, this.actionProvider, signalCollector, mediaConfig, options,
                metrics, rendererDefaults, policy, quota, requestProvider, queryData, recorder);
        LinkFactory firstPartyLink = new LinkFactory(firstPartyJoin, requestProvider, (byte) 16);
        ListenerSetFactory firstPartyListeners = new ListenerSetFactory(firstPartyJoin, firstPartyLink, requestProvider,
                (byte) 7);
        CachedProvider scheduler = baseComponent.scheduler;
        AssemblyFactory firstPartyAssembly = new AssemblyFactory(graphInstance, firstPartyListeners, scheduler,
                rendererDefaults, requestProvider, appModule, adConfig);
        MapProviderBuilder firstPartyBuilder = MapProviderFactory.builder(1);
        firstPartyBuilder.putProvider("FirstPartyRenderer", firstPartyAssembly);
        MapProviderFactory firstPartyRenderers = firstPartyBuilder.build();
        CachedProvider media = this.mediaProvider;
        CachedProvider rendererPipeline = CachedProvider.of(new PipelineFactory(componentInstance, consentState,
                dataModuleRenderer, contextUtility, supportState, guardComposite));
        // The renderer registry combines the recursive, partner and first-party maps. The names
        // RecursiveRendererNative, ThirdPartyRenderer, RtbRendererNative and FirstPartyRenderer
        // appear once each across those maps.
        CachedProvider rendererRegistry = CachedProvider.of(new CompositeFactory(recursiveRenderers, partnerRenderers,
                firstPartyRenderers, rendererPipeline, clock, (byte) 6));
        PipelineFactory rendererSelection = new PipelineFactory((DependencySource) rootContext, signals,
                (DependencySource) signalCollector, rendererRegistry, guardComposite, media);
        ControllerFactory controller = new ControllerFactory(rootContext, collectedSignals, guardComposite, renderer, media,
                options, rendererRegistry, signalCollector, loader, signals, rendererSelection, requestProvider);
        WrappingFactory adapterRelay = new WrappingFactory(workerAdapter, (byte) 20);
        CachedProvider listenerRelay = CachedProvider.of(new DelegatingFactory(listenerProvider, (byte) 13));
        // Two add calls and no addAll.
        SetProviderBuilder relayBuilder = SetProviderFactory.builder(2, 0);
        relayBuilder.add(adapterRelay);
        relayBuilder.add(listenerRelay);
        SetProviderFactory relaySet = relayBuilder.build();
        CachedProvider relayAggregate = CachedProvider.of(new AggregateFactory(relaySet, (byte) 15));
        // An explicit null value is wrapped here, so the session graph receives a provider of null
        // rather than a null provider.
        ValueProvider absentInstance = ValueProvider.ofNullable(null);
        SettingFactory networkContextSetting = new SettingFactory(rootContext, (byte) 21);
        StoreProvider store = baseComponent.store;
        SettingFactory storeSetting = new SettingFactory(store, (byte) 22);
        TransportProvider transport = baseComponent.transport;
        CachedProvider endpoint = baseComponent.endpoint;
        CachedProvider webSettings = baseComponent.webSettings;
        PipelineFactory transportPipeline = new PipelineFactory(rootContext, transport, storeSetting, endpoint, deviceInfo,
                webSettings);
        LinkFactory transportLink = new LinkFactory(networkContextSetting, transportPipeline, (byte) 24);
        ChainedFactory adConfigLink = new ChainedFactory(adConfig, (byte) 8);
        LinkFactory adConfigTransport = new LinkFactory(adConfigLink, transportPipeline, (byte) 22);
        PipelineFactory networkPipeline = new PipelineFactory(rootContext, resources, adConfigTransport, signalCollector,
                modeProvider, signals);
        // A single Network entry. Its capacity of 1 matches the one put call.
        LinkedHashMap adapterMap = FipsMode.newLinkedHashMap(1);
        adapterMap.put("Network", networkPipeline);
        ProviderMapFactory networkAdapters = new ProviderMapFactory(adapterMap);
        LinkFactory networkLink = new LinkFactory(networkAdapters, signalAggregate, (byte) 23);
        // The session graph has to come after every input it takes. Its inputs include the
        // coordinator, controller, allSetters, transportLink, signalGraph and networkLink.
        this.sessionProvider = CachedProvider.of(new GraphFactory(coordinator, resources, collectedSignals, allSetters,
                controller, relayAggregate, absentInstance, transportLink, signalGraph, networkLink, loader));
        // From here on, the public fields only wrap sources that already exist. None of them is
        // read again inside this constructor, so these lines may be reordered among themselves.
        this.dataStore = new DelegatingFactory(rendererPair, (byte) 25);
        this.logFactory = new StandaloneFactory((byte) 20);
        this.handlerProvider = new WrappingFactory(workerAdapter, (byte) 16);
        this.sinkProvider = new DelegatingFactory(rendererPair, (byte) 23);
        this.timerProvider = new ModuleFactory(dataModule, (byte) 5);
        this.bridgeHolder = new BridgeFactory(consentFactory);
        this.eventProvider = new ModuleFactory(dataModule, (byte) 10);
        this.networkProvider = new WrappingFactory(workerAdapter, (byte) 15);
        this.bannerProvider = CachedProvider.of(new DelegatingFactory(listenerProvider, (byte) 10));
        this.trackerProvider = new DelegatingFactory(rendererPair, (byte) 29);
        this.registryProvider = new ModuleFactory(dataModule, (byte) 1);
        this.pingProvider = new WrappingFactory(workerAdapter, (byte) 17);
        this.urlProvider = CachedProvider.of(new DelegatingFactory(listenerProvider, (byte) 12));
        this.sessionContext = new ChainedFactory(rendererPair, (byte) 0);
        this.requestQueue = new ModuleFactory(dataModule, (byte) 4);
        this.flagFactory = new StandaloneFactory((byte) 24);
        this.tokenFactory = new StandaloneFactory((byte) 26);
        this.scheduleProvider = new ModuleFactory(dataModule, (byte) 13);
        this.nonceProvider = CachedProvider.of(new WrappingFactory(workerAdapter, (byte) 18));
        this.retryProvider = CachedProvider.of(new WrappingFactory(bridgeInterceptor, (byte) 21));
        this.stateProvider = CachedProvider.of(new DelegatingFactory(listenerProvider, (byte) 14));
        this.cookieProvider = CachedProvider.of(new DelegatingFactory(requestView, (byte) 18));
        // This overload takes trackerModule and rendererPair instead of a selector byte.
        this.dispatchProvider = new DelegatingFactory(trackerModule, rendererPair);
        this.timestampProvider = new ModuleFactory(dataModule, (byte) 6);
        this.idFactory = new StandaloneFactory(dataModule);
        // config here is the local copy of configHolder from line 136.
        this.decoderProvider = CachedProvider.of(new ChainedFactory(config, (byte) 5));
        this.encoderProvider = CachedProvider.of(new ChainedFactory(signalLink, (byte) 10));
        DelegatingFactory rendererCollection = new DelegatingFactory(rendererPair, (byte) 28);
        ModuleFactory dataModuleCollection = new ModuleFactory(dataModule, (byte) 12);
        // No add calls and two addAll calls, matching lines 528 and 529.
        SetProviderBuilder collectionBuilder = SetProviderFactory.builder(0, 2);
        collectionBuilder.addAll(rendererCollection);
        collectionBuilder.addAll(dataModuleCollection);
        SetProviderFactory collectionSet = collectionBuilder.build();
        this.collectionProvider = CachedProvider.of(new AggregateFactory(collectionSet, (byte) 14));
        this.batchProvider = new ModuleFactory(dataModule, (byte) 0);
        this.bufferFactory = new StandaloneFactory((byte) 27);
        this.throttleProvider = new ModuleFactory(dataModule, (byte) 3);
        this.scopeFactory = new ScopeFactory(dataModule);
        this.pollProvider = new ModuleFactory(dataModule, (byte) 7);
        this.auditProvider = new ChainedFactory(inspectorLoader, (byte) 2);
        this.lockFactory = new StandaloneFactory((byte) 25);
        ModuleFactory reporterEntry = new ModuleFactory(dataModule, (byte) 8);
        // No add calls and one addAll call, matching line 541.
        SetProviderBuilder reporterBuilder = SetProviderFactory.builder(0, 1);
        reporterBuilder.addAll(reporterEntry);
        SetProviderFactory reporterSet = reporterBuilder.build();
        this.reporterProvider = CachedProvider.of(new AggregateFactory(reporterSet, (byte) 7));
        this.pendingFactory = new StandaloneFactory((byte) 22);
    }
}
