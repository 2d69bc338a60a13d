package unnamed;

import java.util.LinkedHashMap;

/**
 * Builds the provider graph of this component; the byte arguments pick which binding a shared factory class
 * produces.
 */
public final class DependencyGraph {
    /**
     * Holds a reference to this instance so that consumers can reach the graph through a field.
     */
    public final DependencyGraph self = this;
    public final AppEnvironment environment;
    public final AppContext context;
    public final ConsentStore consentStore;
    public final ScopedProvider consentProvider;
    public final ScopedProvider signalsProvider;
    public final ScopedProvider configProvider;
    public final SetProvider dispatcherSet;
    public final ScopedProvider sourceProvider;
    public final ScopedProvider contextSetProvider;
    public final ScopedProvider mediaPairProvider;
    public final ScopedProvider consentLinkProvider;
    public final ScopedProvider assemblyProvider;
    public final ScopedProvider tripleProvider;
    public final ScopedProvider graphProvider;
    public final DerivedFactory derivedFactory;
    public final StaticFactory clockFactory;
    public final ProjectionFactory projectionFactory;
    public final DerivedFactory requestDerivedFactory;
    public final ContextProvider contextProvider;
    public final ResultFactory resultFactory;
    public final ConsentWrapper consentWrapper;
    public final ContextProvider sessionContextProvider;
    public final ProjectionFactory assemblyProjectionFactory;
    public final ScopedProvider linkDerivedProvider;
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

    /**
     * Every local variable must be assigned before any factory that takes it is built, so the
     * order of statements follows the dependency order. Moving a construction above one of its
     * inputs will not compile. Moving it above an assignment to a this.* field would pass null.
     * Both uiActionTask and adCallback may be null, because each is wrapped with
     * InstanceProvider.ofNullable.
     */
    public DependencyGraph(AppEnvironment environment, ServiceLocator serviceLocator, AppContext context,
            ConsentFactory consentFactory, GuardToken guardToken, SignalsService signalsService,
            UiActionTask uiActionTask, IAdCallback adCallback) {
        this.environment = environment;
        this.context = context;
        Settings settings = environment.settings;
        Config config = environment.config;
        // The same settingsPair provider object goes to settingsClock and later to assemblyEntry,
        // so both consumers share one provider.
        ScopedProvider settingsPair = ScopedProvider.of(new PairedFactory(settings, config, (byte) 11));
        ClockSources settingsClock = new ClockSources(settingsPair, (byte) 13);
        SingleDepFactory settingsDep = new SingleDepFactory(settings, (byte) 19);
        ScopedProvider requestDefaults = ScopedProvider.of(RequestDefaults.INSTANCE);
        HandlerSource handlerSource = environment.handlerSource;
        StaticFactory staticDefaults = StaticDefaults.INSTANCE;
        // The same composite provider object is used by the UI link, by the signal map
        // combination, and by the first-party graph.
        ScopedProvider composite = ScopedProvider.of(
                new CompositeFactory(settings, settingsDep, handlerSource, staticDefaults, requestDefaults, (byte) 8));
        // ofNullable lets a null uiActionTask become a provider. uiActionEntry reuses this same
        // wrapper further down.
        InstanceProvider uiActionInstance = InstanceProvider.ofNullable(uiActionTask);
        ScopedProvider uiLink = ScopedProvider.of(new LinkFactory(composite, uiActionInstance, (byte) 1));
        ScopedProvider uiDerived = ScopedProvider.of(new DerivedFactory(uiLink, (byte) 11));
        // The store must exist before consentProvider and every later factory that takes
        // this.consentStore. Those factories would receive null if this line moved below them.
        this.consentStore = new ConsentStore(consentFactory);
        this.consentProvider = ScopedProvider.of(new StoreFactory(this.consentStore, (byte) 2));
        ScopedProvider clientProvider = environment.clientProvider;
        BundleSource primaryBinding = PrimaryBinding.INSTANCE;
        ScopedProvider requestProvider = environment.requestProvider;
        ScopedProvider deviceTierProvider = environment.deviceTierProvider;
        // The configuration provider is shared by the configuration set, by assemblyEntry, by the
        // aggregate, by the coordinator and by the first-party renderer. Creating a second
        // ScopedProvider here would give them separate providers.
        ScopedProvider configuration = ScopedProvider.of(new ConfigurationFactory(settings, clientProvider, config,
                this.consentStore, this.consentProvider, primaryBinding, requestProvider, deviceTierProvider));
        ScopedProvider configurationTriple = ScopedProvider.of(
                new TripleFactory(configuration, clientProvider, settings, (byte) 2));
        ScopedProvider configurationDerived = ScopedProvider.of(new DerivedFactory(configurationTriple, (byte) 17));
        ScopedProvider adapterProvider = environment.adapterProvider;
        InstanceProvider instanceBinding = environment.instanceBinding;
        ScopedProvider adapterPair = ScopedProvider.of(new PairedFactory(adapterProvider, instanceBinding, (byte) 4));
        DerivedFactory adapterDerived = new DerivedFactory(adapterPair, (byte) 24);
        ContextProvider contextFactory = new ContextProvider(context, (byte) 2);
        ScopedProvider inspectorProvider = environment.inspectorProvider;
        // This must follow consentStore and consentProvider, which it takes as inputs.
        // signalsClock and signalsAltClock both read it through the signalsProvider field and the
        // signals local.
        this.signalsProvider = ScopedProvider.of(
                new LoaderFactory(inspectorProvider, this.consentStore, this.consentProvider));
        ClockSources signalsClock = new ClockSources(this.signalsProvider, (byte) 4);
        ScopedProvider signalsBinding = ScopedProvider.of(FunctionsHolder.INSTANCE);
        BundleSource keyBinding = KeyHolder.INSTANCE;
        // This is the same object as this.signalsProvider, kept as a local so signalsAltClock can
        // use it.
        ScopedProvider signals = this.signalsProvider;
        ScopedProvider rendererBinding = ScopedProvider.of(keyBinding);
        int mapSize = ProviderMap.sizeHint;
        // A LinkedHashMap keeps insertion order, so SIGNALS is iterated before RENDERER. The
        // capacity hint of 2 matches the two puts below it.
        LinkedHashMap signalMap = MapSupport.newLinkedHashMap(2);
        signalMap.put(SignalKind.SIGNALS, signalsBinding);
        signalMap.put(SignalKind.RENDERER, rendererBinding);
        ProviderMap signalProviders = new ProviderMap(signalMap);
        CombiningFactory compositeSignals = new CombiningFactory(composite, signalProviders, (byte) 20);
        ScopedProvider compositeSignalsAdapter = ScopedProvider.of(new AdapterFactory(compositeSignals, (byte) 18));
        // This set has two add calls and no addAll calls.
        SetBuilder defaultSetBuilder = SetProvider.builder(2, 0);
        defaultSetBuilder.add(VerdictClassifier.INSTANCE);
        defaultSetBuilder.add(ExtraSetEntry.INSTANCE);
        SetProvider defaultSet = defaultSetBuilder.build();
        ScopedProvider applicationProvider = environment.applicationProvider;
        // configurationSet combines configuration with the fixed two-entry defaultSet and the
        // application provider.
        ScopedProvider configurationSet = ScopedProvider.of(
                new SetBindingFactory(configuration, defaultSet, applicationProvider));
        ScopedProvider configurationSetDerived = ScopedProvider.of(new DerivedFactory(configurationSet, (byte) 20));
        ClockSources adapterClock = new ClockSources(adapterPair, (byte) 1);
        ScopedProvider defaultMapProvider = ScopedProvider.of(MapSupport.DEFAULT_PROVIDER);
        Settings measurementSettings = environment.settings;
        SingleDepFactory measurementDep = new SingleDepFactory(measurementSettings, (byte) 23);
        ScopedProvider eventProvider = environment.eventProvider;
        // measurementEvents is also passed to graphComposite further down, so both consumers share
        // this factory instance.
        CombiningFactory measurementEvents = new CombiningFactory(measurementDep, eventProvider, (byte) 25);
        WorkerSource workerSource = environment.workerSource;
        CombiningFactory measurementWorker = new CombiningFactory(measurementEvents, workerSource, (byte) 27);
        CombiningFactory defaultMapWorker = new CombiningFactory(defaultMapProvider, measurementWorker, (byte) 28);
        ScopedProvider defaultMapAdapter = ScopedProvider.of(new AdapterFactory(defaultMapWorker, (byte) 20));
        // This set has two add calls and two addAll calls. compositeSignalsAdapter and
        // adapterClock are added with addAll; configurationSetDerived and defaultMapAdapter are
        // added with add.
        SetBuilder signalSetBuilder = SetProvider.builder(2, 2);
        signalSetBuilder.addAll(compositeSignalsAdapter);
        signalSetBuilder.add(configurationSetDerived);
        signalSetBuilder.addAll(adapterClock);
        signalSetBuilder.add(defaultMapAdapter);
        SetProvider signalSet = signalSetBuilder.build();
        AppHolder signalSetHolder = new AppHolder(signalSet, (byte) 25);
        ScopedProvider executorProvider = environment.executorProvider;
        // signalTask is handed to signalJoin, to signalGraph, to the RTB, third-party and custom
        // renderers, to the coordinator and to graphProvider. They all share this one
        // ScopedProvider.
        ScopedProvider signalTask = ScopedProvider.of(new DelegatingFactory(executorProvider, signalSetHolder));
        Settings taskSettings = environment.settings;
        // The field is assigned here because signalJoin, and the configBinding alias below, read
        // it. It would still be null if this line moved below them.
        this.configProvider = ScopedProvider.of(new CombiningFactory(consentFactory, taskSettings, (byte) 9));
        ScopedProvider signalJoin = ScopedProvider.of(new JoinFactory(signalTask, this.configProvider, (byte) 11));
        ScopedProvider sessionProvider = environment.sessionProvider;
        ScopedProvider stateProvider = environment.stateProvider;
        SettingsHolder sessionSettings = new SettingsHolder(sessionProvider, this.consentStore, taskSettings,
                stateProvider);
        // This is an alias of this.configProvider. The renderer, link, cookie and network entries
        // use it.
        ScopedProvider configBinding = this.configProvider;
        // Most task entries wrap their source in a DelegatingFactory together with
        // executorProvider.
        DelegatingFactory sessionTask = new DelegatingFactory(sessionSettings, executorProvider, (byte) 0);
        SourceFactory settingsSource = new SourceFactory(taskSettings, (byte) 7);
        DelegatingFactory settingsTask = new DelegatingFactory(settingsSource, executorProvider, (byte) 10);
        ScopedProvider timeProvider = environment.timeProvider;
        ScopedProvider versionProvider = environment.versionProvider;
        ScopedProvider localeProvider = environment.localeProvider;
        TrioFactory timeEntry = new TrioFactory(timeProvider, versionProvider, localeProvider, (byte) 1);
        DelegatingFactory timeTask = new DelegatingFactory(timeEntry, executorProvider, (byte) 1);
        SourceFactory settingsAltSource = new SourceFactory(taskSettings, (byte) 3);
        DelegatingFactory settingsAltTask = new DelegatingFactory(settingsAltSource, executorProvider, (byte) 5);
        ThreadHolder threadHolder = environment.threadHolder;
        ScopedProvider threadProvider = environment.threadProvider;
        ScopedProvider sharedProvider = environment.sharedProvider;
        TrioFactory threadEntry = new TrioFactory(threadHolder, threadProvider, sharedProvider, (byte) 5);
        JobHolder jobHolder = environment.jobHolder;
        ScopedProvider jobProvider = environment.jobProvider;
        QuadFactory jobEntry = new QuadFactory(jobHolder, jobProvider, sharedProvider, executorProvider, (byte) 2);
        ClassifierHolder classifierHolder = environment.classifierHolder;
        ScopedProvider classifierProvider = environment.classifierProvider;
        QuadFactory classifierEntry = new QuadFactory(classifierHolder, classifierProvider, sharedProvider,
                executorProvider, (byte) 4);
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
        InstanceProvider adCallbackInstance = InstanceProvider.ofNullable(adCallback);
        SourceFactory adCallbackSource = new SourceFactory(adCallbackInstance, (byte) 0);
        DelegatingFactory adCallbackTask = new DelegatingFactory(adCallbackSource, executorProvider, (byte) 3);
        ScopedProvider bindingProvider = environment.bindingProvider;
        BindingHolder bindingEntry = new BindingHolder(bindingProvider, this.consentStore, primaryBinding, (byte) 2);
        DelegatingFactory bindingTask = new DelegatingFactory(bindingEntry, executorProvider, (byte) 4);
        SourceFactory executorAltEntry = new SourceFactory(executorProvider, (byte) 1);
        SourceFactory inspectorSource = new SourceFactory(inspectorProvider, (byte) 5);
        DelegatingFactory inspectorTask = new DelegatingFactory(inspectorSource, executorProvider, (byte) 8);
        StoreFactory storeEntry = new StoreFactory(this.consentStore, (byte) 4);
        DelegatingFactory storeTask = new DelegatingFactory(storeEntry, executorProvider, (byte) 7);
        ScopedProvider tokenProvider = environment.tokenProvider;
        TokenHolder tokenEntry = new TokenHolder(this.consentStore, tokenProvider, (byte) 1);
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
        // Unlike the tasks around it, this one is delegated with taskSettings as its second
        // argument, not executorProvider.
        DelegatingFactory settingsViewTask = new DelegatingFactory(settingsViewSource, taskSettings, (byte) 6);
        ConfigHolder configHolder = environment.configHolder;
        ScopedProvider holderConfigProvider = environment.configProvider;
        QuadFactory configEntry = new QuadFactory(configHolder, holderConfigProvider, sharedProvider,
                executorProvider, (byte) 3);
        SingleDepFactory settingsFlagDep = new SingleDepFactory(taskSettings, (byte) 29);
        DelegatingFactory settingsFlagTask = new DelegatingFactory(settingsFlagDep, executorProvider, (byte) 2);
        Config taskConfig = environment.config;
        ScopedProvider applicationBinding = ScopedProvider.of(
                new BindingHolder(applicationProvider, taskConfig, this.consentStore));
        // A short local alias of this.consentStore, used by every factory from here to the end of
        // the constructor.
        ConsentStore store = this.consentStore;
        ScopedProvider applicationChain = ScopedProvider.of(
                new ChainFactory(applicationProvider, applicationBinding, (byte) 1));
        // applicationResult is shared by assemblyEntry and by this.assemblyProvider.
        ResultFactory applicationResult = new ResultFactory(applicationChain, (byte) 14);
        ScopedProvider uiProvider = environment.uiProvider;
        ScopedProvider bufferProvider = environment.bufferProvider;
        ScopedProvider channelProvider = environment.channelProvider;
        AssemblyFactory assemblyEntry = new AssemblyFactory(taskSettings, applicationResult, uiProvider,
                applicationChain, settingsPair, store, configuration, bufferProvider, channelProvider);
        BindingHolder channelEntry = new BindingHolder(applicationProvider, store, channelProvider, (byte) 1);
        SetBuilder bindingSetBuilder = SetProvider.builder(1, 0);
        bindingSetBuilder.add(primaryBinding);
        // The dispatcher set holds one add call (primaryBinding) and no addAll calls, which is why
        // it uses builder(1, 0).
        this.dispatcherSet = bindingSetBuilder.build();
        SingleDepFactory dispatcherEntry = new SingleDepFactory(this.dispatcherSet, (byte) 28);
        ConsentDerivedFactory consentDerived = new ConsentDerivedFactory(consentFactory, (byte) 0);
        AdapterFactory consentEntry = new AdapterFactory(consentDerived, (byte) 21);
        SourceFactory uiActionEntry = new SourceFactory(uiActionInstance, (byte) 9);
        TokenHolder configTokenEntry = new TokenHolder(store, taskConfig, (byte) 2);
        ScopedProvider serviceRequestProvider = environment.requestProvider;
        Settings serviceSettings = environment.settings;
        ScopedProvider serviceChannelProvider = environment.channelProvider;
        ScopedProvider serviceSettingsHolder = ScopedProvider.of(
                new SettingsHolder(serviceRequestProvider, serviceSettings, store, serviceChannelProvider));
        ScopedProvider serviceExecutor = environment.executorProvider;
        ChainFactory serviceEntry = new ChainFactory(serviceSettingsHolder, serviceExecutor, (byte) 12);
        ScopedProvider serviceTimeProvider = environment.timeProvider;
        // timeDep is shared by trackingEntry and timeChain.
        ScopedProvider timeDep = ScopedProvider.of(new SingleDepFactory(serviceTimeProvider, (byte) 26));
        ScopedProvider trackingProvider = environment.trackingProvider;
        ScopedProvider viewProvider = environment.viewProvider;
        ConfigurationFactory trackingEntry = new ConfigurationFactory(serviceExecutor, primaryBinding,
                trackingProvider, configBinding, store, timeDep, serviceTimeProvider, viewProvider);
        ClockSources consentClockEntry = new ClockSources(this.consentProvider, (byte) 11);
        TrioFactory stateEntry = new TrioFactory(serviceSettings, stateProvider, serviceExecutor, (byte) 2);
        // topicsDep is used both by workerEntry and by the topicsEntry setting further down.
        SingleDepFactory topicsDep = new SingleDepFactory(serviceSettings, (byte) 25);
        WorkerSource serviceWorkerSource = environment.workerSource;
        HandlerSource serviceHandlerSource = environment.handlerSource;
        ModuleFactory workerEntry = new ModuleFactory(serviceWorkerSource, serviceSettings, serviceExecutor,
                topicsDep, store, serviceHandlerSource);
        // The task set has 39 add calls and 2 addAll calls, 41 entries in all.
        // environment.signalProvider is added directly and not wrapped.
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
        taskSetBuilder.add(environment.signalProvider);
        taskSetBuilder.add(trackingEntry);
        taskSetBuilder.add(consentClockEntry);
        taskSetBuilder.add(stateEntry);
        taskSetBuilder.add(workerEntry);
        SetProvider taskSet = taskSetBuilder.build();
        ScopedProvider inputProvider = environment.inputProvider;
        // The field is assigned before taskSetBinding reads it. The sourceBinding alias below also
        // reads it, and is passed to the aggregate, the coordinator, the renderer module and the
        // network entry.
        this.sourceProvider = ScopedProvider.of(new SourceFactory(inputProvider, (byte) 15));
        SetBindingFactory taskSetBinding = new SetBindingFactory(measurementSettings, taskSet, this.sourceProvider);
        ScopedProvider renderBufferProvider = environment.bufferProvider;
        // bufferRenderer feeds the buffer projection in the projection set and also
        // rendererProjectedProvider.
        ScopedProvider bufferRenderer = ScopedProvider.of(new RendererFactory(applicationProvider,
                renderBufferProvider, store, this.consentProvider, (byte) 6));
        ScopedProvider bufferProjection = ScopedProvider.of(new ProjectionFactory(bufferRenderer, (byte) 22));
        // This set has no add calls and one addAll call.
        SetBuilder projectionSetBuilder = SetProvider.builder(0, 1);
        projectionSetBuilder.addAll(bufferProjection);
        SetProvider projectionSet = projectionSetBuilder.build();
        ScopedProvider projectionSetHolder = ScopedProvider.of(new AppHolder(projectionSet, (byte) 16));
        HandlerSource graphHandlerSource = environment.handlerSource;
        ScopedProvider idProvider = environment.idProvider;
        ScopedProvider jsonProvider = environment.jsonProvider;
        WorkerSource graphWorkerSource = environment.workerSource;
        // These four arguments are cast to Binding to fit the GraphFactory parameters.
        GraphFactory signalGraph = new GraphFactory(signalTask, (Binding) graphHandlerSource, (Binding) idProvider,
                settingsDep, (Binding) jsonProvider, signalJoin, (Binding) graphWorkerSource, requestDefaults,
                taskSetBinding, store, projectionSetHolder);
        Settings graphSettings = environment.settings;
        // graphComposite takes the signal graph, and graphWorker wraps graphComposite. Both
        // graphClock and graphWrappedProvider read graphWorker.
        CompositeFactory graphComposite = new CompositeFactory(graphSettings, signalGraph, defaultMapProvider,
                measurementEvents, graphWorkerSource, (byte) 9);
        ScopedProvider graphWorker = ScopedProvider.of(
                new CombiningFactory(graphComposite, graphWorkerSource, (byte) 26));
        ScopedProvider graphClock = ScopedProvider.of(new ClockSources(graphWorker, (byte) 9));
        // This set has five add calls and two addAll calls.
        SetBuilder contextSetBuilder = SetProvider.builder(5, 2);
        contextSetBuilder.add(settingsClock);
        contextSetBuilder.add(uiDerived);
        contextSetBuilder.add(configurationDerived);
        contextSetBuilder.addAll(adapterDerived);
        contextSetBuilder.addAll(contextFactory);
        contextSetBuilder.add(signalsClock);
        contextSetBuilder.add(graphClock);
        SetProvider contextSet = contextSetBuilder.build();
        // The field must be set before the contextSetBinding alias reads it for the coordinator.
        this.contextSetProvider = ScopedProvider.of(new CombiningFactory(context, contextSet, (byte) 10));
        ProjectionFactory applicationProjection = new ProjectionFactory(applicationChain, (byte) 19);
        ScopedProvider uiLinkDerived = ScopedProvider.of(new DerivedFactory(uiLink, (byte) 15));
        Settings environmentSettings = environment.settings;
        HandlerSource environmentHandlerSource = environment.handlerSource;
        WorkerSource environmentWorkerSource = environment.workerSource;
        ScopedProvider environmentVersionProvider = environment.versionProvider;
        ScopedProvider environmentInputProvider = environment.inputProvider;
        ScopedProvider environmentInspectorProvider = environment.inspectorProvider;
        // The environment* locals re-read fields of environment that were already read above. Each
        // pair refers to the same object.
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
        PairedFactory displayPair = new PairedFactory(environmentSettings, displayProvider, (byte) 6);
        ScopedProvider displayAdapter = ScopedProvider.of(new AdapterFactory(displayPair, (byte) 19));
        ScopedProvider mediaProvider = environment.mediaProvider;
        // The field is assigned before mediaClock reads it. mediaPair is the same object, kept for
        // mediaWrappedProvider near the end.
        this.mediaPairProvider = ScopedProvider.of(new PairedFactory(environmentSettings, mediaProvider, (byte) 5));
        ScopedProvider mediaClock = ScopedProvider.of(new ClockSources(this.mediaPairProvider, (byte) 6));
        ScopedProvider mediaPair = this.mediaPairProvider;
        // This set has eight add calls and two addAll calls. resultSetHolder is shared by the
        // aggregate and by networkResults.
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
        AppHolder resultSetHolder = new AppHolder(resultSet, (byte) 11);
        InstanceProvider aggregateInstanceBinding = environment.instanceBinding;
        Settings aggregateSettings = environment.settings;
        HandlerSource aggregateHandlerSource = environment.handlerSource;
        ScopedProvider aggregateExecutor = environment.executorProvider;
        ScopedProvider outputProvider = environment.outputProvider;
        AggregateFactory aggregate = new AggregateFactory(aggregateInstanceBinding, aggregateSettings,
                aggregateHandlerSource, store, primaryBinding, sourceBinding, configuration, aggregateExecutor,
                outputProvider, resultSetHolder);
        MeasurementSource measurementSource = environment.measurementSource;
        SingleDepFactory measurementNpaEntry = new SingleDepFactory(measurementSource, (byte) 9);
        SingleDepFactory inspectorServerEntry = new SingleDepFactory(inspectorProvider, (byte) 4);
        ScopedProvider deviceTier = environment.deviceTierProvider;
        SingleDepFactory deviceTierEntry = new SingleDepFactory(deviceTier, (byte) 7);
        // The key strings are the lookup names, so renaming one changes which key consumers must
        // use. The capacity of 3 matches the three puts below.
        LinkedHashMap namedSettings = MapSupport.newLinkedHashMap(3);
        namedSettings.put("setAppMeasurementNPA", measurementNpaEntry);
        namedSettings.put("setInspectorServerData", inspectorServerEntry);
        namedSettings.put("SetDeviceTier", deviceTierEntry);
        ProviderMap namedSettingProviders = new ProviderMap(namedSettings);
        ProjectionFactory cookieEntry = new ProjectionFactory(configBinding, (byte) 5);
        SingleDepFactory renderInBrowserEntry = new SingleDepFactory(renderInBrowserProvider, (byte) 8);
        // Of all the setting entries, only this one is wrapped in ScopedProvider.
        ScopedProvider urlOptOutEntry = ScopedProvider.of(new SingleDepFactory(workerSource, (byte) 1));
        SingleDepFactory verticalOptOutEntry = new SingleDepFactory(workerSource, (byte) 2);
        SingleDepFactory measurementConsentEntry = new SingleDepFactory(measurementSettings, (byte) 5);
        SingleDepFactory inspectorGestureEntry = new SingleDepFactory(inspectorProvider, (byte) 3);
        SingleDepFactory testModeEntry = new SingleDepFactory(inspectorProvider, (byte) 11);
        Binding privacyConsentEntry = SingleBinding.of(PrivacyConsentSetting.INSTANCE);
        AdapterFactory topicsEntry = new AdapterFactory(topicsDep, (byte) 1);
        SingleDepFactory inflightLimitEntry = new SingleDepFactory(workerSource, (byte) 10);
        SingleDepFactory queueCapacityEntry = new SingleDepFactory(workerSource, (byte) 6);
        // The capacity of 11 matches the eleven puts below. This map and the three-entry map above
        // are joined by settingsEntries.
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
        CombiningFactory settingsEntries = new CombiningFactory(namedSettingProviders, settingProviders, (byte) 1);
        ScopedProvider flagProvider = environment.flagProvider;
        ScopedProvider queryProvider = environment.queryProvider;
        TrioFactory flagEntry = new TrioFactory(flagProvider, queryProvider, mediaProvider, (byte) 0);
        // The field must be set before guardComposite, and the consentLink alias, read it.
        this.consentLinkProvider = ScopedProvider.of(
                new CombiningFactory(consentFactory, this.consentProvider, (byte) 8));
        ScopedProvider adApplicationProvider = environment.applicationProvider;
        ScopedProvider adOutputProvider = environment.outputProvider;
        // guardComposite is shared by this.assemblyProvider, by the recursive renderer, by the
        // renderer module and by the coordinator.
        ScopedProvider guardComposite = ScopedProvider.of(new CompositeFactory(guardToken, adApplicationProvider,
                flagEntry, this.consentLinkProvider, adOutputProvider, (byte) 13));
        ConsentDerivedFactory consentDerivedAlt = new ConsentDerivedFactory(consentFactory, (byte) 1);
        ScopedProvider assemblyDefaults = ScopedProvider.of(AssemblyDefaults.INSTANCE);
        HandlerSource assemblyHandlerSource = environment.handlerSource;
        ScopedProvider assemblyUiProvider = environment.uiProvider;
        Settings assemblySettings = environment.settings;
        ScopedProvider assemblyRequestProvider = environment.requestProvider;
        // The field is assigned before rendererModule and the coordinator read it.
        this.assemblyProvider = ScopedProvider.of(new AssemblyFactory(guardComposite, assemblyHandlerSource,
                applicationResult, assemblyUiProvider, assemblySettings, consentDerivedAlt, assemblyDefaults,
                adApplicationProvider, assemblyRequestProvider));
        // This passes the graph to factories before the constructor finishes. Every field assigned
        // below this line is still null at this point. Anything that reads those fields through
        // graphInstance while the constructor is running will see null until the constructor
        // returns.
        InstanceProvider graphInstance = InstanceProvider.of(this);
        LinkFactory configGraphLink = new LinkFactory(configBinding, graphInstance, (byte) 5);
        ChainFactory timeChain = new ChainFactory(timeDep, timeProvider, (byte) 11);
        ScopedProvider gatewayProvider = environment.gatewayProvider;
        RendererFactory rtbRenderer = new RendererFactory(signalTask, gatewayProvider, configGraphLink, timeChain,
                (byte) 7);
        HandlerSource rendererHandlerSource = environment.handlerSource;
        CallbackFactory thirdPartyCallback = new CallbackFactory(configBinding, rendererHandlerSource, graphInstance,
                (byte) 1);
        ScopedProvider hostProvider = environment.hostProvider;
        RendererFactory thirdPartyRenderer = new RendererFactory(signalTask, gatewayProvider, hostProvider,
                thirdPartyCallback, (byte) 14);
        // The field is set before firstPartyGraph reads it.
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
        ScopedProvider firstPartyGraph = ScopedProvider.of(new GraphFactory(configBinding, firstPartyRequestProvider,
                this.tripleProvider, rendererHandlerSource, loaderSource, composite, rendererSourceDep, pingProvider,
                quotaProvider, firstPartyMediaProvider, noticeProvider));
        ScopedProvider clockProvider = environment.clockProvider;
        PrimaryFactory firstPartyRenderer = new PrimaryFactory(configBinding, rendererHandlerSource, store,
                clockProvider, graphInstance, firstPartyGraph, pingProvider, configuration, firstPartyMediaProvider,
                (byte) 1);
        SignalsFactory signalsEntry = new SignalsFactory(signalsService, (byte) 0);
        GraphBoundFactory graphBound = new GraphBoundFactory(graphInstance, (byte) 1);
        RendererFactory customRenderer = new RendererFactory(signalTask, gatewayProvider, signalsEntry, graphBound,
                (byte) 15);
        CompositeFactory customTabsRenderer = new CompositeFactory(configBinding, clockProvider, graphInstance,
                renderInBrowserProvider, firstPartyMediaProvider);
        ConsentDerivedFactory consentDerivedRecursive = new ConsentDerivedFactory(consentFactory, (byte) 2);
        SignalsFactory signalsRecursive = new SignalsFactory(signalsService, (byte) 1);
        ContextProvider contextRecursive = new ContextProvider(context, (byte) 14);
        InstanceProvider recursiveInstanceBinding = environment.instanceBinding;
        ModuleFactory recursiveRenderer = new ModuleFactory(recursiveInstanceBinding, consentDerivedRecursive,
                signalsRecursive, contextRecursive, guardComposite, consentLink, (byte) 7);
        // The capacity of 6 matches the six putEntry calls. The key strings select the renderer,
        // so they must match exactly what callers look up.
        ProviderMapBuilder rendererBuilder = ProviderMap.builder(6);
        rendererBuilder.putEntry("RtbRendererInterstitial", rtbRenderer);
        rendererBuilder.putEntry("ThirdPartyRenderer", thirdPartyRenderer);
        rendererBuilder.putEntry("FirstPartyRenderer", firstPartyRenderer);
        rendererBuilder.putEntry("CustomRenderer", customRenderer);
        rendererBuilder.putEntry("CustomTabsRenderer", customTabsRenderer);
        rendererBuilder.putEntry("RecursiveRenderer", recursiveRenderer);
        ProviderMap rendererProviders = rendererBuilder.build();
        ScopedProvider rendererAdapter = ScopedProvider.of(new AdapterFactory(rendererProviders, (byte) 8));
        Settings coordinatorSettings = environment.settings;
        ScopedProvider coordinatorExecutor = environment.executorProvider;
        // These two arguments are cast to Binding to fit this ModuleFactory parameter list.
        ModuleFactory rendererModule = new ModuleFactory((Binding) coordinatorSettings, sourceBinding,
                (Binding) coordinatorExecutor, rendererAdapter, guardComposite, this.assemblyProvider);
        ScopedProvider coordinatorOutputProvider = environment.outputProvider;
        CoordinatorFactory coordinator = new CoordinatorFactory(coordinatorSettings, signalTask, guardComposite,
                contextSetBinding, this.assemblyProvider, coordinatorOutputProvider, rendererAdapter,
                coordinatorExecutor, consentLink, sourceBinding, rendererModule, configuration);
        ProjectionFactory applicationProjectionAlt = new ProjectionFactory(applicationChain, (byte) 20);
        ScopedProvider uiLinkAltDerived = ScopedProvider.of(new DerivedFactory(uiLink, (byte) 13));
        // This set has two add calls and no addAll calls.
        SetBuilder projectionPairBuilder = SetProvider.builder(2, 0);
        projectionPairBuilder.add(applicationProjectionAlt);
        projectionPairBuilder.add(uiLinkAltDerived);
        SetProvider projectionPairSet = projectionPairBuilder.build();
        ScopedProvider projectionPairHolder = ScopedProvider.of(new AppHolder(projectionPairSet, (byte) 15));
        // This deliberately supplies an empty provider built from null in place of a value for
        // graphProvider.
        InstanceProvider emptyInstance = InstanceProvider.ofNullable(null);
        Settings networkSettings = environment.settings;
        SingleDepFactory networkSettingsDep = new SingleDepFactory(networkSettings, (byte) 21);
        ZoneSource zoneSource = environment.zoneSource;
        SingleDepFactory zoneDep = new SingleDepFactory(zoneSource, (byte) 22);
        NodeSource nodeSource = environment.nodeSource;
        ScopedProvider addressProvider = environment.addressProvider;
        ScopedProvider networkInputProvider = environment.inputProvider;
        ScopedProvider webProvider = environment.webProvider;
        ModuleFactory networkModule = new ModuleFactory(networkSettings, nodeSource, zoneDep, addressProvider,
                networkInputProvider, webProvider);
        // networkModule is shared by networkSettingsEntry and configNetworkEntry.
        CombiningFactory networkSettingsEntry = new CombiningFactory(networkSettingsDep, networkModule, (byte) 24);
        ClockSources configClock = new ClockSources(configBinding, (byte) 8);
        CombiningFactory configNetworkEntry = new CombiningFactory(configClock, networkModule, (byte) 22);
        ScopedProvider networkExecutor = environment.executorProvider;
        ModuleFactory networkEntry = new ModuleFactory(networkSettings, store, configNetworkEntry, networkExecutor,
                defaultMapProvider, sourceBinding);
        // The capacity of 1 matches the single "Network" entry.
        LinkedHashMap networkMap = MapSupport.newLinkedHashMap(1);
        networkMap.put("Network", networkEntry);
        InstanceMap networkProviders = new InstanceMap(networkMap);
        CombiningFactory networkResults = new CombiningFactory(networkProviders, resultSetHolder, (byte) 23);
        // graphProvider is built last among the ScopedProvider fields because it takes the
        // aggregate, the coordinator and the network results, all assembled above.
        this.graphProvider = ScopedProvider.of(new GraphFactory(aggregate, store, signalTask, settingsEntries,
                coordinator, projectionPairHolder, emptyInstance, networkSettingsEntry, signalGraph, networkResults,
                consentLink));
        // From here to the end, fields are assigned only from locals that already exist. Their
        // relative order does not matter, except that the consumer sets must be built before the
        // holders that wrap them.
        this.derivedFactory = new DerivedFactory(adapterPair, (byte) 25);
        this.clockFactory = new StaticFactory((byte) 20);
        this.projectionFactory = new ProjectionFactory(applicationChain, (byte) 16);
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
        // This is the only use of serviceLocator in the constructor.
        locatorDerivedFactory = new DerivedFactory(serviceLocator, adapterPair);
        outputContextProvider = new ContextProvider(context, (byte) 6);
        // Unlike the other StaticFactory fields, which take a byte argument, this one is built
        // from the context.
        contextStaticFactory = new StaticFactory(context);
        mediaWrappedProvider = ScopedProvider.of(new ClockSources(mediaPair, (byte) 5));
        graphWrappedProvider = ScopedProvider.of(new ClockSources(graphWorker, (byte) 10));
        DerivedFactory adapterConsumerDerived = new DerivedFactory(adapterPair, (byte) 28);
        ContextProvider contextConsumerFactory = new ContextProvider(context, (byte) 12);
        // This set has no add calls and two addAll calls.
        SetBuilder contextConsumerBuilder = SetProvider.builder(0, 2);
        contextConsumerBuilder.addAll(adapterConsumerDerived);
        contextConsumerBuilder.addAll(contextConsumerFactory);
        SetProvider contextConsumerSet = contextConsumerBuilder.build();
        contextSetConsumerProvider = ScopedProvider.of(new AppHolder(contextConsumerSet, (byte) 14));
        baseContextProvider = new ContextProvider(context, (byte) 0);
        localeFactory = new StaticFactory((byte) 27);
        viewContextProvider = new ContextProvider(context, (byte) 3);
        ContextProvider baseConsumerFactory = new ContextProvider(context, (byte) 8);
        // This set has no add calls and one addAll call.
        SetBuilder baseConsumerBuilder = SetProvider.builder(0, 1);
        baseConsumerBuilder.addAll(baseConsumerFactory);
        SetProvider baseConsumerSet = baseConsumerBuilder.build();
        baseSetConsumerProvider = ScopedProvider.of(new AppHolder(baseConsumerSet, (byte) 7));
        versionFactory = new StaticFactory((byte) 25);
        buildFactory = new StaticFactory((byte) 23);
    }
}
