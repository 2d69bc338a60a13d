/*
 * Wires two provider graphs out of factory objects, one for each constructor. Each constructor
 * reads inputs from its component argument (environment or baseComponent) and builds factories
 * that take those inputs plus a byte selector. It wraps the factories meant to be shared in
 * ScopedProvider.of or CachedProvider.of and passes the same wrapped instance to every later
 * factory that needs it. Wrapped providers are grouped into sets, through builders whose two
 * counts match their add and addAll calls, and into maps keyed by string or SignalKind; these feed
 * a GraphFactory stored as graphProvider or sessionProvider. A consent store built from the
 * consentFactory argument is shared by many factories, and the graph also passes itself in as an
 * instance. Statement order carries the dependencies: every local is created before any factory
 * that takes it, and neither constructor calls get on any provider.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Builds the provider graph of this component; the byte arguments pick which binding a shared factory class
 * produces.
 */
public final class DependencyGraph {
    /**
     * Field initializers run before either constructor body, so this reference is already set when
     * wiring starts; it is the same object later handed to factories through
     * InstanceProvider.of(this) and ValueProvider.of(this).
     */
    public final DependencyGraph self = this;
    /**
     * Kept from the first constructor's argument. Most locals in that constructor are read from
     * its fields, such as settings, config, executorProvider, sharedProvider and the many
     * per-feature providers.
     */
    public final AppEnvironment environment;
    /**
     * The caller's context is the first argument of every ContextProvider in the first
     * constructor, each with its own selector, and also of the combined context set provider.
     */
    public final AppContext context;
    /**
     * Built once from consentFactory and then passed, directly or through the local alias store,
     * to StoreFactory, LoaderFactory, ConfigurationFactory, the BindingHolder and TokenHolder
     * entries and the aggregate, so all of them share this single store.
     */
    public final ConsentStore consentStore;
    /**
     * A scoped StoreFactory over consentStore. It has to exist before configuration and
     * signalsProvider are built, because both take it, and consentLinkProvider and bufferRenderer
     * take it later.
     */
    public final ScopedProvider consentProvider;
    /**
     * The scoped loader output. It is read by signalsClock directly and by signalsAltClock through
     * the local alias signals, so both clocks wrap the same instance.
     */
    public final ScopedProvider signalsProvider;
    /**
     * Combines consentFactory with the environment settings. Under the local alias configBinding
     * it reaches signalJoin, trackingEntry, cookieEntry, configGraphLink, thirdPartyCallback,
     * firstPartyGraph, firstPartyRenderer, customTabsRenderer and configClock, all through this
     * one scoped instance.
     */
    public final ScopedProvider configProvider;
    /**
     * A one-entry set holding only primaryBinding. It is both exposed here and wrapped by
     * dispatcherEntry, which joins the task set.
     */
    public final SetProvider dispatcherSet;
    /**
     * A scoped source over environment.inputProvider. Under the alias sourceBinding it is shared
     * by taskSetBinding, aggregate, tripleProvider, rendererModule, coordinator and networkEntry.
     */
    public final ScopedProvider sourceProvider;
    /**
     * Context combined with the seven-entry context set; the coordinator receives it under the
     * alias contextSetBinding.
     */
    public final ScopedProvider contextSetProvider;
    /**
     * Settings paired with the media provider. mediaClock (selector 6) and mediaWrappedProvider
     * (selector 5) both wrap this same instance, the second through the alias mediaPair.
     */
    public final ScopedProvider mediaPairProvider;
    /**
     * consentFactory combined with consentProvider. guardComposite uses it directly, and the
     * recursive renderer, the coordinator and graphProvider use it under the alias consentLink.
     */
    public final ScopedProvider consentLinkProvider;
    /**
     * The assembly built around guardComposite and applicationResult; rendererModule and
     * coordinator both take this scoped instance.
     */
    public final ScopedProvider assemblyProvider;
    /**
     * A triple of settings, executor and source. firstPartyGraph reads it, so it is assigned
     * before that graph is built.
     */
    public final ScopedProvider tripleProvider;
    /**
     * The top of the first graph: a GraphFactory over the aggregate, the consent store,
     * signalTask, the setting maps, the coordinator, the network entries and signalGraph. Nothing
     * later in the constructor takes it; only the leaf fields follow.
     */
    public final ScopedProvider graphProvider;
    /**
     * The fields from here to buildFactory are assigned at the end of the first constructor, after
     * graphProvider. Most are single factories over adapterPair, applicationChain, uiLink,
     * configurationTriple or context that differ only in their byte selector.
     */
    public final DerivedFactory derivedFactory;
    /**
     * StaticFactory gets only a selector here, so clockFactory, timerFactory, idFactory,
     * randomFactory, localeFactory, versionFactory and buildFactory differ from one another only
     * by that byte (20, 22, 24, 26, 27, 25 and 23).
     */
    public final StaticFactory clockFactory;
    public final ProjectionFactory projectionFactory;
    public final DerivedFactory requestDerivedFactory;
    /**
     * Every ContextProvider field wraps the same context: contextProvider uses 5,
     * sessionContextProvider 10, stateContextProvider 4, eventContextProvider 1,
     * errorContextProvider 13, outputContextProvider 6, baseContextProvider 0 and
     * viewContextProvider 3.
     */
    public final ContextProvider contextProvider;
    public final ResultFactory resultFactory;
    /**
     * Wraps consentFactory directly, apart from consentStore, which is built from the same factory
     * argument.
     */
    public final ConsentWrapper consentWrapper;
    public final ContextProvider sessionContextProvider;
    public final ProjectionFactory assemblyProjectionFactory;
    public final ScopedProvider linkDerivedProvider;
    /**
     * ClockSources over adapterPair with selector 0; adapterClock wraps the same scoped pair with
     * selector 1.
     */
    public final ClockSources clockSources;
    public final ContextProvider stateContextProvider;
    public final StaticFactory timerFactory;
    public final ProjectionFactory cachedProjectionFactory;
    public final ScopedProvider errorDerivedProvider;
    public final DerivedFactory eventDerivedFactory;
    public final ContextProvider eventContextProvider;
    public final StaticFactory idFactory;
    public final StaticFactory randomFactory;
    public final ContextProvider errorContextProvider;
    public final ScopedProvider projectedProvider;
    public final ScopedProvider rendererProjectedProvider;
    public final ScopedProvider queueDerivedProvider;
    public final ScopedProvider retryDerivedProvider;
    /**
     * serviceLocator is used only here, combined with adapterPair without a selector.
     */
    public final DerivedFactory locatorDerivedFactory;
    public final ContextProvider outputContextProvider;
    public final StaticFactory contextStaticFactory;
    public final ScopedProvider mediaWrappedProvider;
    public final ScopedProvider graphWrappedProvider;
    public final ScopedProvider contextSetConsumerProvider;
    public final ContextProvider baseContextProvider;
    public final StaticFactory localeFactory;
    public final ContextProvider viewContextProvider;
    public final ScopedProvider baseSetConsumerProvider;
    public final StaticFactory versionFactory;
    public final StaticFactory buildFactory;

    public DependencyGraph(AppEnvironment environment, ServiceLocator serviceLocator, AppContext context,
            ConsentFactory consentFactory, GuardToken guardToken, SignalsService signalsService,
            UiActionTask uiActionTask, IAdCallback adCallback) {
        this.environment = environment;
        this.context = context;
        // settings and config are read once here. Later parts read environment.settings again into
        // new locals (taskSettings, measurementSettings, environmentSettings and others); each
        // read names the same field.
        Settings settings = environment.settings;
        Config config = environment.config;
        // A scoped pair of settings and config. settingsClock wraps it here and assemblyEntry
        // takes it later, so both see one wrapped instance.
        ScopedProvider settingsPair = ScopedProvider.of(new PairedFactory(settings, config, (byte) 11));
        ClockSources settingsClock = new ClockSources(settingsPair, (byte) 13);
        // Left unwrapped; it feeds composite below and is passed again to signalGraph.
        SingleDepFactory settingsDep = new SingleDepFactory(settings, (byte) 19);
        // A scoped singleton default that composite and signalGraph both take, so they share one
        // wrapper.
        ScopedProvider requestDefaults = ScopedProvider.of(RequestDefaults.INSTANCE);
        HandlerSource handlerSource = environment.handlerSource;
        StaticFactory staticDefaults = StaticDefaults.INSTANCE;
        // A shared composite of settings, settingsDep, the handler source and two defaults.
        // uiLink, compositeSignals and firstPartyGraph all take this same scoped instance.
        ScopedProvider composite = ScopedProvider.of(
                new CompositeFactory(settings, settingsDep, handlerSource, staticDefaults, requestDefaults, (byte) 8));
        // The caller's uiActionTask goes through ofNullable, and the resulting uiActionInstance is
        // reused by uiLink and by uiActionEntry in the task set.
        InstanceProvider uiActionInstance = InstanceProvider.ofNullable(uiActionTask);
        // uiLink is the base of six DerivedFactory wrappers with selectors 11, 15, 13, 12, 10 and
        // 14 (uiDerived, uiLinkDerived, uiLinkAltDerived and the linkDerived, errorDerived and
        // queueDerived fields).
        ScopedProvider uiLink = ScopedProvider.of(new LinkFactory(composite, uiActionInstance, (byte) 1));
        ScopedProvider uiDerived = ScopedProvider.of(new DerivedFactory(uiLink, (byte) 11));
        // The store must be created before consentProvider, because StoreFactory takes it as its
        // first argument.
        this.consentStore = new ConsentStore(consentFactory);
        this.consentProvider = ScopedProvider.of(new StoreFactory(this.consentStore, (byte) 2));
        ScopedProvider clientProvider = environment.clientProvider;
        // A singleton binding that configuration, bindingEntry, dispatcherSet, trackingEntry and
        // aggregate all receive.
        BundleSource primaryBinding = PrimaryBinding.INSTANCE;
        ScopedProvider requestProvider = environment.requestProvider;
        ScopedProvider deviceTierProvider = environment.deviceTierProvider;
        // Configuration drawn from settings, client, config, the consent store and provider, the
        // primary binding, request and device tier. It is passed on to configurationTriple,
        // configurationSet, assemblyEntry, aggregate, firstPartyRenderer and coordinator.
        ScopedProvider configuration = ScopedProvider.of(new ConfigurationFactory(settings, clientProvider, config,
                this.consentStore, this.consentProvider, primaryBinding, requestProvider, deviceTierProvider));
        // configurationTriple is wrapped by DerivedFactory with selector 17 here, 16 in the result
        // set and 18 for retryDerivedProvider.
        ScopedProvider configurationTriple = ScopedProvider.of(
                new TripleFactory(configuration, clientProvider, settings, (byte) 2));
        ScopedProvider configurationDerived = ScopedProvider.of(new DerivedFactory(configurationTriple, (byte) 17));
        ScopedProvider adapterProvider = environment.adapterProvider;
        InstanceProvider instanceBinding = environment.instanceBinding;
        // A scoped pair of adapter and instance binding. DerivedFactory wrappers over it use
        // selectors 24, 27, 25, 23, 29 and 28, ClockSources over it uses 1 and 0, and
        // locatorDerivedFactory takes it without a selector.
        ScopedProvider adapterPair = ScopedProvider.of(new PairedFactory(adapterProvider, instanceBinding, (byte) 4));
        DerivedFactory adapterDerived = new DerivedFactory(adapterPair, (byte) 24);
        // Left unscoped and later added to the context set with addAll, not add.
        ContextProvider contextFactory = new ContextProvider(context, (byte) 2);
        ScopedProvider inspectorProvider = environment.inspectorProvider;
        // Needs consentStore and consentProvider, so it comes after both.
        this.signalsProvider = ScopedProvider.of(
                new LoaderFactory(inspectorProvider, this.consentStore, this.consentProvider));
        ClockSources signalsClock = new ClockSources(this.signalsProvider, (byte) 4);
        ScopedProvider signalsBinding = ScopedProvider.of(FunctionsHolder.INSTANCE);
        BundleSource keyBinding = KeyHolder.INSTANCE;
        // An alias of signalsProvider, used later by signalsAltClock; it names the same object.
        ScopedProvider signals = this.signalsProvider;
        ScopedProvider rendererBinding = ScopedProvider.of(keyBinding);
        int mapSize = ProviderMap.sizeHint;
        // Two entries keyed by SignalKind; a LinkedHashMap keeps SIGNALS before RENDERER in
        // iteration order, and ProviderMap is built over it.
        LinkedHashMap signalMap = MapSupport.newLinkedHashMap(2);
        signalMap.put(SignalKind.SIGNALS, signalsBinding);
        signalMap.put(SignalKind.RENDERER, rendererBinding);
        ProviderMap signalProviders = new ProviderMap(signalMap);
        // Joins composite with the signal map. The adapter over it (selector 18) joins signalSet
        // through addAll.
        CombiningFactory compositeSignals = new CombiningFactory(composite, signalProviders, (byte) 20);
        ScopedProvider compositeSignalsAdapter = ScopedProvider.of(new AdapterFactory(compositeSignals, (byte) 18));
        // Two fixed entries and no addAll calls, matching the builder counts (2, 0); every builder
        // in this class is sized the same way from its add and addAll calls.
        SetBuilder defaultSetBuilder = SetProvider.builder(2, 0);
        defaultSetBuilder.add(VerdictClassifier.INSTANCE);
        defaultSetBuilder.add(ExtraSetEntry.INSTANCE);
        SetProvider defaultSet = defaultSetBuilder.build();
        ScopedProvider applicationProvider = environment.applicationProvider;
        // Configuration joined with the default set and the application provider, then derived
        // with selector 20 for the signal set.
        ScopedProvider configurationSet = ScopedProvider.of(
                new SetBindingFactory(configuration, defaultSet, applicationProvider));
        ScopedProvider configurationSetDerived = ScopedProvider.of(new DerivedFactory(configurationSet, (byte) 20));
        ClockSources adapterClock = new ClockSources(adapterPair, (byte) 1);
        // A scoped default map provider shared by defaultMapWorker, graphComposite and
        // networkEntry.
        ScopedProvider defaultMapProvider = ScopedProvider.of(MapSupport.DEFAULT_PROVIDER);
        Settings measurementSettings = environment.settings;
        // The measurement chain runs settings (23), then events (25), then worker (27), then the
        // default map (28), then an adapter (20). measurementEvents is also reused by
        // graphComposite, so that middle stage has two consumers.
        SingleDepFactory measurementDep = new SingleDepFactory(measurementSettings, (byte) 23);
        ScopedProvider eventProvider = environment.eventProvider;
        CombiningFactory measurementEvents = new CombiningFactory(measurementDep, eventProvider, (byte) 25);
        WorkerSource workerSource = environment.workerSource;
        CombiningFactory measurementWorker = new CombiningFactory(measurementEvents, workerSource, (byte) 27);
        CombiningFactory defaultMapWorker = new CombiningFactory(defaultMapProvider, measurementWorker, (byte) 28);
        ScopedProvider defaultMapAdapter = ScopedProvider.of(new AdapterFactory(defaultMapWorker, (byte) 20));
        // Four entries: configurationSetDerived and defaultMapAdapter through add,
        // compositeSignalsAdapter and adapterClock through addAll, hence the counts (2, 2).
        SetBuilder signalSetBuilder = SetProvider.builder(2, 2);
        signalSetBuilder.addAll(compositeSignalsAdapter);
        signalSetBuilder.add(configurationSetDerived);
        signalSetBuilder.addAll(adapterClock);
        signalSetBuilder.add(defaultMapAdapter);
        SetProvider signalSet = signalSetBuilder.build();
        // Holds the signal set with selector 25 so the executor can be paired with it next.
        AppHolder signalSetHolder = new AppHolder(signalSet, (byte) 25);
        ScopedProvider executorProvider = environment.executorProvider;
        // signalTask pairs the executor with the signal set holder. It is one of the most reused
        // locals: signalJoin, signalGraph, the three RendererFactory renderers, the coordinator
        // and graphProvider all take it.
        ScopedProvider signalTask = ScopedProvider.of(new DelegatingFactory(executorProvider, signalSetHolder));
        Settings taskSettings = environment.settings;
        // Assigned before signalJoin, which reads it on the next line.
        this.configProvider = ScopedProvider.of(new CombiningFactory(consentFactory, taskSettings, (byte) 9));
        ScopedProvider signalJoin = ScopedProvider.of(new JoinFactory(signalTask, this.configProvider, (byte) 11));
        // A local read from environment; it is not the sessionProvider field of this class.
        ScopedProvider sessionProvider = environment.sessionProvider;
        ScopedProvider stateProvider = environment.stateProvider;
        // Session settings combine session, the consent store, settings and state.
        SettingsHolder sessionSettings = new SettingsHolder(sessionProvider, this.consentStore, taskSettings,
                stateProvider);
        // An alias of configProvider used by every later consumer of that provider.
        ScopedProvider configBinding = this.configProvider;
        // From here to the task set, most entries pair an environment input with executorProvider
        // through a DelegatingFactory, each with its own selector; all of them are collected into
        // taskSet below.
        DelegatingFactory sessionTask = new DelegatingFactory(sessionSettings, executorProvider, (byte) 0);
        SourceFactory settingsSource = new SourceFactory(taskSettings, (byte) 7);
        DelegatingFactory settingsTask = new DelegatingFactory(settingsSource, executorProvider, (byte) 10);
        ScopedProvider timeProvider = environment.timeProvider;
        ScopedProvider versionProvider = environment.versionProvider;
        ScopedProvider localeProvider = environment.localeProvider;
        // Time, version and locale are combined in one trio before being paired with the executor.
        TrioFactory timeEntry = new TrioFactory(timeProvider, versionProvider, localeProvider, (byte) 1);
        DelegatingFactory timeTask = new DelegatingFactory(timeEntry, executorProvider, (byte) 1);
        SourceFactory settingsAltSource = new SourceFactory(taskSettings, (byte) 3);
        DelegatingFactory settingsAltTask = new DelegatingFactory(settingsAltSource, executorProvider, (byte) 5);
        ThreadHolder threadHolder = environment.threadHolder;
        ScopedProvider threadProvider = environment.threadProvider;
        ScopedProvider sharedProvider = environment.sharedProvider;
        // The thread, job, classifier, meter, cache, bundle, proxy, list and config entries all
        // take sharedProvider, and their Quad forms also take executorProvider.
        TrioFactory threadEntry = new TrioFactory(threadHolder, threadProvider, sharedProvider, (byte) 5);
        JobHolder jobHolder = environment.jobHolder;
        ScopedProvider jobProvider = environment.jobProvider;
        QuadFactory jobEntry = new QuadFactory(jobHolder, jobProvider, sharedProvider, executorProvider, (byte) 2);
        ClassifierHolder classifierHolder = environment.classifierHolder;
        ScopedProvider classifierProvider = environment.classifierProvider;
        QuadFactory classifierEntry = new QuadFactory(classifierHolder, classifierProvider, sharedProvider,
                executorProvider, (byte) 4);
        // Unlike most entries, session and storage go straight into a PairedFactory with the
        // executor instead of through DelegatingFactory.
        PairedFactory sessionEntry = new PairedFactory(sessionProvider, executorProvider, (byte) 8);
        MeterHolder meterHolder = environment.meterHolder;
        ScopedProvider meterProvider = environment.meterProvider;
        QuadFactory meterEntry = new QuadFactory(meterHolder, meterProvider, sharedProvider, executorProvider,
                (byte) 5);
        ScopedProvider storageProvider = environment.storageProvider;
        PairedFactory storageEntry = new PairedFactory(storageProvider, executorProvider, (byte) 7);
        ScopedProvider cacheProvider = environment.cacheProvider;
        TrioFactory cacheEntry = new TrioFactory(cacheProvider, sharedProvider, executorProvider, (byte) 4);
        ScopedProvider queueProvider = environment.queueProvider;
        SourceFactory queueSource = new SourceFactory(queueProvider, (byte) 8);
        DelegatingFactory queueTask = new DelegatingFactory(queueSource, executorProvider, (byte) 11);
        ScopedProvider displayProvider = environment.displayProvider;
        PairedFactory displaySettings = new PairedFactory(displayProvider, taskSettings, (byte) 9);
        DelegatingFactory displayTask = new DelegatingFactory(displaySettings, executorProvider, (byte) 13);
        // Added to the task set directly through add, while executorAltEntry (selector 1) over the
        // same executor is added through addAll.
        SourceFactory executorEntry = new SourceFactory(executorProvider, (byte) 2);
        ScopedProvider renderInBrowserProvider = environment.renderInBrowserProvider;
        SourceFactory renderSource = new SourceFactory(renderInBrowserProvider, (byte) 6);
        DelegatingFactory renderTask = new DelegatingFactory(renderSource, executorProvider, (byte) 9);
        BundleHolder bundleHolder = environment.bundleHolder;
        ScopedProvider bundleProvider = environment.bundleProvider;
        QuadFactory bundleEntry = new QuadFactory(bundleHolder, bundleProvider, sharedProvider, executorProvider,
                (byte) 0);
        SourceFactory settingsExtraSource = new SourceFactory(taskSettings, (byte) 10);
        DelegatingFactory settingsExtraTask = new DelegatingFactory(settingsExtraSource, executorProvider, (byte) 14);
        // adCallback also goes through ofNullable before it is wrapped for the task set.
        InstanceProvider adCallbackInstance = InstanceProvider.ofNullable(adCallback);
        SourceFactory adCallbackSource = new SourceFactory(adCallbackInstance, (byte) 0);
        DelegatingFactory adCallbackTask = new DelegatingFactory(adCallbackSource, executorProvider, (byte) 3);
        ScopedProvider bindingProvider = environment.bindingProvider;
        // The primary binding and consent store combined with environment.bindingProvider;
        // handlerEntry reuses BindingHolder with settings and the handler source and selector 4.
        BindingHolder bindingEntry = new BindingHolder(bindingProvider, this.consentStore, primaryBinding, (byte) 2);
        DelegatingFactory bindingTask = new DelegatingFactory(bindingEntry, executorProvider, (byte) 4);
        SourceFactory executorAltEntry = new SourceFactory(executorProvider, (byte) 1);
        SourceFactory inspectorSource = new SourceFactory(inspectorProvider, (byte) 5);
        DelegatingFactory inspectorTask = new DelegatingFactory(inspectorSource, executorProvider, (byte) 8);
        StoreFactory storeEntry = new StoreFactory(this.consentStore, (byte) 4);
        DelegatingFactory storeTask = new DelegatingFactory(storeEntry, executorProvider, (byte) 7);
        ScopedProvider tokenProvider = environment.tokenProvider;
        TokenHolder tokenEntry = new TokenHolder(this.consentStore, tokenProvider, (byte) 1);
        // The token entry is combined with the executor through CombiningFactory (29) instead of
        // DelegatingFactory.
        CombiningFactory tokenTask = new CombiningFactory(tokenEntry, executorProvider, (byte) 29);
        ProxyHolder proxyHolder = environment.proxyHolder;
        ScopedProvider proxyProvider = environment.proxyProvider;
        TrioFactory proxyEntry = new TrioFactory(proxyHolder, proxyProvider, sharedProvider, (byte) 3);
        HandlerSource taskHandlerSource = environment.handlerSource;
        BindingHolder handlerEntry = new BindingHolder(taskSettings, this.consentStore, taskHandlerSource, (byte) 4);
        DelegatingFactory handlerTask = new DelegatingFactory(handlerEntry, executorProvider, (byte) 12);
        ListHolder listHolder = environment.listHolder;
        ScopedProvider listProvider = environment.listProvider;
        QuadFactory listEntry = new QuadFactory(listHolder, listProvider, sharedProvider, executorProvider, (byte) 1);
        SourceFactory settingsViewSource = new SourceFactory(taskSettings, (byte) 4);
        DelegatingFactory settingsViewTask = new DelegatingFactory(settingsViewSource, taskSettings, (byte) 6);
        ConfigHolder configHolder = environment.configHolder;
        ScopedProvider holderConfigProvider = environment.configProvider;
        QuadFactory configEntry = new QuadFactory(configHolder, holderConfigProvider, sharedProvider,
                executorProvider, (byte) 3);
        SingleDepFactory settingsFlagDep = new SingleDepFactory(taskSettings, (byte) 29);
        DelegatingFactory settingsFlagTask = new DelegatingFactory(settingsFlagDep, executorProvider, (byte) 2);
        Config taskConfig = environment.config;
        // BindingHolder is built here without a selector, over the application provider, config
        // and consent store.
        ScopedProvider applicationBinding = ScopedProvider.of(
                new BindingHolder(applicationProvider, taskConfig, this.consentStore));
        // A shorter alias of consentStore, used from here on; it is the same store object.
        ConsentStore store = this.consentStore;
        // applicationChain feeds applicationResult and assemblyEntry here, and ProjectionFactory
        // wrappers with selectors 19, 20, 16, 17, 15 and 18 further down.
        ScopedProvider applicationChain = ScopedProvider.of(
                new ChainFactory(applicationProvider, applicationBinding, (byte) 1));
        // One ResultFactory instance is passed to both assemblyEntry and assemblyProvider.
        ResultFactory applicationResult = new ResultFactory(applicationChain, (byte) 14);
        ScopedProvider uiProvider = environment.uiProvider;
        ScopedProvider bufferProvider = environment.bufferProvider;
        ScopedProvider channelProvider = environment.channelProvider;
        // Assembly for the task set, drawing on settingsPair, configuration and the channel and
        // buffer providers.
        AssemblyFactory assemblyEntry = new AssemblyFactory(taskSettings, applicationResult, uiProvider,
                applicationChain, settingsPair, store, configuration, bufferProvider, channelProvider);
        BindingHolder channelEntry = new BindingHolder(applicationProvider, store, channelProvider, (byte) 1);
        SetBuilder bindingSetBuilder = SetProvider.builder(1, 0);
        bindingSetBuilder.add(primaryBinding);
        // One add and no addAll, matching the builder counts (1, 0).
        this.dispatcherSet = bindingSetBuilder.build();
        SingleDepFactory dispatcherEntry = new SingleDepFactory(this.dispatcherSet, (byte) 28);
        // ConsentDerivedFactory appears three times with selectors 0, 1 and 2, each a separate
        // instance over the same consentFactory.
        ConsentDerivedFactory consentDerived = new ConsentDerivedFactory(consentFactory, (byte) 0);
        AdapterFactory consentEntry = new AdapterFactory(consentDerived, (byte) 21);
        SourceFactory uiActionEntry = new SourceFactory(uiActionInstance, (byte) 9);
        TokenHolder configTokenEntry = new TokenHolder(store, taskConfig, (byte) 2);
        ScopedProvider serviceRequestProvider = environment.requestProvider;
        Settings serviceSettings = environment.settings;
        ScopedProvider serviceChannelProvider = environment.channelProvider;
        // A scoped settings holder that serviceEntry chains with the executor.
        ScopedProvider serviceSettingsHolder = ScopedProvider.of(
                new SettingsHolder(serviceRequestProvider, serviceSettings, store, serviceChannelProvider));
        ScopedProvider serviceExecutor = environment.executorProvider;
        ChainFactory serviceEntry = new ChainFactory(serviceSettingsHolder, serviceExecutor, (byte) 12);
        ScopedProvider serviceTimeProvider = environment.timeProvider;
        // A scoped time dependency shared by trackingEntry and timeChain.
        ScopedProvider timeDep = ScopedProvider.of(new SingleDepFactory(serviceTimeProvider, (byte) 26));
        ScopedProvider trackingProvider = environment.trackingProvider;
        ScopedProvider viewProvider = environment.viewProvider;
        // The same factory class as configuration, built here with a different argument list.
        ConfigurationFactory trackingEntry = new ConfigurationFactory(serviceExecutor, primaryBinding,
                trackingProvider, configBinding, store, timeDep, serviceTimeProvider, viewProvider);
        ClockSources consentClockEntry = new ClockSources(this.consentProvider, (byte) 11);
        TrioFactory stateEntry = new TrioFactory(serviceSettings, stateProvider, serviceExecutor, (byte) 2);
        // topicsDep is shared by workerEntry and topicsEntry.
        SingleDepFactory topicsDep = new SingleDepFactory(serviceSettings, (byte) 25);
        WorkerSource serviceWorkerSource = environment.workerSource;
        HandlerSource serviceHandlerSource = environment.handlerSource;
        ModuleFactory workerEntry = new ModuleFactory(serviceWorkerSource, serviceSettings, serviceExecutor,
                topicsDep, store, serviceHandlerSource);
        // 41 entries: 39 through add, and 2 (executorAltEntry and settingsViewTask) through
        // addAll, which is what the builder's counts record.
        SetBuilder taskSetBuilder = SetProvider.builder(39, 2);
        taskSetBuilder.add(sessionTask);
        taskSetBuilder.add(settingsTask);
        taskSetBuilder.add(timeTask);
        taskSetBuilder.add(settingsAltTask);
        taskSetBuilder.add(threadEntry);
        taskSetBuilder.add(jobEntry);
        taskSetBuilder.add(classifierEntry);
        taskSetBuilder.add(sessionEntry);
        taskSetBuilder.add(meterEntry);
        taskSetBuilder.add(storageEntry);
        taskSetBuilder.add(cacheEntry);
        taskSetBuilder.add(queueTask);
        taskSetBuilder.add(displayTask);
        taskSetBuilder.add(executorEntry);
        taskSetBuilder.add(renderTask);
        taskSetBuilder.add(bundleEntry);
        taskSetBuilder.add(settingsExtraTask);
        taskSetBuilder.add(adCallbackTask);
        taskSetBuilder.add(bindingTask);
        taskSetBuilder.addAll(executorAltEntry);
        taskSetBuilder.add(inspectorTask);
        taskSetBuilder.add(storeTask);
        taskSetBuilder.add(tokenTask);
        taskSetBuilder.add(proxyEntry);
        taskSetBuilder.add(handlerTask);
        taskSetBuilder.add(listEntry);
        taskSetBuilder.addAll(settingsViewTask);
        taskSetBuilder.add(configEntry);
        taskSetBuilder.add(settingsFlagTask);
        taskSetBuilder.add(assemblyEntry);
        taskSetBuilder.add(channelEntry);
        taskSetBuilder.add(dispatcherEntry);
        taskSetBuilder.add(consentEntry);
        taskSetBuilder.add(uiActionEntry);
        taskSetBuilder.add(configTokenEntry);
        taskSetBuilder.add(serviceEntry);
        // The one entry added straight from environment without a local; every other entry was
        // built in this constructor.
        taskSetBuilder.add(environment.signalProvider);
        taskSetBuilder.add(trackingEntry);
        taskSetBuilder.add(consentClockEntry);
        taskSetBuilder.add(stateEntry);
        taskSetBuilder.add(workerEntry);
        SetProvider taskSet = taskSetBuilder.build();
        ScopedProvider inputProvider = environment.inputProvider;
        // Assigned before taskSetBinding, which takes it next.
        this.sourceProvider = ScopedProvider.of(new SourceFactory(inputProvider, (byte) 15));
        SetBindingFactory taskSetBinding = new SetBindingFactory(measurementSettings, taskSet, this.sourceProvider);
        ScopedProvider renderBufferProvider = environment.bufferProvider;
        // A scoped renderer over the application, buffer and consent providers. bufferProjection
        // (22) and rendererProjectedProvider (21) both wrap this instance.
        ScopedProvider bufferRenderer = ScopedProvider.of(new RendererFactory(applicationProvider,
                renderBufferProvider, store, this.consentProvider, (byte) 6));
        ScopedProvider bufferProjection = ScopedProvider.of(new ProjectionFactory(bufferRenderer, (byte) 22));
        // A single addAll and no add, matching the counts (0, 1).
        SetBuilder projectionSetBuilder = SetProvider.builder(0, 1);
        projectionSetBuilder.addAll(bufferProjection);
        SetProvider projectionSet = projectionSetBuilder.build();
        ScopedProvider projectionSetHolder = ScopedProvider.of(new AppHolder(projectionSet, (byte) 16));
        HandlerSource graphHandlerSource = environment.handlerSource;
        ScopedProvider idProvider = environment.idProvider;
        ScopedProvider jsonProvider = environment.jsonProvider;
        WorkerSource graphWorkerSource = environment.workerSource;
        // The casts to Binding are checked at run time; if one of these environment fields does
        // not hold a Binding, a ClassCastException is thrown here and construction stops.
        // graphComposite and graphProvider reuse signalGraph.
        GraphFactory signalGraph = new GraphFactory(signalTask, (Binding) graphHandlerSource, (Binding) idProvider,
                settingsDep, (Binding) jsonProvider, signalJoin, (Binding) graphWorkerSource, requestDefaults,
                taskSetBinding, store, projectionSetHolder);
        Settings graphSettings = environment.settings;
        // Joins the signal graph with the default map provider and the middle of the measurement
        // chain.
        CompositeFactory graphComposite = new CompositeFactory(graphSettings, signalGraph, defaultMapProvider,
                measurementEvents, graphWorkerSource, (byte) 9);
        // graphWorker is scoped once and wrapped twice, by graphClock (9) and by
        // graphWrappedProvider (10).
        ScopedProvider graphWorker = ScopedProvider.of(
                new CombiningFactory(graphComposite, graphWorkerSource, (byte) 26));
        ScopedProvider graphClock = ScopedProvider.of(new ClockSources(graphWorker, (byte) 9));
        // Seven entries: five through add, with adapterDerived and contextFactory through addAll,
        // hence (5, 2).
        SetBuilder contextSetBuilder = SetProvider.builder(5, 2);
        contextSetBuilder.add(settingsClock);
        contextSetBuilder.add(uiDerived);
        contextSetBuilder.add(configurationDerived);
        contextSetBuilder.addAll(adapterDerived);
        contextSetBuilder.addAll(contextFactory);
        contextSetBuilder.add(signalsClock);
        contextSetBuilder.add(graphClock);
        SetProvider contextSet = contextSetBuilder.build();
        // The context set combined with context, assigned before its alias contextSetBinding is
        // read.
        this.contextSetProvider = ScopedProvider.of(new CombiningFactory(context, contextSet, (byte) 10));
        ProjectionFactory applicationProjection = new ProjectionFactory(applicationChain, (byte) 19);
        ScopedProvider uiLinkDerived = ScopedProvider.of(new DerivedFactory(uiLink, (byte) 15));
        Settings environmentSettings = environment.settings;
        HandlerSource environmentHandlerSource = environment.handlerSource;
        WorkerSource environmentWorkerSource = environment.workerSource;
        ScopedProvider environmentVersionProvider = environment.versionProvider;
        ScopedProvider environmentInputProvider = environment.inputProvider;
        ScopedProvider environmentInspectorProvider = environment.inspectorProvider;
        // Built from environment inputs plus the store, then scoped and turned into a result with
        // selector 11.
        EnvironmentFactory environmentEntry = new EnvironmentFactory(environmentSettings, store,
                environmentHandlerSource, environmentWorkerSource, environmentVersionProvider,
                environmentInputProvider, environmentInspectorProvider);
        ScopedProvider contextSetBinding = this.contextSetProvider;
        ScopedProvider environmentBinding = ScopedProvider.of(environmentEntry);
        ScopedProvider sourceBinding = this.sourceProvider;
        ScopedProvider environmentResult = ScopedProvider.of(new ResultFactory(environmentBinding, (byte) 11));
        ScopedProvider eventLogProvider = environment.eventLogProvider;
        ScopedProvider eventLogDep = ScopedProvider.of(new SingleDepFactory(eventLogProvider, (byte) 15));
        ScopedProvider configurationTripleDerived = ScopedProvider.of(
                new DerivedFactory(configurationTriple, (byte) 16));
        DerivedFactory adapterAltDerived = new DerivedFactory(adapterPair, (byte) 27);
        ContextProvider contextAltFactory = new ContextProvider(context, (byte) 11);
        ClockSources signalsAltClock = new ClockSources(signals, (byte) 3);
        // The same two inputs as displaySettings in the task set, in the other order and with
        // another selector.
        PairedFactory displayPair = new PairedFactory(environmentSettings, displayProvider, (byte) 6);
        ScopedProvider displayAdapter = ScopedProvider.of(new AdapterFactory(displayPair, (byte) 19));
        ScopedProvider mediaProvider = environment.mediaProvider;
        // Assigned before mediaClock and before the mediaPair alias that mediaWrappedProvider uses
        // later.
        this.mediaPairProvider = ScopedProvider.of(new PairedFactory(environmentSettings, mediaProvider, (byte) 5));
        ScopedProvider mediaClock = ScopedProvider.of(new ClockSources(this.mediaPairProvider, (byte) 6));
        ScopedProvider mediaPair = this.mediaPairProvider;
        // Ten entries: eight through add, with adapterAltDerived and contextAltFactory through
        // addAll, hence (8, 2).
        SetBuilder resultSetBuilder = SetProvider.builder(8, 2);
        resultSetBuilder.add(applicationProjection);
        resultSetBuilder.add(uiLinkDerived);
        resultSetBuilder.add(environmentResult);
        resultSetBuilder.add(eventLogDep);
        resultSetBuilder.add(configurationTripleDerived);
        resultSetBuilder.addAll(adapterAltDerived);
        resultSetBuilder.addAll(contextAltFactory);
        resultSetBuilder.add(signalsAltClock);
        resultSetBuilder.add(displayAdapter);
        resultSetBuilder.add(mediaClock);
        SetProvider resultSet = resultSetBuilder.build();
        // A single holder shared by aggregate and networkResults.
        AppHolder resultSetHolder = new AppHolder(resultSet, (byte) 11);
        InstanceProvider aggregateInstanceBinding = environment.instanceBinding;
        Settings aggregateSettings = environment.settings;
        HandlerSource aggregateHandlerSource = environment.handlerSource;
        ScopedProvider aggregateExecutor = environment.executorProvider;
        ScopedProvider outputProvider = environment.outputProvider;
        // Aggregate of instance binding, settings, handler, the store, the primary binding,
        // source, configuration, executor, output and the result set; graphProvider takes it as
        // its first argument.
        AggregateFactory aggregate = new AggregateFactory(aggregateInstanceBinding, aggregateSettings,
                aggregateHandlerSource, store, primaryBinding, sourceBinding, configuration, aggregateExecutor,
                outputProvider, resultSetHolder);
        MeasurementSource measurementSource = environment.measurementSource;
        SingleDepFactory measurementNpaEntry = new SingleDepFactory(measurementSource, (byte) 9);
        SingleDepFactory inspectorServerEntry = new SingleDepFactory(inspectorProvider, (byte) 4);
        ScopedProvider deviceTier = environment.deviceTierProvider;
        SingleDepFactory deviceTierEntry = new SingleDepFactory(deviceTier, (byte) 7);
        // Three string-keyed setting entries. Keys in a LinkedHashMap are unique, so a repeated
        // key would replace the earlier entry and keep its original position.
        LinkedHashMap namedSettings = MapSupport.newLinkedHashMap(3);
        namedSettings.put("setAppMeasurementNPA", measurementNpaEntry);
        namedSettings.put("setInspectorServerData", inspectorServerEntry);
        namedSettings.put("SetDeviceTier", deviceTierEntry);
        ProviderMap namedSettingProviders = new ProviderMap(namedSettings);
        // A projection of configBinding with selector 5, stored under the cookie key.
        ProjectionFactory cookieEntry = new ProjectionFactory(configBinding, (byte) 5);
        SingleDepFactory renderInBrowserEntry = new SingleDepFactory(renderInBrowserProvider, (byte) 8);
        // The one setting entry that is scoped; verticalOptOutEntry reads the same workerSource
        // but stays unwrapped.
        ScopedProvider urlOptOutEntry = ScopedProvider.of(new SingleDepFactory(workerSource, (byte) 1));
        SingleDepFactory verticalOptOutEntry = new SingleDepFactory(workerSource, (byte) 2);
        SingleDepFactory measurementConsentEntry = new SingleDepFactory(measurementSettings, (byte) 5);
        SingleDepFactory inspectorGestureEntry = new SingleDepFactory(inspectorProvider, (byte) 3);
        SingleDepFactory testModeEntry = new SingleDepFactory(inspectorProvider, (byte) 11);
        Binding privacyConsentEntry = SingleBinding.of(PrivacyConsentSetting.INSTANCE);
        AdapterFactory topicsEntry = new AdapterFactory(topicsDep, (byte) 1);
        SingleDepFactory inflightLimitEntry = new SingleDepFactory(workerSource, (byte) 10);
        SingleDepFactory queueCapacityEntry = new SingleDepFactory(workerSource, (byte) 6);
        // Eleven puts follow, matching the builder's size argument.
        ProviderMapBuilder settingBuilder = new ProviderMapBuilder(11);
        settingBuilder.put("setCookie", cookieEntry);
        settingBuilder.put("setRenderInBrowser", renderInBrowserEntry);
        settingBuilder.put("contentUrlOptedOutSetting", urlOptOutEntry);
        settingBuilder.put("contentVerticalOptedOutSetting", verticalOptOutEntry);
        settingBuilder.put("setAppMeasurementConsentConfig", measurementConsentEntry);
        settingBuilder.put("setInspectorGesture", inspectorGestureEntry);
        settingBuilder.put("setTestMode", testModeEntry);
        settingBuilder.put("setPrivacyPreservingApiConsent", privacyConsentEntry);
        settingBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsEntry);
        settingBuilder.put("setZenithTotalInflightAdLimit", inflightLimitEntry);
        settingBuilder.put("setZenithDefaultQueueCapacity", queueCapacityEntry);
        ProviderMap settingProviders = settingBuilder.build();
        // Joins the three-entry map with the eleven-entry map into one settings entry for
        // graphProvider.
        CombiningFactory settingsEntries = new CombiningFactory(namedSettingProviders, settingProviders, (byte) 1);
        ScopedProvider flagProvider = environment.flagProvider;
        ScopedProvider queryProvider = environment.queryProvider;
        TrioFactory flagEntry = new TrioFactory(flagProvider, queryProvider, mediaProvider, (byte) 0);
        // Assigned before guardComposite and before its alias consentLink is taken.
        this.consentLinkProvider = ScopedProvider.of(
                new CombiningFactory(consentFactory, this.consentProvider, (byte) 8));
        ScopedProvider adApplicationProvider = environment.applicationProvider;
        ScopedProvider adOutputProvider = environment.outputProvider;
        // Guard composite over the guard token, the application, flags, consent link and output;
        // assemblyProvider, recursiveRenderer, rendererModule and coordinator all take this one
        // instance.
        ScopedProvider guardComposite = ScopedProvider.of(new CompositeFactory(guardToken, adApplicationProvider,
                flagEntry, this.consentLinkProvider, adOutputProvider, (byte) 13));
        ConsentDerivedFactory consentDerivedAlt = new ConsentDerivedFactory(consentFactory, (byte) 1);
        ScopedProvider assemblyDefaults = ScopedProvider.of(AssemblyDefaults.INSTANCE);
        HandlerSource assemblyHandlerSource = environment.handlerSource;
        ScopedProvider assemblyUiProvider = environment.uiProvider;
        Settings assemblySettings = environment.settings;
        ScopedProvider assemblyRequestProvider = environment.requestProvider;
        this.assemblyProvider = ScopedProvider.of(new AssemblyFactory(guardComposite, assemblyHandlerSource,
                applicationResult, assemblyUiProvider, assemblySettings, consentDerivedAlt, assemblyDefaults,
                adApplicationProvider, assemblyRequestProvider));
        // The graph passes itself in while its constructor is still running. The renderer
        // factories below receive it before the fields assigned from here on are set, so they find
        // those fields filled only after construction returns.
        InstanceProvider graphInstance = InstanceProvider.of(this);
        LinkFactory configGraphLink = new LinkFactory(configBinding, graphInstance, (byte) 5);
        ChainFactory timeChain = new ChainFactory(timeDep, timeProvider, (byte) 11);
        ScopedProvider gatewayProvider = environment.gatewayProvider;
        // The interstitial renderer joins signalTask, the gateway, a link of config to the graph,
        // and the time chain.
        RendererFactory rtbRenderer = new RendererFactory(signalTask, gatewayProvider, configGraphLink, timeChain,
                (byte) 7);
        HandlerSource rendererHandlerSource = environment.handlerSource;
        CallbackFactory thirdPartyCallback = new CallbackFactory(configBinding, rendererHandlerSource, graphInstance,
                (byte) 1);
        ScopedProvider hostProvider = environment.hostProvider;
        RendererFactory thirdPartyRenderer = new RendererFactory(signalTask, gatewayProvider, hostProvider,
                thirdPartyCallback, (byte) 14);
        // A scoped triple of settings, executor and source, assigned before firstPartyGraph takes
        // it.
        this.tripleProvider = ScopedProvider.of(new TripleFactory(measurementSettings, executorProvider,
                sourceBinding));
        RendererSource rendererSource = environment.rendererSource;
        SingleDepFactory rendererSourceDep = new SingleDepFactory(rendererSource, (byte) 17);
        ScopedProvider firstPartyRequestProvider = environment.requestProvider;
        LoaderSource loaderSource = environment.loaderSource;
        ScopedProvider consentLink = this.consentLinkProvider;
        ScopedProvider pingProvider = environment.pingProvider;
        ScopedProvider quotaProvider = environment.quotaProvider;
        ScopedProvider firstPartyMediaProvider = environment.mediaProvider;
        ScopedProvider noticeProvider = environment.noticeProvider;
        // A scoped graph for the first-party path that reuses composite and configBinding.
        ScopedProvider firstPartyGraph = ScopedProvider.of(new GraphFactory(configBinding, firstPartyRequestProvider,
                this.tripleProvider, rendererHandlerSource, loaderSource, composite, rendererSourceDep, pingProvider,
                quotaProvider, firstPartyMediaProvider, noticeProvider));
        ScopedProvider clockProvider = environment.clockProvider;
        PrimaryFactory firstPartyRenderer = new PrimaryFactory(configBinding, rendererHandlerSource, store,
                clockProvider, graphInstance, firstPartyGraph, pingProvider, configuration, firstPartyMediaProvider,
                (byte) 1);
        // customRenderer shares signalTask and gatewayProvider with the other RendererFactory
        // renderers.
        SignalsFactory signalsEntry = new SignalsFactory(signalsService, (byte) 0);
        GraphBoundFactory graphBound = new GraphBoundFactory(graphInstance, (byte) 1);
        RendererFactory customRenderer = new RendererFactory(signalTask, gatewayProvider, signalsEntry, graphBound,
                (byte) 15);
        // CompositeFactory without a selector, over config, clock, the graph, render-in-browser
        // and media.
        CompositeFactory customTabsRenderer = new CompositeFactory(configBinding, clockProvider, graphInstance,
                renderInBrowserProvider, firstPartyMediaProvider);
        ConsentDerivedFactory consentDerivedRecursive = new ConsentDerivedFactory(consentFactory, (byte) 2);
        SignalsFactory signalsRecursive = new SignalsFactory(signalsService, (byte) 1);
        ContextProvider contextRecursive = new ContextProvider(context, (byte) 14);
        InstanceProvider recursiveInstanceBinding = environment.instanceBinding;
        // The recursive renderer draws on the consent-derived factory (2), signals (1), context
        // (14), guardComposite and consentLink.
        ModuleFactory recursiveRenderer = new ModuleFactory(recursiveInstanceBinding, consentDerivedRecursive,
                signalsRecursive, contextRecursive, guardComposite, consentLink, (byte) 7);
        // Six named renderers are entered under string keys, matching the builder's size 6.
        ProviderMapBuilder rendererBuilder = ProviderMap.builder(6);
        rendererBuilder.putEntry("RtbRendererInterstitial", rtbRenderer);
        rendererBuilder.putEntry("ThirdPartyRenderer", thirdPartyRenderer);
        rendererBuilder.putEntry("FirstPartyRenderer", firstPartyRenderer);
        rendererBuilder.putEntry("CustomRenderer", customRenderer);
        rendererBuilder.putEntry("CustomTabsRenderer", customTabsRenderer);
        rendererBuilder.putEntry("RecursiveRenderer", recursiveRenderer);
        ProviderMap rendererProviders = rendererBuilder.build();
        // The renderer map is adapted once and shared by rendererModule and coordinator.
        ScopedProvider rendererAdapter = ScopedProvider.of(new AdapterFactory(rendererProviders, (byte) 8));
        Settings coordinatorSettings = environment.settings;
        ScopedProvider coordinatorExecutor = environment.executorProvider;
        // Casts checked at run time, as with signalGraph; a non-Binding value throws
        // ClassCastException here.
        ModuleFactory rendererModule = new ModuleFactory((Binding) coordinatorSettings, sourceBinding,
                (Binding) coordinatorExecutor, rendererAdapter, guardComposite, this.assemblyProvider);
        ScopedProvider coordinatorOutputProvider = environment.outputProvider;
        // The coordinator ties together signalTask, guardComposite, the context set, the assembly,
        // the renderers and configuration; graphProvider takes it.
        CoordinatorFactory coordinator = new CoordinatorFactory(coordinatorSettings, signalTask, guardComposite,
                contextSetBinding, this.assemblyProvider, coordinatorOutputProvider, rendererAdapter,
                coordinatorExecutor, consentLink, sourceBinding, rendererModule, configuration);
        ProjectionFactory applicationProjectionAlt = new ProjectionFactory(applicationChain, (byte) 20);
        ScopedProvider uiLinkAltDerived = ScopedProvider.of(new DerivedFactory(uiLink, (byte) 13));
        // Two entries through add and none through addAll, hence (2, 0).
        SetBuilder projectionPairBuilder = SetProvider.builder(2, 0);
        projectionPairBuilder.add(applicationProjectionAlt);
        projectionPairBuilder.add(uiLinkAltDerived);
        SetProvider projectionPairSet = projectionPairBuilder.build();
        ScopedProvider projectionPairHolder = ScopedProvider.of(new AppHolder(projectionPairSet, (byte) 15));
        // An explicit null goes through ofNullable, and the resulting provider takes a fixed
        // argument slot in graphProvider.
        InstanceProvider emptyInstance = InstanceProvider.ofNullable(null);
        Settings networkSettings = environment.settings;
        SingleDepFactory networkSettingsDep = new SingleDepFactory(networkSettings, (byte) 21);
        ZoneSource zoneSource = environment.zoneSource;
        SingleDepFactory zoneDep = new SingleDepFactory(zoneSource, (byte) 22);
        NodeSource nodeSource = environment.nodeSource;
        ScopedProvider addressProvider = environment.addressProvider;
        ScopedProvider networkInputProvider = environment.inputProvider;
        ScopedProvider webProvider = environment.webProvider;
        // networkModule is shared by networkSettingsEntry and configNetworkEntry.
        ModuleFactory networkModule = new ModuleFactory(networkSettings, nodeSource, zoneDep, addressProvider,
                networkInputProvider, webProvider);
        CombiningFactory networkSettingsEntry = new CombiningFactory(networkSettingsDep, networkModule, (byte) 24);
        ClockSources configClock = new ClockSources(configBinding, (byte) 8);
        CombiningFactory configNetworkEntry = new CombiningFactory(configClock, networkModule, (byte) 22);
        ScopedProvider networkExecutor = environment.executorProvider;
        ModuleFactory networkEntry = new ModuleFactory(networkSettings, store, configNetworkEntry, networkExecutor,
                defaultMapProvider, sourceBinding);
        // A single "Network" key; InstanceMap, not ProviderMap, is built over this map.
        LinkedHashMap networkMap = MapSupport.newLinkedHashMap(1);
        networkMap.put("Network", networkEntry);
        InstanceMap networkProviders = new InstanceMap(networkMap);
        CombiningFactory networkResults = new CombiningFactory(networkProviders, resultSetHolder, (byte) 23);
        // The last provider in the first graph's main chain, built after every provider it takes.
        this.graphProvider = ScopedProvider.of(new GraphFactory(aggregate, store, signalTask, settingsEntries,
                coordinator, projectionPairHolder, emptyInstance, networkSettingsEntry, signalGraph, networkResults,
                consentLink));
        this.derivedFactory = new DerivedFactory(adapterPair, (byte) 25);
        this.clockFactory = new StaticFactory((byte) 20);
        this.projectionFactory = new ProjectionFactory(applicationChain, (byte) 16);
        // Assigned without this; no local shares the name, so it sets the field.
        requestDerivedFactory = new DerivedFactory(adapterPair, (byte) 23);
        this.contextProvider = new ContextProvider(context, (byte) 5);
        ScopedProvider resultDefaults = ScopedProvider.of(ResultDefaults.INSTANCE);
        this.resultFactory = new ResultFactory(resultDefaults, (byte) 29);
        this.consentWrapper = new ConsentWrapper(consentFactory);
        this.sessionContextProvider = new ContextProvider(context, (byte) 10);
        this.assemblyProjectionFactory = new ProjectionFactory(applicationChain, (byte) 17);
        this.linkDerivedProvider = ScopedProvider.of(new DerivedFactory(uiLink, (byte) 12));
        this.clockSources = new ClockSources(adapterPair, (byte) 0);
        stateContextProvider = new ContextProvider(context, (byte) 4);
        timerFactory = new StaticFactory((byte) 22);
        cachedProjectionFactory = new ProjectionFactory(applicationChain, (byte) 15);
        errorDerivedProvider = ScopedProvider.of(new DerivedFactory(uiLink, (byte) 10));
        eventDerivedFactory = new DerivedFactory(adapterPair, (byte) 29);
        eventContextProvider = new ContextProvider(context, (byte) 1);
        idFactory = new StaticFactory((byte) 24);
        randomFactory = new StaticFactory((byte) 26);
        errorContextProvider = new ContextProvider(context, (byte) 13);
        projectedProvider = ScopedProvider.of(new ProjectionFactory(applicationChain, (byte) 18));
        rendererProjectedProvider = ScopedProvider.of(new ProjectionFactory(bufferRenderer, (byte) 21));
        queueDerivedProvider = ScopedProvider.of(new DerivedFactory(uiLink, (byte) 14));
        retryDerivedProvider = ScopedProvider.of(new DerivedFactory(configurationTriple, (byte) 18));
        // The only field that uses serviceLocator, combined here with adapterPair.
        locatorDerivedFactory = new DerivedFactory(serviceLocator, adapterPair);
        outputContextProvider = new ContextProvider(context, (byte) 6);
        // StaticFactory over context instead of a selector byte.
        contextStaticFactory = new StaticFactory(context);
        mediaWrappedProvider = ScopedProvider.of(new ClockSources(mediaPair, (byte) 5));
        graphWrappedProvider = ScopedProvider.of(new ClockSources(graphWorker, (byte) 10));
        DerivedFactory adapterConsumerDerived = new DerivedFactory(adapterPair, (byte) 28);
        ContextProvider contextConsumerFactory = new ContextProvider(context, (byte) 12);
        // Two addAll entries and no add, hence (0, 2); both wrappers are built for this set alone.
        SetBuilder contextConsumerBuilder = SetProvider.builder(0, 2);
        contextConsumerBuilder.addAll(adapterConsumerDerived);
        contextConsumerBuilder.addAll(contextConsumerFactory);
        SetProvider contextConsumerSet = contextConsumerBuilder.build();
        contextSetConsumerProvider = ScopedProvider.of(new AppHolder(contextConsumerSet, (byte) 14));
        baseContextProvider = new ContextProvider(context, (byte) 0);
        localeFactory = new StaticFactory((byte) 27);
        viewContextProvider = new ContextProvider(context, (byte) 3);
        ContextProvider baseConsumerFactory = new ContextProvider(context, (byte) 8);
        // One addAll entry, matching (0, 1).
        SetBuilder baseConsumerBuilder = SetProvider.builder(0, 1);
        baseConsumerBuilder.addAll(baseConsumerFactory);
        SetProvider baseConsumerSet = baseConsumerBuilder.build();
        baseSetConsumerProvider = ScopedProvider.of(new AppHolder(baseConsumerSet, (byte) 7));
        versionFactory = new StaticFactory((byte) 25);
        buildFactory = new StaticFactory((byte) 23);
    }

    // The second component's graph, from DependencyGraph.2.java.
    public final DependencyGraph selfReference = this;
    /**
     * The source of most inputs read in the second constructor.
     */
    public final BaseComponent baseComponent;
    public final ContextHolder contextHolder;
    /**
     * Built from consentFactory at the start of the second constructor and shared, under the local
     * name resources, with request, handler, assembly, loader and many signal factories.
     */
    public final ResourceCache resourceCache;
    public final CachedProvider signalStore;
    public final CachedProvider wrapperFactory;
    /**
     * Root context paired with media config. configLink chains it here and decoderProvider chains
     * it again through the alias config.
     */
    public final CachedProvider configHolder;
    public final CachedProvider adConfigProvider;
    public final CachedProvider loaderProvider;
    public final ClockSource clockSource;
    /**
     * Built in the second constructor from the clock utility and the core default, then shared by
     * runtimeListeners and listenerSetting.
     */
    public final SetProviderFactory listenerSet;
    public final CachedProvider rendererProvider;
    public final CachedProvider mediaProvider;
    public final CachedProvider viewProvider;
    public final CachedProvider actionProvider;
    /**
     * The top of the second graph, assigned last in its main chain.
     */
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
    public final StandaloneFactory standaloneIdFactory;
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
     * Wires the second graph from baseComponent in the same manner, with CachedProvider,
     * ValueProvider and OnceProvider wrappers. The parameter named context is a ContextHolder and
     * shadows the AppContext field of the same name, so every plain use of context in this
     * constructor refers to the parameter.
     */
    public DependencyGraph(BaseComponent baseComponent, RuntimeModule runtimeModule, ContextHolder context,
            TrackerModule trackerModule, DataModule dataModule, ConsentFactory consentFactory, GuardToken guardToken,
            UserModule userModule, LayoutModule layoutModule) {
        this.baseComponent = baseComponent;
        this.contextHolder = context;
        // Must come first: wrapperFactory, requestProvider and most later factories take this
        // cache.
        this.resourceCache = new ResourceCache(consentFactory);
        CachedProvider deviceInfo = baseComponent.deviceInfo;
        this.signalStore = CachedProvider.of(new SourceFactory(deviceInfo, (byte) 15));
        this.wrapperFactory = CachedProvider.of(new WrapperFactory(this.resourceCache, (byte) 2));
        RootProvider rootContext = baseComponent.rootContext;
        CachedProvider requestConfig = baseComponent.requestConfig;
        ConfigurationProvider configuration = baseComponent.configuration;
        StaticProvider coreDefault = CoreDefaults.DEFAULT;
        CachedProvider adSettings = baseComponent.adSettings;
        CachedProvider tierSettings = baseComponent.tierSettings;
        CachedProvider signals = this.signalStore;
        ResourceCache resources = this.resourceCache;
        CachedProvider wrapper = this.wrapperFactory;
        // A cached request built from root context, request config, configuration, resources,
        // wrapper, default and the two settings. Most request-dependent factories below share this
        // one instance.
        CachedProvider requestProvider = CachedProvider.of(new RequestFactory(rootContext, requestConfig, configuration,
                resources, wrapper, coreDefault, adSettings, tierSettings));
        CachedProvider workerPool = baseComponent.workerPool;
        // workerHandler is cached before workerAdapter, which takes it. WrappingFactory uses the
        // adapter with selectors 19, 20, 16, 15, 17 and 18, and BindingFactory uses it with 14.
        CachedProvider workerHandler = CachedProvider.of(new HandlerFactory(workerPool, configuration, resources));
        CachedProvider workerAdapter = CachedProvider.of(new AdapterFactory(workerPool, workerHandler, (byte) 1));
        WrappingFactory adapterWrapper = new WrappingFactory(workerAdapter, (byte) 19);
        SettingFactory rootSetting = new SettingFactory(rootContext, (byte) 19);
        CachedProvider baseSettings = CachedProvider.of(BaseSettingsFactory.DEFAULT);
        ModuleProvider appModule = baseComponent.appModule;
        StaticProvider parcelDefault = ParcelWriter.DEFAULT;
        // A cached composite over root context, the root setting, the app module and two defaults;
        // listenerProvider, compositeLink and actionProvider all take it.
        CachedProvider compositeProvider = CachedProvider.of(new CompositeFactory(rootContext, rootSetting, appModule,
                parcelDefault, baseSettings, (byte) 8));
        // userModule goes through ofNullable; listenerProvider and userSource share the result.
        ValueProvider userModuleInstance = ValueProvider.ofNullable(userModule);
        // listenerProvider is delegated with selectors 15, 11, 13, 10, 12 and 14, always to this
        // same cached instance.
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
        // requestView is delegated with selectors 16, 17 and 18.
        CachedProvider requestView = CachedProvider.of(new ViewFactory(requestProvider, requestConfig, rootContext, (byte) 2));
        CachedProvider requestViewDelegate = CachedProvider.of(new DelegatingFactory(requestView, (byte) 16));
        CachedProvider rendererState = baseComponent.rendererState;
        ValueProvider componentInstance = baseComponent.componentInstance;
        // rendererPair is delegated with selectors 27, 24, 25, 23, 29 and 28, chained with 1 and
        // 0, and paired with trackerModule for dispatchProvider.
        CachedProvider rendererPair = CachedProvider.of(new PairFactory(rendererState, componentInstance, (byte) 4));
        DelegatingFactory rendererDelegate = new DelegatingFactory(rendererPair, (byte) 27);
        // dataModule is wrapped by ModuleFactory many times, with selectors 11, 2, 14, 5, 10, 1,
        // 4, 13, 6, 12, 0, 3, 7 and 8; each is a separate unscoped instance.
        ModuleFactory dataModuleEntry = new ModuleFactory(dataModule, (byte) 11);
        // inspectorLoader is chained with selectors 3, 4 and 2.
        CachedProvider inspectorLoader = CachedProvider.of(new LoaderFactory(inspectorSettings, resources, wrapper));
        ChainedFactory inspectorLink = new ChainedFactory(inspectorLoader, (byte) 3);
        CachedProvider viewConfig = baseComponent.viewConfig;
        PairFactory viewPair = new PairFactory(rootContext, viewConfig, (byte) 6);
        CachedProvider viewUtility = CachedProvider.of(new UtilityFactory(viewPair, (byte) 19));
        CachedProvider mediaConfig = baseComponent.mediaConfig;
        this.configHolder = CachedProvider.of(new PairFactory(rootContext, mediaConfig, (byte) 5));
        CachedProvider configLink = CachedProvider.of(new ChainedFactory(this.configHolder, (byte) 6));
        // Ten entries: eight through add, with rendererDelegate and dataModuleEntry through
        // addAll, hence (8, 2).
        SetProviderBuilder signalSetBuilder = SetProviderFactory.builder(8, 2);
        signalSetBuilder.add(adapterWrapper);
        signalSetBuilder.add(listenerDelegate);
        signalSetBuilder.add(assemblyBinding);
        signalSetBuilder.add(eventSetting);
        signalSetBuilder.add(requestViewDelegate);
        signalSetBuilder.addAll(rendererDelegate);
        signalSetBuilder.addAll(dataModuleEntry);
        signalSetBuilder.add(inspectorLink);
        signalSetBuilder.add(viewUtility);
        signalSetBuilder.add(configLink);
        SetProviderFactory signalSet = signalSetBuilder.build();
        // Shared by the coordinator and networkLink.
        AggregateFactory signalAggregate = new AggregateFactory(signalSet, (byte) 11);
        CachedProvider signalCollector = baseComponent.signalCollector;
        CachedProvider options = baseComponent.options;
        CachedProvider config = this.configHolder;
        CoordinatorFactory coordinator = new CoordinatorFactory(componentInstance, rootContext, appModule, resources,
                coreDefault, signals, requestProvider, signalCollector, options, signalAggregate);
        CachedProvider signalsEntry = CachedProvider.of(SignalsFactory.DEFAULT);
        CachedProvider rendererEntry = CachedProvider.of(RendererFactory.DEFAULT);
        int mapSizeHint = MapProviderFactory.sizeHint;
        // The same two SignalKind keys as in the first graph, kept in insertion order by the
        // LinkedHashMap.
        LinkedHashMap kindMap = FipsMode.newLinkedHashMap(2);
        kindMap.put(SignalKind.SIGNALS, signalsEntry);
        kindMap.put(SignalKind.RENDERER, rendererEntry);
        MapProviderFactory kindProviders = new MapProviderFactory(kindMap);
        LinkFactory compositeLink = new LinkFactory(compositeProvider, kindProviders, (byte) 20);
        CachedProvider compositeUtility = CachedProvider.of(new UtilityFactory(compositeLink, (byte) 18));
        // Two add calls and no addAll, matching (2, 0).
        SetProviderBuilder classifierBuilder = SetProviderFactory.builder(2, 0);
        classifierBuilder.add(VerdictClassifier.DEFAULT);
        classifierBuilder.add(ReadingMath.DEFAULT);
        SetProviderFactory classifierSet = classifierBuilder.build();
        CachedProvider requestEnvelope = CachedProvider.of(new EnvelopeFactory(requestProvider, classifierSet, workerPool));
        CachedProvider envelopeDelegate = CachedProvider.of(new DelegatingFactory(requestEnvelope, (byte) 20));
        ChainedFactory rendererLink = new ChainedFactory(rendererPair, (byte) 1);
        // A cached mode singleton shared by modeLink, signalComposite and networkPipeline.
        CachedProvider modeProvider = CachedProvider.of(FipsMode.DEFAULT);
        // The link chain runs context setting (23), then environment (25), then settings (27),
        // then mode (28), then utility (20); environmentLink is also reused by signalComposite.
        // The local environment here is a CachedProvider, not the field.
        SettingFactory contextSetting = new SettingFactory(rootContext, (byte) 23);
        CachedProvider environment = baseComponent.environment;
        LinkFactory environmentLink = new LinkFactory(contextSetting, environment, (byte) 25);
        LinkFactory settingsLink = new LinkFactory(environmentLink, settings, (byte) 27);
        LinkFactory modeLink = new LinkFactory(modeProvider, settingsLink, (byte) 28);
        CachedProvider modeUtility = CachedProvider.of(new UtilityFactory(modeLink, (byte) 20));
        // Four entries: two through add and two through addAll, hence (2, 2).
        SetProviderBuilder rendererSetBuilder = SetProviderFactory.builder(2, 2);
        rendererSetBuilder.addAll(compositeUtility);
        rendererSetBuilder.add(envelopeDelegate);
        rendererSetBuilder.addAll(rendererLink);
        rendererSetBuilder.add(modeUtility);
        SetProviderFactory rendererSet = rendererSetBuilder.build();
        AggregateFactory rendererAggregate = new AggregateFactory(rendererSet, (byte) 25);
        // The signal collector joined with the renderer aggregate. signalQueue, the renderer
        // interceptors, signalGraph, the coordinator, the controller and sessionProvider share
        // this cached instance.
        CachedProvider collectedSignals = CachedProvider.of(new SignalFactory(signalCollector, rendererAggregate));
        PreferenceProvider measurementPreference = baseComponent.measurementPreference;
        SettingFactory npaSetting = new SettingFactory(measurementPreference, (byte) 9);
        SettingFactory inspectorDataSetting = new SettingFactory(inspectorSettings, (byte) 4);
        SettingFactory tierSetting = new SettingFactory(tierSettings, (byte) 7);
        // The same three setting keys as the first graph, here mapped to SettingFactory instances.
        LinkedHashMap setterMap = FipsMode.newLinkedHashMap(3);
        setterMap.put("setAppMeasurementNPA", npaSetting);
        setterMap.put("setInspectorServerData", inspectorDataSetting);
        setterMap.put("SetDeviceTier", tierSetting);
        MapProviderFactory setterProviders = new MapProviderFactory(setterMap);
        // Must precede cookieSetter and the adConfig alias, which many later factories take.
        this.adConfigProvider = CachedProvider.of(new LinkFactory(consentFactory, rootContext, (byte) 9));
        WrappingFactory cookieSetter = new WrappingFactory(this.adConfigProvider, (byte) 5);
        CachedProvider browserSetting = baseComponent.browserSetting;
        SettingFactory browserSetter = new SettingFactory(browserSetting, (byte) 8);
        // The one cached setter; verticalOptOutSetter reads the same settings but stays unwrapped.
        CachedProvider urlOptOutSetter = CachedProvider.of(new SettingFactory(settings, (byte) 1));
        SettingFactory verticalOptOutSetter = new SettingFactory(settings, (byte) 2);
        SettingFactory measurementConfigSetter = new SettingFactory(rootContext, (byte) 5);
        SettingFactory gestureSetter = new SettingFactory(inspectorSettings, (byte) 3);
        CachedProvider adConfig = this.adConfigProvider;
        SettingFactory testModeSetter = new SettingFactory(inspectorSettings, (byte) 11);
        DependencySource apiConsentSetter = OnceProvider.of(ApiConsentFactory.DEFAULT);
        SettingFactory topicsSetting = new SettingFactory(rootContext, (byte) 25);
        UtilityFactory topicsSetter = new UtilityFactory(topicsSetting, (byte) 1);
        SettingFactory inflightLimitSetter = new SettingFactory(settings, (byte) 10);
        SettingFactory queueCapacitySetter = new SettingFactory(settings, (byte) 6);
        // Eleven puts follow, matching the builder size and the keys used in the first graph.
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
        // Joins the three-entry and eleven-entry setter maps for sessionProvider.
        LinkFactory allSetters = new LinkFactory(setterProviders, flagSetters, (byte) 1);
        CachedProvider loaderConfig = baseComponent.loaderConfig;
        CachedProvider queue = baseComponent.queue;
        TripleFactory loaderTriple = new TripleFactory(loaderConfig, queue, mediaConfig, (byte) 0);
        // Assigned before its alias loader, which guardComposite, recursiveRenderer, controller
        // and sessionProvider take.
        this.loaderProvider = CachedProvider.of(new LinkFactory(consentFactory, wrapper, (byte) 8));
        CachedProvider loader = this.loaderProvider;
        // A cached guard composite, shared by mediaProvider, recursiveRenderer, rendererPipeline,
        // rendererSelection and the controller.
        CachedProvider guardComposite = CachedProvider.of(new CompositeFactory(guardToken, workerPool, loaderTriple,
                loader, options, (byte) 13));
        // Shared by configurationLink and mediaSignal.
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
        // From here to the device signal set, most entries are SignalFactory or
        // CombinedSignalFactory wrappers that pair a source with signalCollector, each with its
        // own selector.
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
        // CombinedSignalFactory is used six times, with selectors 0 to 5, each time with
        // signalScheduler and signalCollector.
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
        // Built from the ContextHolder parameter; clockUtility wraps it and rendererRegistry takes
        // it through the alias clock.
        this.clockSource = new ClockSource(context);
        UtilityFactory clockUtility = new UtilityFactory(this.clockSource, (byte) 11);
        ClockSource clock = this.clockSource;
        // One addAll and one add, hence (1, 1).
        SetProviderBuilder listenerSetBuilder = SetProviderFactory.builder(1, 1);
        listenerSetBuilder.addAll(clockUtility);
        listenerSetBuilder.add(coreDefault);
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
        // Shared by trackingRequest and rtbAdapter.
        CachedProvider requestStateSetting = CachedProvider.of(new SettingFactory(requestState, (byte) 26));
        CachedProvider tracking = baseComponent.tracking;
        CachedProvider versionInfo = baseComponent.versionInfo;
        RequestFactory trackingRequest = new RequestFactory(signalCollector, coreDefault, tracking, adConfig, resources,
                requestStateSetting, requestState, versionInfo);
        ChainedFactory wrapperLink = new ChainedFactory(wrapper, (byte) 11);
        TripleFactory featureSignal = new TripleFactory(rootContext, features, signalCollector, (byte) 2);
        PipelineFactory topicsPipeline = new PipelineFactory(settings, rootContext, signalCollector, topicsSetting,
                resources, appModule);
        // 43 entries: 41 through add, and 2 (collectorSet and contextExtraSet) through addAll,
        // matching the builder's counts.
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
        // The one entry taken straight from baseComponent; every other entry was built in this
        // constructor.
        deviceSignalBuilder.add(baseComponent.extraSignal);
        deviceSignalBuilder.add(trackingRequest);
        deviceSignalBuilder.add(wrapperLink);
        deviceSignalBuilder.add(featureSignal);
        deviceSignalBuilder.add(topicsPipeline);
        SetProviderFactory deviceSignalSet = deviceSignalBuilder.build();
        EnvelopeFactory signalEnvelope = new EnvelopeFactory(rootContext, deviceSignalSet, signals);
        // bridgeInterceptor is cached once and wrapped twice, by interceptorWrapper (22) and by
        // retryProvider (21).
        CachedProvider bridgeInterceptor = CachedProvider.of(new InterceptorFactory(workerPool, bridge, resources, wrapper,
                (byte) 6));
        CachedProvider interceptorWrapper = CachedProvider.of(new WrappingFactory(bridgeInterceptor, (byte) 22));
        SetProviderBuilder interceptorBuilder = SetProviderFactory.builder(0, 1);
        interceptorBuilder.addAll(interceptorWrapper);
        SetProviderFactory interceptorSet = interceptorBuilder.build();
        CachedProvider interceptorAggregate = CachedProvider.of(new AggregateFactory(interceptorSet, (byte) 16));
        CachedProvider identity = baseComponent.identity;
        // The casts to DependencySource are checked at run time; a value of another type throws
        // ClassCastException during construction. sessionProvider reuses this graph.
        GraphFactory signalGraph = new GraphFactory(collectedSignals, (DependencySource) appModule,
                (DependencySource) identity, rootSetting, (DependencySource) taskRunner, signalQueue,
                (DependencySource) settings, baseSettings, signalEnvelope, resources, interceptorAggregate);
        CompositeFactory signalComposite = new CompositeFactory(rootContext, signalGraph, modeProvider, environmentLink,
                settings, (byte) 9);
        // signalLink is chained twice, by signalLinked (9) and by encoderProvider (10).
        CachedProvider signalLink = CachedProvider.of(new LinkFactory(signalComposite, settings, (byte) 26));
        CachedProvider signalLinked = CachedProvider.of(new ChainedFactory(signalLink, (byte) 9));
        // Seven entries: five through add, with rendererMirror and dataModuleSetting through
        // addAll, hence (5, 2).
        SetProviderBuilder rendererInputBuilder = SetProviderFactory.builder(5, 2);
        rendererInputBuilder.add(configurationLink);
        rendererInputBuilder.add(listenerView);
        rendererInputBuilder.add(requestViewMirror);
        rendererInputBuilder.addAll(rendererMirror);
        rendererInputBuilder.addAll(dataModuleSetting);
        rendererInputBuilder.add(inspectorLoaderLink);
        rendererInputBuilder.add(signalLinked);
        SetProviderFactory rendererInputs = rendererInputBuilder.build();
        // Assigned before the alias renderer, which the controller takes.
        this.rendererProvider = CachedProvider.of(new LinkFactory(dataModule, rendererInputs, (byte) 10));
        DerivedValueFactory consentSnapshot = new DerivedValueFactory(consentFactory, (byte) 1);
        CachedProvider mediaDefaults = CachedProvider.of(MediaDefaultsFactory.DEFAULT);
        CachedProvider renderer = this.rendererProvider;
        // A cached media factory over guardComposite, adapters, UI handler, consent, defaults,
        // workers and ad settings, shared by rendererSelection and the controller.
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
        // The graph passes itself in during construction, so factories receiving graphInstance get
        // it before the later fields are assigned.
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
        // Two named renderers through putProvider, matching the builder size 2.
        MapProviderBuilder partnerBuilder = MapProviderFactory.builder(2);
        partnerBuilder.putProvider("ThirdPartyRenderer", thirdPartyRenderer);
        partnerBuilder.putProvider("RtbRendererNative", rtbRenderer);
        MapProviderFactory partnerRenderers = partnerBuilder.build();
        DependencySource contextOnce = OnceProvider.of(new SettingFactory(rootContext, (byte) 0));
        // The pair is wrapped in OnceProvider and handed to firstPartyJoin.
        DependencySource contextWorkerOnce = OnceProvider.of(new PairFactory(contextOnce, workerPool, (byte) 3));
        this.viewProvider = CachedProvider.of(new ViewFactory(rootContext, signalCollector, signals));
        SupportProvider supportState = baseComponent.supportState;
        SettingFactory supportSetting = new SettingFactory(supportState, (byte) 17);
        LoggerProvider logger = baseComponent.logger;
        CachedProvider policy = baseComponent.policy;
        CachedProvider quota = baseComponent.quota;
        CachedProvider nativeAssets = baseComponent.nativeAssets;
        // actionProvider must exist before actionGraph and firstPartyJoin, which both take it.
        this.actionProvider = CachedProvider.of(new GraphFactory(adConfig, adSettings, this.viewProvider, appModule, logger,
                compositeProvider, supportSetting, policy, quota, mediaConfig, nativeAssets));
        CachedProvider rendererDefaults = CachedProvider.of(RendererDefaultsFactory.DEFAULT);
        CachedProvider metrics = baseComponent.metrics;
        DependencySource recorder = baseComponent.recorder;
        CachedProvider actionGraph = CachedProvider.of(new GraphFactory(resources, coreServices, this.actionProvider,
                adConfig, mediaConfig, options, metrics, rendererDefaults, requestProvider, queryData, recorder));
        // Nineteen inputs, mixing actionGraph with several of its own inputs. firstPartyLink and
        // firstPartyListeners share this one join.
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
        // Merges the recursive, partner and first-party renderer maps with the pipeline and the
        // clock; rendererSelection and the controller share it.
        CachedProvider rendererRegistry = CachedProvider.of(new CompositeFactory(recursiveRenderers, partnerRenderers,
                firstPartyRenderers, rendererPipeline, clock, (byte) 6));
        PipelineFactory rendererSelection = new PipelineFactory((DependencySource) rootContext, signals,
                (DependencySource) signalCollector, rendererRegistry, guardComposite, media);
        ControllerFactory controller = new ControllerFactory(rootContext, collectedSignals, guardComposite, renderer, media,
                options, rendererRegistry, signalCollector, loader, signals, rendererSelection, requestProvider);
        WrappingFactory adapterRelay = new WrappingFactory(workerAdapter, (byte) 20);
        CachedProvider listenerRelay = CachedProvider.of(new DelegatingFactory(listenerProvider, (byte) 13));
        // Two add calls and no addAll, hence (2, 0).
        SetProviderBuilder relayBuilder = SetProviderFactory.builder(2, 0);
        relayBuilder.add(adapterRelay);
        relayBuilder.add(listenerRelay);
        SetProviderFactory relaySet = relayBuilder.build();
        CachedProvider relayAggregate = CachedProvider.of(new AggregateFactory(relaySet, (byte) 15));
        // An explicit null goes through ofNullable and fills a fixed argument slot in
        // sessionProvider.
        ValueProvider absentInstance = ValueProvider.ofNullable(null);
        SettingFactory networkContextSetting = new SettingFactory(rootContext, (byte) 21);
        StoreProvider store = baseComponent.store;
        SettingFactory storeSetting = new SettingFactory(store, (byte) 22);
        TransportProvider transport = baseComponent.transport;
        CachedProvider endpoint = baseComponent.endpoint;
        CachedProvider webSettings = baseComponent.webSettings;
        // transportPipeline is shared by transportLink and adConfigTransport.
        PipelineFactory transportPipeline = new PipelineFactory(rootContext, transport, storeSetting, endpoint, deviceInfo,
                webSettings);
        LinkFactory transportLink = new LinkFactory(networkContextSetting, transportPipeline, (byte) 24);
        ChainedFactory adConfigLink = new ChainedFactory(adConfig, (byte) 8);
        LinkFactory adConfigTransport = new LinkFactory(adConfigLink, transportPipeline, (byte) 22);
        PipelineFactory networkPipeline = new PipelineFactory(rootContext, resources, adConfigTransport, signalCollector,
                modeProvider, signals);
        // A single "Network" key; ProviderMapFactory is built over this map.
        LinkedHashMap adapterMap = FipsMode.newLinkedHashMap(1);
        adapterMap.put("Network", networkPipeline);
        ProviderMapFactory networkAdapters = new ProviderMapFactory(adapterMap);
        LinkFactory networkLink = new LinkFactory(networkAdapters, signalAggregate, (byte) 23);
        // The last provider in the second graph's main chain, built after every provider it takes.
        this.sessionProvider = CachedProvider.of(new GraphFactory(coordinator, resources, collectedSignals, allSetters,
                controller, relayAggregate, absentInstance, transportLink, signalGraph, networkLink, loader));
        // The remaining fields are leaf factories over rendererPair, workerAdapter,
        // listenerProvider, dataModule and the others, separated only by their selectors.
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
        this.dispatchProvider = new DelegatingFactory(trackerModule, rendererPair);
        this.timestampProvider = new ModuleFactory(dataModule, (byte) 6);
        this.standaloneIdFactory = new StandaloneFactory(dataModule);
        // config is the alias of the configHolder field set earlier in this constructor.
        this.decoderProvider = CachedProvider.of(new ChainedFactory(config, (byte) 5));
        this.encoderProvider = CachedProvider.of(new ChainedFactory(signalLink, (byte) 10));
        DelegatingFactory rendererCollection = new DelegatingFactory(rendererPair, (byte) 28);
        ModuleFactory dataModuleCollection = new ModuleFactory(dataModule, (byte) 12);
        // Two addAll entries and no add, hence (0, 2).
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
        // One addAll entry, matching (0, 1).
        SetProviderBuilder reporterBuilder = SetProviderFactory.builder(0, 1);
        reporterBuilder.addAll(reporterEntry);
        SetProviderFactory reporterSet = reporterBuilder.build();
        this.reporterProvider = CachedProvider.of(new AggregateFactory(reporterSet, (byte) 7));
        this.pendingFactory = new StandaloneFactory((byte) 22);
    }
}
