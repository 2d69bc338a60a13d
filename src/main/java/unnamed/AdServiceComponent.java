/*
 * Builds an ad-serving object graph once, in the constructor. It takes shared providers from a
 * parent component and combines them with the constructor's own arguments into nested factory
 * wrappers, sized sets and string-keyed maps. Data moves from the parent's sources through reused
 * intermediates such as builder, configPair, managerPair, storePair, keyPair and rendererAdapter,
 * and ends in the large groups that feed serviceProvider. Each local has to exist before it is
 * passed on, so the statement order follows those dependencies. The three interface methods read
 * serviceProvider, the context's overlayParams and the module's timeSource.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Every field is final and assigned exactly once in the constructor, so an instance is fully wired
 * only once construction returns. Most fields keep a wrapper also used inside the graph, so
 * callers can reach that same object later.
 */
public final class AdServiceComponent implements AdComponent {
    /**
     * Refers to the instance itself; componentInstance below wraps this same reference for
     * bindings that need the component.
     */
    public final AdServiceComponent self = this;
    /**
     * The parent whose providers and sources the constructor reads; sources from the parent are
     * shared with this graph rather than rebuilt here.
     */
    public final RootComponent parentComponent;
    /**
     * Source of stateHolder, clockProvider, settingsProvider, the three WrapperB consent views and
     * sessionHolder; getSessionManager also reads its overlayParams.
     */
    public final ConsentFactory context;
    /**
     * Fed to every ProviderMaker here, each with a different byte tag, to bufferHolder directly,
     * and read by getTimeSource.
     */
    public final ModuleHolder module;
    /**
     * Built from context before anything else, because most factories below take it as an input.
     */
    public final ContextWrapper stateHolder;
    /**
     * FactoryWrapper over stateHolder with tag 1; it is also the sole member of the listeners set.
     */
    public final FactoryWrapper wrappedContext;
    public final bq4 signalsProvider;
    public final bq4 rendererProvider;
    public final FactoryWrapper contextAccessor;
    public final bq4 cacheProvider;
    public final bq4 configProvider;
    public final bq4 clockProvider;
    public final bq4 settingsProvider;
    /**
     * A set built with room for one e() entry and holding only wrappedContext; ServiceHolder tag
     * 28 wraps it for the signal set.
     */
    public final iq4 listeners;
    public final bq4 adProvider;
    public final bq4 policyProvider;
    public final bq4 auctionProvider;
    public final bq4 bannerProvider;
    /**
     * Top of the graph: a GenericB over the listener holder, renderer adapter, settings maps,
     * loader, network pair and renderer group; getAdRenderer reads from it.
     */
    public final bq4 serviceProvider;
    /**
     * The fields from here to the end are assigned after serviceProvider. They reuse keyPair,
     * configPair, managerPair, storePair, module and a few locals, and wrappers of one class over
     * one input differ only by their byte tag.
     */
    public final ModuleWrap interstitialFactory;
    public final TimerHolder timerHolder;
    public final PropertyHolder configView;
    public final ModuleWrap interstitialHolder;
    public final ProviderMaker storageFactory;
    public final ModuleWrap networkProvider;
    public final SessionHolder sessionHolder;
    public final ProviderMaker defaultsFactory;
    public final PropertyHolder configReader;
    public final bq4 eventProvider;
    public final PropertyWrap loggerHolder;
    public final ProviderMaker optionsFactory;
    public final TimerHolder resourceHolder;
    public final PropertyHolder configSnapshot;
    public final bq4 scheduleProvider;
    public final ModuleWrap trackerFactory;
    public final ProviderMaker listenerFactory;
    public final TimerHolder throttleHolder;
    public final TimerHolder limiterHolder;
    public final ProviderMaker settingsFactory;
    public final bq4 tokenProvider;
    public final bq4 verifierProvider;
    public final bq4 reporterProvider;
    public final bq4 reporterFactory;
    public final ModuleWrap sinkFactory;
    public final ProviderMaker stateFactory;
    public final TimerHolder bufferHolder;
    public final bq4 warmupProvider;
    public final bq4 eventSource;
    public final bq4 hostProvider;
    public final ProviderMaker targetingFactory;
    public final TimerHolder flagHolder;
    public final ProviderMaker extrasFactory;
    public final bq4 pendingProvider;
    public final TimerHolder timeoutHolder;
    public final TimerHolder quotaHolder;

    /**
     * Of the extra arguments, resourceConfig is read only for sinkFactory, formatConfig only for
     * formatManager, requestConfig only through requestInstance and listenerConfig only through
     * listenerInstance. All other inputs come from parentComponent.
     */
    public AdServiceComponent(RootComponent parentComponent, ResourceConfig resourceConfig, ModuleHolder module, ConsentFactory context, FormatConfig formatConfig, RequestConfig requestConfig, ListenerConfig listenerConfig) {
        this.parentComponent = parentComponent;
        this.context = context;
        this.module = module;
        // Must come first; over twenty later constructors take stateHolder, directly or through
        // wrappedContext.
        this.stateHolder = new ContextWrapper(context);
        // Tag 1 is one of three FactoryWrappers over stateHolder; tag 0 becomes contextAccessor
        // and tag 4 becomes contextFactory.
        this.wrappedContext = new FactoryWrapper(this.stateHolder, (byte) 1);
        bq4 deviceInfo = parentComponent.deviceInfoProvider;
        // signalsProvider depends only on the parent's device info. It is reused by
        // ListenerHolder, the signal set's ProviderPairG, bannerProvider, loaderComposite,
        // loaderFactory and networkAdapter.
        this.signalsProvider = bq4.a(new LazyMaker(deviceInfo, (byte) 15));
        this.rendererProvider = bq4.a(new FactoryWrapper(this.stateHolder, (byte) 2));
        ConfigSource configSource = parentComponent.configSource;
        bq4 store = parentComponent.storeProvider;
        ClockSource clockSource = parentComponent.clockSource;
        bq4 cookies = parentComponent.cookiesProvider;
        bq4 prefs = parentComponent.prefsProvider;
        // builder combines eight inputs, including rendererProvider and wrappedContext, so both
        // must already be assigned. It is then shared by storePair, listenerHolder,
        // classifierPair, configManager, firstPartyRenderer and loaderFactory.
        bq4 builder = bq4.a(new ProviderBuilderSeven(configSource, store, clockSource, this.stateHolder, this.rendererProvider, this.wrappedContext, cookies, prefs));
        bq4 configuration = parentComponent.configurationProvider;
        // clockBound pairs configuration with the clock source and stateHolder; configPair then
        // joins it with configuration again. Wrappers over configPair later use tags 14 to 20.
        bq4 clockBound = bq4.a(new ProviderWrap(configuration, clockSource, this.stateHolder));
        bq4 configPair = bq4.a(new ProviderPair(configuration, clockBound, (byte) 1));
        PropertyHolder configProperty = new PropertyHolder(configPair, (byte) 19);
        ServiceHolder contextService = new ServiceHolder(configSource, (byte) 19);
        this.contextAccessor = new FactoryWrapper(this.stateHolder, (byte) 0);
        // pending comes from a static factory with no inputs; it feeds manager and rendererGroup.
        bq4 pending = bq4.a(Pending.FACTORY);
        RendererSource rendererSource = parentComponent.rendererSource;
        // manager is shared by managerPair, slotPair and bannerGroup, so those all depend on the
        // same wrapped instance.
        bq4 manager = bq4.a(new ManagerFactory(configSource, contextService, rendererSource, this.contextAccessor, pending, (byte) 8));
        // requestConfig is wrapped as an instance here so it can sit beside providers;
        // requestMaker reuses the same wrapper later.
        dq4 requestInstance = dq4.b(requestConfig);
        bq4 managerPair = bq4.a(new ProviderPairB(manager, requestInstance, (byte) 1));
        // managerPair is wrapped by ModuleWrap six times (tags 15, 11, 13, 12, 10, 14); this tag
        // 15 copy goes to the listener set.
        bq4 managerModule = bq4.a(new ModuleWrap(managerPair, (byte) 15));
        RequestSource requestSource = parentComponent.requestSource;
        bq4 backgroundExecutor = parentComponent.backgroundExecutorProvider;
        bq4 inspector = parentComponent.inspectorProvider;
        bq4 genericFactory = bq4.a(new GenericFactory(configSource, this.stateHolder, rendererSource, requestSource, backgroundExecutor, deviceInfo, inspector));
        bq4 genericWrap = bq4.a(new ProviderWrapB(genericFactory, (byte) 11));
        bq4 properties = parentComponent.propertiesProvider;
        bq4 propertiesService = bq4.a(new ServiceHolder(properties, (byte) 15));
        // storePair has three ModuleWraps over it, with tags 16, 17 and 18, for the listener set,
        // the ad set and reporterFactory.
        bq4 storePair = bq4.a(new ProviderPairC(builder, store, configSource, (byte) 2));
        bq4 storeModule = bq4.a(new ModuleWrap(storePair, (byte) 16));
        bq4 keys = parentComponent.keyProvider;
        dq4 rootInstance = parentComponent.rootInstance;
        // keyPair joins the parent's keys with its root instance. It is reused by more wrappers
        // than any other local here: ModuleWrap tags 27, 24, 25, 23, 29 and 28, PropertyWrap tags
        // 1 and 0, and sinkFactory.
        bq4 keyPair = bq4.a(new ProviderPairD(keys, rootInstance, (byte) 4));
        ModuleWrap keyModule = new ModuleWrap(keyPair, (byte) 27);
        ProviderMaker moduleMaker = new ProviderMaker(module, (byte) 11);
        // cacheProvider is stored as a field and wrapped twice, with PropertyWrap tag 3 for the
        // listener set and tag 4 for the ad set.
        this.cacheProvider = bq4.a(new ProviderPairE(inspector, this.stateHolder, this.rendererProvider));
        PropertyWrap cacheProperty = new PropertyWrap(this.cacheProvider, (byte) 3);
        bq4 appInfo = parentComponent.appInfoProvider;
        ProviderPairD appInfoPair = new ProviderPairD(configSource, appInfo, (byte) 6);
        bq4 appInfoModule = bq4.a(new ModuleWrapB(appInfoPair, (byte) 19));
        bq4 defaults = parentComponent.defaultsProvider;
        // configProvider joins configSource with the parent's defaults; configWatcher (tag 6) and
        // warmupProvider (tag 5) both read from it.
        this.configProvider = bq4.a(new ProviderPairD(configSource, defaults, (byte) 5));
        bq4 configWatcher = bq4.a(new PropertyWrap(this.configProvider, (byte) 6));

        // The two size arguments match the calls that follow, here eight e() and two m(). Every
        // set builder in this constructor follows that pattern, so adding or removing an entry
        // means updating its size arguments too.
        g23 listenerSetBuilder = iq4.a(8, 2);
        listenerSetBuilder.e(configProperty);
        listenerSetBuilder.e(managerModule);
        listenerSetBuilder.e(genericWrap);
        listenerSetBuilder.e(propertiesService);
        listenerSetBuilder.e(storeModule);
        // keyModule and moduleMaker go in through m() rather than e(); they are the two entries
        // counted by the second size argument.
        listenerSetBuilder.m(keyModule);
        listenerSetBuilder.m(moduleMaker);
        listenerSetBuilder.e(cacheProperty);
        listenerSetBuilder.e(appInfoModule);
        listenerSetBuilder.e(configWatcher);
        // r() turns the builder into the set. No entries are added after this point.
        iq4 listenerSet = listenerSetBuilder.r();
        // listenerAdapter is used twice, by listenerHolder and by adapterPair for the network
        // adapter map.
        SetAdapter listenerAdapter = new SetAdapter(listenerSet, (byte) 11);

        bq4 executor = parentComponent.executorProvider;
        bq4 observer = parentComponent.observerProvider;
        // listenerHolder takes ten inputs, including the root instance and listenerAdapter, and
        // becomes the first argument of serviceProvider.
        ListenerHolder listenerHolder = new ListenerHolder(rootInstance, configSource, rendererSource, this.stateHolder, this.wrappedContext, this.signalsProvider, builder, executor, observer, listenerAdapter);

        bq4 signalSources = bq4.a(SignalSources.DEFAULT);
        bq4 rendererSources = bq4.a(RendererSources.DEFAULT);
        int mapSize = fq4.b;
        // The map is created for two entries, matching the SIGNALS and RENDERER keys put into it.
        LinkedHashMap slotMap = FactoryUtils.newLinkedHashMap(2);
        slotMap.put(SlotKey.SIGNALS, signalSources);
        slotMap.put(SlotKey.RENDERER, rendererSources);
        fq4 slotFactories = new fq4(slotMap);
        // slotPair binds the shared manager to the two slot factories, so both slot keys resolve
        // through the same manager.
        ProviderMapPair slotPair = new ProviderMapPair(manager, slotFactories, (byte) 20);
        bq4 slotModule = bq4.a(new ModuleWrapB(slotPair, (byte) 18));

        // Sized for two e() entries and no m() entries, matching the two static factories added.
        g23 classifierSetBuilder = iq4.a(2, 0);
        classifierSetBuilder.e(BatteryLevelClassifier.FACTORY);
        classifierSetBuilder.e(ReadingMath.FACTORY);
        iq4 classifiers = classifierSetBuilder.r();
        bq4 classifierPair = bq4.a(new ProviderPairG(builder, classifiers, configuration));
        bq4 classifierModule = bq4.a(new ModuleWrap(classifierPair, (byte) 20));
        PropertyWrap keyProperty = new PropertyWrap(keyPair, (byte) 1);
        // sharedFactory is used three times: at the head of sharedRequest, inside rendererManager
        // and inside networkAdapter.
        bq4 sharedFactory = bq4.a(FactoryUtils.DEFAULT_FACTORY);
        ServiceHolder configService = new ServiceHolder(configSource, (byte) 23);
        bq4 time = parentComponent.timeProvider;
        // configClock pairs configService with the parent's time provider. configRequest adds
        // requestSource, and rendererManager reuses configClock.
        ProviderMapPair configClock = new ProviderMapPair(configService, time, (byte) 25);
        ProviderMapPair configRequest = new ProviderMapPair(configClock, requestSource, (byte) 27);
        ProviderMapPair sharedRequest = new ProviderMapPair(sharedFactory, configRequest, (byte) 28);
        bq4 sharedModule = bq4.a(new ModuleWrapB(sharedRequest, (byte) 20));

        // Two e() and two m() entries: slotModule and keyProperty go in through m(),
        // classifierModule and sharedModule through e().
        g23 rendererSetBuilder = iq4.a(2, 2);
        rendererSetBuilder.m(slotModule);
        rendererSetBuilder.e(classifierModule);
        rendererSetBuilder.m(keyProperty);
        rendererSetBuilder.e(sharedModule);
        iq4 rendererSet = rendererSetBuilder.r();
        SetAdapter rendererSetAdapter = new SetAdapter(rendererSet, (byte) 25);
        // rendererAdapter runs the renderer set against the parent's executor. It is used by
        // rendererClock, rendererGroup, the third-party, fallback and rewarded renderer adapters,
        // loaderFactory and serviceProvider.
        bq4 rendererAdapter = bq4.a(new ProviderAdapter(executor, rendererSetAdapter));

        MeasurementSource measurement = parentComponent.measurementSource;
        ServiceHolder npaService = new ServiceHolder(measurement, (byte) 9);
        ServiceHolder inspectorDataService = new ServiceHolder(inspector, (byte) 4);
        ServiceHolder deviceTierService = new ServiceHolder(prefs, (byte) 7);
        // Three entries keyed by setting names, each a ServiceHolder over a different source:
        // measurement, inspector and prefs.
        LinkedHashMap settingMap = FactoryUtils.newLinkedHashMap(3);
        settingMap.put("setAppMeasurementNPA", npaService);
        settingMap.put("setInspectorServerData", inspectorDataService);
        settingMap.put("SetDeviceTier", deviceTierService);
        fq4 settingFactories = new fq4(settingMap);

        // clockProvider is built from context and configSource. Despite its name it is shared by
        // cookieHolder, rendererClock, bannerProvider's group, the component bindings,
        // clockProperty2 and timeoutBuilder.
        this.clockProvider = bq4.a(new ProviderMapPair(context, configSource, (byte) 9));
        PropertyHolder cookieHolder = new PropertyHolder(this.clockProvider, (byte) 5);
        bq4 renderInBrowser = parentComponent.renderInBrowserProvider;
        ServiceHolder renderInBrowserService = new ServiceHolder(renderInBrowser, (byte) 8);
        bq4 contentUrlService = bq4.a(new ServiceHolder(requestSource, (byte) 1));
        ServiceHolder contentVerticalService = new ServiceHolder(requestSource, (byte) 2);
        ServiceHolder measurementConsentService = new ServiceHolder(configSource, (byte) 5);
        ServiceHolder inspectorGestureService = new ServiceHolder(inspector, (byte) 3);
        ServiceHolder testModeService = new ServiceHolder(inspector, (byte) 11);
        // privacyConsent is the only handler built through jq4.a rather than a wrapper
        // constructor.
        hq4 privacyConsent = jq4.a(PrivacyPreservingApiContentUsageConsent.FACTORY);
        ServiceHolder topicsService = new ServiceHolder(configSource, (byte) 25);
        ModuleWrapB topicsModule = new ModuleWrapB(topicsService, (byte) 1);
        ServiceHolder inflightLimitService = new ServiceHolder(requestSource, (byte) 10);
        ServiceHolder queueCapacityService = new ServiceHolder(requestSource, (byte) 6);
        // Created for eleven entries, matching the eleven c() calls below. Each key is the string
        // name a handler is stored under.
        vz2 settingHandlers = new vz2(11);
        settingHandlers.c("setCookie", cookieHolder);
        settingHandlers.c("setRenderInBrowser", renderInBrowserService);
        settingHandlers.c("contentUrlOptedOutSetting", contentUrlService);
        settingHandlers.c("contentVerticalOptedOutSetting", contentVerticalService);
        settingHandlers.c("setAppMeasurementConsentConfig", measurementConsentService);
        settingHandlers.c("setInspectorGesture", inspectorGestureService);
        settingHandlers.c("setTestMode", testModeService);
        settingHandlers.c("setPrivacyPreservingApiConsent", privacyConsent);
        settingHandlers.c("invokeGetTopicsApiWithRecordObservation", topicsModule);
        settingHandlers.c("setZenithTotalInflightAdLimit", inflightLimitService);
        settingHandlers.c("setZenithDefaultQueueCapacity", queueCapacityService);
        // i() finishes the handler map; settingsPair then joins it with the three-entry
        // settingFactories map.
        fq4 handlerFactories = settingHandlers.i();
        ProviderMapPair settingsPair = new ProviderMapPair(settingFactories, handlerFactories, (byte) 1);

        bq4 adapter = parentComponent.adapterProvider;
        bq4 quota = parentComponent.quotaProvider;
        // adapterDispatcher draws on the parent's adapter, quota and defaults providers and is
        // used only inside formatManager.
        KeyDispatcher adapterDispatcher = new KeyDispatcher(adapter, quota, defaults, (byte) 0);
        // settingsProvider pairs context with rendererProvider. It is read by formatManager,
        // recursiveRenderer, loaderFactory and serviceProvider.
        this.settingsProvider = bq4.a(new ProviderMapPair(context, this.rendererProvider, (byte) 8));
        ManagerFactory formatManager = new ManagerFactory(formatConfig, configuration, adapterDispatcher, this.settingsProvider, observer, (byte) 13);
        // formatProvider is the single source of the format manager for recursiveRenderer,
        // auctionProvider, loaderComposite and loaderFactory.
        bq4 formatProvider = bq4.a(formatManager);
        // clockPair is used twice, by clockProperty for the ad set and by configManager.
        bq4 clockPair = bq4.a(new ProviderPairD(configSource, clockSource, (byte) 11));
        PropertyWrap clockProperty = new PropertyWrap(clockPair, (byte) 13);
        // These five repeat earlier wrappers over managerPair, storePair, keyPair, module and
        // cacheProvider with new tags, so the ad set gets its own copies instead of sharing the
        // listener set's.
        bq4 managerModule2 = bq4.a(new ModuleWrap(managerPair, (byte) 11));
        bq4 storeModule2 = bq4.a(new ModuleWrap(storePair, (byte) 17));
        ModuleWrap keyModule2 = new ModuleWrap(keyPair, (byte) 24);
        ProviderMaker moduleMaker2 = new ProviderMaker(module, (byte) 2);
        PropertyWrap cacheProperty2 = new PropertyWrap(this.cacheProvider, (byte) 4);
        bq4 rendererClock = bq4.a(new ProviderPairH(rendererAdapter, this.clockProvider, (byte) 11));

        bq4 device = parentComponent.deviceProvider;
        bq4 flags = parentComponent.flagsProvider;
        // Most of the locals from here to the signal set are single-use entries for that set. Each
        // wraps one parent source and usually runs it through ProviderAdapter with the executor,
        // or through BufferSource with both signalExecutor and executor.
        KeyDispatcherB deviceDispatcher = new KeyDispatcherB(device, this.stateHolder, configSource, flags);
        ProviderAdapter deviceSignal = new ProviderAdapter(deviceDispatcher, executor, (byte) 0);
        LazyMaker contextMaker = new LazyMaker(configSource, (byte) 7);
        ProviderAdapter contextSignal = new ProviderAdapter(contextMaker, executor, (byte) 10);
        bq4 requestId = parentComponent.requestIdProvider;
        bq4 events = parentComponent.eventProvider;
        KeyDispatcher requestIdDispatcher = new KeyDispatcher(requestId, backgroundExecutor, events, (byte) 1);
        ProviderAdapter requestIdSignal = new ProviderAdapter(requestIdDispatcher, executor, (byte) 1);
        LazyMaker contextLoader = new LazyMaker(configSource, (byte) 3);
        ProviderAdapter contextLoaderSignal = new ProviderAdapter(contextLoader, executor, (byte) 5);
        AppInfoSource appInfoSource = parentComponent.appInfoSource;
        bq4 appDetails = parentComponent.appDetailsProvider;
        bq4 signalExecutor = parentComponent.signalExecutorProvider;
        KeyDispatcher appInfoDispatcher = new KeyDispatcher(appInfoSource, appDetails, signalExecutor, (byte) 5);
        NetworkInfoSource networkInfoSource = parentComponent.networkInfoSource;
        bq4 networkInfo = parentComponent.networkInfoProvider;
        // BufferSource is built the same way for network, location, display, telephony, storage
        // and locale info, and only its byte tag, from 0 to 5, tells these six apart.
        BufferSource networkInfoBuffer = new BufferSource(networkInfoSource, networkInfo, signalExecutor, executor, (byte) 2);
        LocationInfoSource locationInfoSource = parentComponent.locationInfoSource;
        bq4 locationInfo = parentComponent.locationInfoProvider;
        BufferSource locationInfoBuffer = new BufferSource(locationInfoSource, locationInfo, signalExecutor, executor, (byte) 4);
        ProviderPairD deviceExecutorPair = new ProviderPairD(device, executor, (byte) 8);
        DisplayInfoSource displayInfoSource = parentComponent.displayInfoSource;
        bq4 displayInfo = parentComponent.displayInfoProvider;
        BufferSource displayInfoBuffer = new BufferSource(displayInfoSource, displayInfo, signalExecutor, executor, (byte) 5);
        bq4 audio = parentComponent.audioProvider;
        ProviderPairD audioPair = new ProviderPairD(audio, executor, (byte) 7);
        bq4 power = parentComponent.powerProvider;
        KeyDispatcher powerDispatcher = new KeyDispatcher(power, signalExecutor, executor, (byte) 4);
        bq4 memory = parentComponent.memoryProvider;
        LazyMaker memoryMaker = new LazyMaker(memory, (byte) 8);
        ProviderAdapter memorySignal = new ProviderAdapter(memoryMaker, executor, (byte) 11);
        ProviderPairD appInfoConfigPair = new ProviderPairD(appInfo, configSource, (byte) 9);
        ProviderAdapter appInfoSignal = new ProviderAdapter(appInfoConfigPair, executor, (byte) 13);
        LazyMaker executorMaker = new LazyMaker(executor, (byte) 2);
        LazyMaker renderInBrowserMaker = new LazyMaker(renderInBrowser, (byte) 6);
        ProviderAdapter renderInBrowserSignal = new ProviderAdapter(renderInBrowserMaker, executor, (byte) 9);
        TelephonySource telephonySource = parentComponent.telephonySource;
        bq4 telephony = parentComponent.telephonyProvider;
        BufferSource telephonyBuffer = new BufferSource(telephonySource, telephony, signalExecutor, executor, (byte) 0);
        LazyMaker contextReader = new LazyMaker(configSource, (byte) 10);
        ProviderAdapter contextReaderSignal = new ProviderAdapter(contextReader, executor, (byte) 14);
        // listenerConfig enters the graph only here, wrapped as an instance and then made into a
        // signal through listenerMaker.
        dq4 listenerInstance = dq4.b(listenerConfig);
        LazyMaker listenerMaker = new LazyMaker(listenerInstance, (byte) 0);
        ProviderAdapter listenerSignal = new ProviderAdapter(listenerMaker, executor, (byte) 3);
        bq4 adSize = parentComponent.adSizeProvider;
        ProviderWrap adSizeWrap = new ProviderWrap(adSize, this.stateHolder, this.wrappedContext, (byte) 2);
        ProviderAdapter adSizeSignal = new ProviderAdapter(adSizeWrap, executor, (byte) 4);
        // executorCollection is one of the two signal entries added with m() rather than e().
        LazyMaker executorCollection = new LazyMaker(executor, (byte) 1);
        LazyMaker inspectorMaker = new LazyMaker(inspector, (byte) 5);
        ProviderAdapter inspectorSignal = new ProviderAdapter(inspectorMaker, executor, (byte) 8);
        FactoryWrapper contextFactory = new FactoryWrapper(this.stateHolder, (byte) 4);
        ProviderAdapter contextFactorySignal = new ProviderAdapter(contextFactory, executor, (byte) 7);
        bq4 view = parentComponent.viewProvider;
        ContextBinding viewBinding = new ContextBinding(this.stateHolder, view, (byte) 1);
        // viewSignal binds stateHolder to the parent's view provider and pairs it with executor
        // through ProviderMapPair.
        ProviderMapPair viewSignal = new ProviderMapPair(viewBinding, executor, (byte) 29);
        BatteryInfoSource batteryInfoSource = parentComponent.batteryInfoSource;
        bq4 batteryInfo = parentComponent.batteryInfoProvider;
        KeyDispatcher batteryInfoDispatcher = new KeyDispatcher(batteryInfoSource, batteryInfo, signalExecutor, (byte) 3);
        ProviderWrap rendererWrap = new ProviderWrap(configSource, this.stateHolder, rendererSource, (byte) 4);
        ProviderAdapter rendererSignal = new ProviderAdapter(rendererWrap, executor, (byte) 12);
        StorageInfoSource storageInfoSource = parentComponent.storageInfoSource;
        bq4 storageInfo = parentComponent.storageInfoProvider;
        BufferSource storageInfoBuffer = new BufferSource(storageInfoSource, storageInfo, signalExecutor, executor, (byte) 1);
        LazyMaker contextSnapshot = new LazyMaker(configSource, (byte) 4);
        // Unlike the other ProviderAdapters nearby, this one pairs contextSnapshot with
        // configSource rather than executor; it is the second m() entry of the signal set.
        ProviderAdapter contextSnapshotSignal = new ProviderAdapter(contextSnapshot, configSource, (byte) 6);
        LocaleInfoSource localeInfoSource = parentComponent.localeInfoSource;
        bq4 localeInfo = parentComponent.localeInfoProvider;
        BufferSource localeInfoBuffer = new BufferSource(localeInfoSource, localeInfo, signalExecutor, executor, (byte) 3);
        ServiceHolder contextStatusService = new ServiceHolder(configSource, (byte) 29);
        ProviderAdapter contextStatusSignal = new ProviderAdapter(contextStatusService, executor, (byte) 2);
        ProviderWrapB configWrap = new ProviderWrapB(configPair, (byte) 14);
        bq4 mainExecutor = parentComponent.mainExecutorProvider;
        bq4 buffer = parentComponent.bufferProvider;
        bq4 rootCache = parentComponent.cacheProvider;
        // configManager gathers nine inputs, among them configWrap, configPair, clockPair, builder
        // and the parent's cache, into one signal entry.
        ManagerFactoryB configManager = new ManagerFactoryB(configSource, configWrap, mainExecutor, configPair, clockPair, this.stateHolder, builder, buffer, rootCache);
        ProviderWrap cacheWrap = new ProviderWrap(configuration, this.stateHolder, rootCache, (byte) 1);

        g23 contextSetBuilder = iq4.a(1, 0);
        contextSetBuilder.e(this.wrappedContext);
        // Sized for a single e() entry, so listeners holds wrappedContext alone.
        this.listeners = contextSetBuilder.r();
        ServiceHolder listenerService = new ServiceHolder(this.listeners, (byte) 28);
        WrapperB consentWrapper = new WrapperB(context, (byte) 0);
        ModuleWrapB consentModule = new ModuleWrapB(consentWrapper, (byte) 21);
        LazyMaker requestMaker = new LazyMaker(requestInstance, (byte) 9);
        ContextBinding clockBinding = new ContextBinding(this.stateHolder, clockSource, (byte) 2);
        // cookieDispatcher is wrapped once with bq4.a, so cookiePair reuses that one dispatcher.
        bq4 cookieDispatcher = bq4.a(new KeyDispatcherB(cookies, configSource, this.stateHolder, rootCache));
        ProviderPair cookiePair = new ProviderPair(cookieDispatcher, executor, (byte) 12);
        // requestIdService is shared by timeoutBuilder and requestIdPair, the rewarded renderer's
        // request-id input.
        bq4 requestIdService = bq4.a(new ServiceHolder(requestId, (byte) 26));
        bq4 timeout = parentComponent.timeoutProvider;
        bq4 version = parentComponent.versionProvider;
        ProviderBuilderSeven timeoutBuilder = new ProviderBuilderSeven(executor, this.wrappedContext, timeout, this.clockProvider, this.stateHolder, requestIdService, requestId, version);
        PropertyWrap rendererProperty = new PropertyWrap(this.rendererProvider, (byte) 11);
        KeyDispatcher flagsDispatcher = new KeyDispatcher(configSource, flags, executor, (byte) 2);
        CompositeFactory requestComposite = new CompositeFactory(requestSource, configSource, executor, topicsService, this.stateHolder, rendererSource);

        // Sized for thirty-nine e() entries and two m() entries. The m() entries are
        // executorCollection and contextSnapshotSignal; everything else, including the parent's
        // own signalProvider, goes through e().
        g23 signalSetBuilder = iq4.a(39, 2);
        signalSetBuilder.e(deviceSignal);
        signalSetBuilder.e(contextSignal);
        signalSetBuilder.e(requestIdSignal);
        signalSetBuilder.e(contextLoaderSignal);
        signalSetBuilder.e(appInfoDispatcher);
        signalSetBuilder.e(networkInfoBuffer);
        signalSetBuilder.e(locationInfoBuffer);
        signalSetBuilder.e(deviceExecutorPair);
        signalSetBuilder.e(displayInfoBuffer);
        signalSetBuilder.e(audioPair);
        signalSetBuilder.e(powerDispatcher);
        signalSetBuilder.e(memorySignal);
        signalSetBuilder.e(appInfoSignal);
        signalSetBuilder.e(executorMaker);
        signalSetBuilder.e(renderInBrowserSignal);
        signalSetBuilder.e(telephonyBuffer);
        signalSetBuilder.e(contextReaderSignal);
        signalSetBuilder.e(listenerSignal);
        signalSetBuilder.e(adSizeSignal);
        signalSetBuilder.m(executorCollection);
        signalSetBuilder.e(inspectorSignal);
        signalSetBuilder.e(contextFactorySignal);
        signalSetBuilder.e(viewSignal);
        signalSetBuilder.e(batteryInfoDispatcher);
        signalSetBuilder.e(rendererSignal);
        signalSetBuilder.e(storageInfoBuffer);
        signalSetBuilder.m(contextSnapshotSignal);
        signalSetBuilder.e(localeInfoBuffer);
        signalSetBuilder.e(contextStatusSignal);
        signalSetBuilder.e(configManager);
        signalSetBuilder.e(cacheWrap);
        signalSetBuilder.e(listenerService);
        signalSetBuilder.e(consentModule);
        signalSetBuilder.e(requestMaker);
        signalSetBuilder.e(clockBinding);
        signalSetBuilder.e(cookiePair);
        signalSetBuilder.e(parentComponent.signalProvider);
        signalSetBuilder.e(timeoutBuilder);
        signalSetBuilder.e(rendererProperty);
        signalSetBuilder.e(flagsDispatcher);
        signalSetBuilder.e(requestComposite);
        iq4 signalSet = signalSetBuilder.r();
        // signalPair joins configSource, the full signal set and signalsProvider; rendererGroup is
        // its only user.
        ProviderPairG signalPair = new ProviderPairG(configSource, signalSet, this.signalsProvider);

        // bufferAdapter has two PropertyHolders over it: tag 22 goes into bufferSet and tag 21
        // becomes verifierProvider.
        bq4 bufferAdapter = bq4.a(new AdapterFactory(configuration, buffer, this.stateHolder, this.rendererProvider, (byte) 6));
        bq4 bufferProperty = bq4.a(new PropertyHolder(bufferAdapter, (byte) 22));
        // Sized for no e() entries and one m() entry, matching the single bufferProperty.
        g23 bufferSetBuilder = iq4.a(0, 1);
        bufferSetBuilder.m(bufferProperty);
        iq4 bufferSet = bufferSetBuilder.r();
        bq4 bufferSetAdapter = bq4.a(new SetAdapter(bufferSet, (byte) 16));
        bq4 session = parentComponent.sessionProvider;
        bq4 reporting = parentComponent.reportingProvider;
        // rendererGroup brings together the renderer adapter, session, reporting, signal pair and
        // buffer set. The casts to hq4 match the parameter types of this GenericB constructor, and
        // both rendererManager and serviceProvider reuse the group.
        GenericB rendererGroup = new GenericB(rendererAdapter, (hq4) rendererSource, (hq4) session, contextService, (hq4) reporting, rendererClock, (hq4) requestSource, pending, signalPair, this.stateHolder, bufferSetAdapter);
        ManagerFactory rendererManager = new ManagerFactory(configSource, rendererGroup, sharedFactory, configClock, requestSource, (byte) 9);
        // rendererRequest is read through PropertyWrap tag 9 for the ad set and tag 10 for
        // eventSource.
        bq4 rendererRequest = bq4.a(new ProviderMapPair(rendererManager, requestSource, (byte) 26));
        bq4 rendererRequestProperty = bq4.a(new PropertyWrap(rendererRequest, (byte) 9));

        // Five e() and two m() entries; keyModule2 and moduleMaker2 are the m() pair, as in the
        // listener set.
        g23 adSetBuilder = iq4.a(5, 2);
        adSetBuilder.e(clockProperty);
        adSetBuilder.e(managerModule2);
        adSetBuilder.e(storeModule2);
        adSetBuilder.m(keyModule2);
        adSetBuilder.m(moduleMaker2);
        adSetBuilder.e(cacheProperty2);
        adSetBuilder.e(rendererRequestProperty);
        iq4 adSet = adSetBuilder.r();
        // adProvider binds module to the finished ad set; loaderFactory reads it.
        this.adProvider = bq4.a(new ProviderMapPair(module, adSet, (byte) 10));

        WrapperB consentReader = new WrapperB(context, (byte) 1);
        this.policyProvider = bq4.a(PolicyDefaults.FACTORY);
        // auctionProvider combines formatProvider, consentReader and policyProvider, so those
        // three must already exist. loaderComposite and loaderFactory read it.
        this.auctionProvider = bq4.a(new ManagerFactoryB(formatProvider, rendererSource, configWrap, mainExecutor, configSource, consentReader, this.policyProvider, configuration, cookies));
        // Hands this component to the bindings built below. At this point only the fields assigned
        // above have values; the fields from bannerProvider onward are still unset until the
        // constructor returns.
        dq4 componentInstance = dq4.a(this);
        bq4 host = parentComponent.hostProvider;
        // hostBinding and fallbackBinding are built from the same three inputs and differ only by
        // tag, 5 and 4. Each feeds its own AdapterFactory for the third-party renderer pair.
        ComponentBinding hostBinding = new ComponentBinding(this.clockProvider, host, componentInstance, (byte) 5);
        bq4 mediation = parentComponent.mediationProvider;
        bq4 signalCollector = parentComponent.signalCollectorProvider;
        AdapterFactory signalAdapter = new AdapterFactory(rendererAdapter, mediation, signalCollector, hostBinding, (byte) 14);
        ComponentBinding fallbackBinding = new ComponentBinding(this.clockProvider, host, componentInstance, (byte) 4);
        bq4 mediationFallback = parentComponent.mediationFallbackProvider;
        AdapterFactory fallbackAdapter = new AdapterFactory(rendererAdapter, mediation, mediationFallback, fallbackBinding, (byte) 14);
        // thirdPartyRenderer pairs the signal-collector adapter with the mediation-fallback
        // adapter, both over the same rendererAdapter and mediation provider.
        RendererPair thirdPartyRenderer = new RendererPair(signalAdapter, fallbackAdapter, this.stateHolder, (byte) 8);
        ProviderPairB componentPair = new ProviderPairB(this.clockProvider, componentInstance, (byte) 6);
        ProviderPair requestIdPair = new ProviderPair(requestIdService, requestId, (byte) 11);
        // rewardedRenderer reuses rendererAdapter and mediation but takes componentPair and
        // requestIdPair in place of the third-party host bindings.
        AdapterFactory rewardedRenderer = new AdapterFactory(rendererAdapter, mediation, componentPair, requestIdPair, (byte) 11);
        this.bannerProvider = bq4.a(new ProviderPairC(configSource, executor, this.signalsProvider));
        ListHolder listHolder = parentComponent.listHolder;
        ServiceHolder listService = new ServiceHolder(listHolder, (byte) 17);
        ListSource listSource = parentComponent.listSource;
        bq4 policy = parentComponent.policyProvider;
        bq4 query = parentComponent.queryProvider;
        bq4 queue = parentComponent.queueProvider;
        // bannerGroup joins clockProvider, cookies, bannerProvider, manager and several parent
        // list, policy and queue providers; firstPartyRenderer consumes it.
        bq4 bannerGroup = bq4.a(new GenericB(this.clockProvider, cookies, this.bannerProvider, rendererSource, listSource, manager, listService, policy, query, defaults, queue));
        RendererFactory firstPartyRenderer = new RendererFactory(this.clockProvider, rendererSource, this.stateHolder, host, componentInstance, bannerGroup, policy, builder, defaults, (byte) 2);
        WrapperB consentState = new WrapperB(context, (byte) 2);
        ProviderMaker rendererMaker = new ProviderMaker(module, (byte) 14);
        // recursiveRenderer uses the root instance, two consent views, a module maker with tag 14,
        // formatProvider and settingsProvider.
        CompositeFactory recursiveRenderer = new CompositeFactory(rootInstance, consentState, rendererMaker, consentReader, formatProvider, this.settingsProvider, (byte) 8);

        // Created for four entries, one per renderer name added below; the name strings are the
        // lookup keys.
        vz2 rendererMapBuilder = fq4.a(4);
        rendererMapBuilder.f("ThirdPartyRenderer", thirdPartyRenderer);
        rendererMapBuilder.f("RtbRendererRewarded", rewardedRenderer);
        rendererMapBuilder.f("FirstPartyRenderer", firstPartyRenderer);
        rendererMapBuilder.f("RecursiveRenderer", recursiveRenderer);
        fq4 rendererMap = rendererMapBuilder.i();
        // rendererMapModule is shared by loaderComposite and loaderFactory, so both see the same
        // four renderers.
        bq4 rendererMapModule = bq4.a(new ModuleWrapB(rendererMap, (byte) 8));
        CompositeFactory loaderComposite = new CompositeFactory((hq4) configSource, this.signalsProvider, (hq4) executor, rendererMapModule, formatProvider, this.auctionProvider);
        // loaderFactory takes twelve inputs, among them formatProvider, adProvider,
        // auctionProvider, the renderer map and loaderComposite, and becomes the fifth argument of
        // serviceProvider.
        LoaderFactory loaderFactory = new LoaderFactory(configSource, rendererAdapter, formatProvider, this.adProvider, this.auctionProvider, observer, rendererMapModule, executor, this.settingsProvider, this.signalsProvider, loaderComposite, builder);
        PropertyHolder configReaderProperty = new PropertyHolder(configPair, (byte) 20);
        bq4 managerModule3 = bq4.a(new ModuleWrap(managerPair, (byte) 13));

        // Two e() entries: a config reader over configPair with tag 20 and a third managerPair
        // module with tag 13.
        g23 loaderSetBuilder = iq4.a(2, 0);
        loaderSetBuilder.e(configReaderProperty);
        loaderSetBuilder.e(managerModule3);
        iq4 loaderSet = loaderSetBuilder.r();
        bq4 loaderSetAdapter = bq4.a(new SetAdapter(loaderSet, (byte) 15));
        // Built from null, unlike requestInstance and listenerInstance, which wrap constructor
        // arguments; it fills the seventh argument of serviceProvider's GenericB.
        dq4 emptyInstance = dq4.b(null);
        ServiceHolder networkService = new ServiceHolder(configSource, (byte) 21);
        ScheduleSource scheduleSource = parentComponent.scheduleSource;
        ServiceHolder scheduleService = new ServiceHolder(scheduleSource, (byte) 22);
        NetworkSource networkSource = parentComponent.networkSource;
        bq4 adRequest = parentComponent.adRequestProvider;
        bq4 webView = parentComponent.webViewProvider;
        // networkComposite is used twice, by networkPair with networkService and by
        // clockNetworkPair with clockProperty2.
        CompositeFactory networkComposite = new CompositeFactory(configSource, networkSource, scheduleService, adRequest, deviceInfo, webView);
        ProviderMapPair networkPair = new ProviderMapPair(networkService, networkComposite, (byte) 24);
        PropertyWrap clockProperty2 = new PropertyWrap(this.clockProvider, (byte) 8);
        ProviderMapPair clockNetworkPair = new ProviderMapPair(clockProperty2, networkComposite, (byte) 22);
        CompositeFactory networkAdapter = new CompositeFactory(configSource, this.stateHolder, clockNetworkPair, executor, sharedFactory, this.signalsProvider);
        // One entry keyed "Network"; this is the only map collected into gq4 rather than fq4.
        LinkedHashMap adapterMap = FactoryUtils.newLinkedHashMap(1);
        adapterMap.put("Network", networkAdapter);
        gq4 adapterFactories = new gq4(adapterMap);
        ProviderMapPair adapterPair = new ProviderMapPair(adapterFactories, listenerAdapter, (byte) 23);
        // Every input here must already exist, which is why serviceProvider is assigned after all
        // the groups above. It takes eleven inputs, including settingsPair, loaderFactory,
        // networkPair, rendererGroup and adapterPair.
        this.serviceProvider = bq4.a(new GenericB(listenerHolder, this.stateHolder, rendererAdapter, settingsPair, loaderFactory, loaderSetAdapter, emptyInstance, networkPair, rendererGroup, adapterPair, this.settingsProvider));

        this.interstitialFactory = new ModuleWrap(keyPair, (byte) 25);
        // TimerHolder is built from a byte tag alone here and for resourceHolder, throttleHolder,
        // limiterHolder, flagHolder, timeoutHolder and quotaHolder; only bufferHolder takes
        // module.
        this.timerHolder = new TimerHolder((byte) 20);
        this.configView = new PropertyHolder(configPair, (byte) 16);
        this.interstitialHolder = new ModuleWrap(keyPair, (byte) 23);
        this.storageFactory = new ProviderMaker(module, (byte) 5);
        bq4 moduleDefaults = bq4.a(ModuleDefaults.FACTORY);
        // networkProvider wraps moduleDefaults, a static factory, instead of any of the parent's
        // network sources.
        this.networkProvider = new ModuleWrap(moduleDefaults, (byte) 8);
        this.sessionHolder = new SessionHolder(context);
        this.defaultsFactory = new ProviderMaker(module, (byte) 10);
        this.configReader = new PropertyHolder(configPair, (byte) 17);
        this.eventProvider = bq4.a(new ModuleWrap(managerPair, (byte) 12));
        this.loggerHolder = new PropertyWrap(keyPair, (byte) 0);
        this.optionsFactory = new ProviderMaker(module, (byte) 4);
        this.resourceHolder = new TimerHolder((byte) 22);
        this.configSnapshot = new PropertyHolder(configPair, (byte) 15);
        this.scheduleProvider = bq4.a(new ModuleWrap(managerPair, (byte) 10));
        this.trackerFactory = new ModuleWrap(keyPair, (byte) 29);
        this.listenerFactory = new ProviderMaker(module, (byte) 1);
        this.throttleHolder = new TimerHolder((byte) 24);
        this.limiterHolder = new TimerHolder((byte) 26);
        this.settingsFactory = new ProviderMaker(module, (byte) 13);
        this.tokenProvider = bq4.a(new PropertyHolder(configPair, (byte) 18));
        this.verifierProvider = bq4.a(new PropertyHolder(bufferAdapter, (byte) 21));
        this.reporterProvider = bq4.a(new ModuleWrap(managerPair, (byte) 14));
        this.reporterFactory = bq4.a(new ModuleWrap(storePair, (byte) 18));
        // The only use of resourceConfig, paired with keyPair in a two-argument ModuleWrap
        // constructor with no tag.
        this.sinkFactory = new ModuleWrap(resourceConfig, keyPair);
        this.stateFactory = new ProviderMaker(module, (byte) 6);
        this.bufferHolder = new TimerHolder(module);
        this.warmupProvider = bq4.a(new PropertyWrap(this.configProvider, (byte) 5));
        this.eventSource = bq4.a(new PropertyWrap(rendererRequest, (byte) 10));
        ModuleWrap hostModule = new ModuleWrap(keyPair, (byte) 28);
        ProviderMaker hostMaker = new ProviderMaker(module, (byte) 12);
        // Sized for no e() entries and two m() entries, matching hostModule and hostMaker.
        g23 hostSetBuilder = iq4.a(0, 2);
        hostSetBuilder.m(hostModule);
        hostSetBuilder.m(hostMaker);
        iq4 hostSet = hostSetBuilder.r();
        this.hostProvider = bq4.a(new SetAdapter(hostSet, (byte) 14));
        this.targetingFactory = new ProviderMaker(module, (byte) 0);
        this.flagHolder = new TimerHolder((byte) 27);
        this.extrasFactory = new ProviderMaker(module, (byte) 3);
        ProviderMaker pendingMaker = new ProviderMaker(module, (byte) 8);
        // Sized for one m() entry, the pendingMaker with tag 8 over module.
        g23 pendingSetBuilder = iq4.a(0, 1);
        pendingSetBuilder.m(pendingMaker);
        iq4 pendingSet = pendingSetBuilder.r();
        this.pendingProvider = bq4.a(new SetAdapter(pendingSet, (byte) 7));
        this.timeoutHolder = new TimerHolder((byte) 25);
        this.quotaHolder = new TimerHolder((byte) 23);
    }

    @Override
    public final GuardedAdRenderer getAdRenderer() {
        // Reads serviceProvider through c() and casts the result. A value of another type would
        // raise ClassCastException here.
        return (GuardedAdRenderer) serviceProvider.c();
    }

    @Override
    public final OverlayParams getSessionManager() {
        // Despite the method name, this returns the context's overlayParams. It is cast and passed
        // through Checks.checkNotNull before returning.
        OverlayParams overlayParams = (OverlayParams) context.overlayParams;
        Checks.checkNotNull(overlayParams);
        return overlayParams;
    }

    @Override
    public final TimeSourceHolder getTimeSource() {
        // Returns module.timeSource as is, with no null check, unlike getSessionManager.
        return module.timeSource;
    }
}
