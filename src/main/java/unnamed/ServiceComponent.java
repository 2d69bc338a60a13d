/*
 * Builds the service component's full graph of providers and factories in a single constructor,
 * from a Dependencies bundle plus ten further arguments, and exposes selected nodes as public
 * final fields. Shared nodes are created once, as locals or fields, and then handed to every
 * consumer, so the same reader, retry, sessionStore, api, context, executor and core objects sit
 * beneath many branches. Statements run strictly top to bottom, and each factory receives only
 * objects already built above it. The compiler rejects reading a local or a final field, by simple
 * name or through this, before it is assigned, so moving a statement above the creation of
 * something it takes will not compile. Most branches converge in auctionRunner, which takes the
 * assembly, controller, renderer, signal and network parts built earlier. The fields assigned
 * after it are small leaf providers over the same shared nodes.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class ServiceComponent {

    /**
     * Field initializers run before the constructor body, so self already refers to this instance
     * when any statement below executes.
     */
    public final ServiceComponent self = this;

    /**
     * Kept as a field and also read throughout the constructor as the source of core, session,
     * settings, settingsGroup and the many ...Binding and ...Source members.
     */
    public final Dependencies dependencies;
    public final ContextHolder context;
    public final ConsentFactory executor;
    public final ConfigHolder config;
    /**
     * Created from executor before any other factory because pipeline, reader, requestState and
     * most factories below take it as an argument.
     */
    public final ConsentHelper helper;

    /**
     * One object shared by reader, requestState, pipelinePassthrough, adapterBuffer and
     * cacheProvider, so outside code that reads this field reaches the same instance.
     */
    public final CachingProvider pipeline;
    /**
     * Feeds many leaf providers below: six MappedFactory instances that differ only in their byte,
     * two Passthrough instances, and appStateProvider.
     */
    public final CachingProvider sessionStore;
    public final CachingProvider requestState;
    public final CachingProvider tokenSource;
    /**
     * Unlike the neighbouring fields, this is a ProviderList rather than a CachingProvider; it
     * holds the single entry bindingsHolder and is read by flagQueue and flagSetToken.
     */
    public final ProviderList flagSet;
    public final CachingProvider slotProvider;
    public final CachingProvider adapterRegistry;
    public final CachingProvider consentProvider;
    public final CachingProvider cacheProvider;
    public final CachingProvider bidder;
    public final CachingProvider signalCollector;
    /**
     * The same bridge object goes into moduleGroup and recursiveAssembly, and it is also published
     * here.
     */
    public final ConsentBridge moduleLoader;
    public final CachingProvider rendererGroup;
    public final CachingProvider auctionRunner;
    public final MappedFactory viewabilityProvider;
    public final ValueHolder timeProvider;
    public final ValueSupplier bannerLoader;
    public final MappedFactory interstitialProvider;
    public final ContextFactory lifecycleProvider;
    public final NetworkClient networkClient;
    public final ContextFactory sessionHolder;
    public final ValueSupplier videoProvider;
    public final CachingProvider webViewProvider;
    public final MappedFactory logProvider;
    public final ContextFactory timerProvider;
    public final ValueSupplier nativeProvider;
    public final CachingProvider privacyProvider;
    public final Passthrough featureFlags;
    public final ContextFactory urlBuilder;
    public final ValueHolder clockProvider;
    public final ValueHolder randomProvider;
    public final ContextFactory storageProvider;
    public final CachingProvider tagProvider;
    public final CachingProvider cookieProvider;
    public final CachingProvider moduleProvider;
    public final CachingProvider metricsProvider;
    public final CachingProvider eventProvider;
    public final CachingProvider rendererProvider;
    public final ContextFactory threadProvider;
    public final ValueHolder sampleProvider;
    public final CachingProvider configMapProvider;
    public final ContextFactory jsonProvider;
    public final ValueHolder idProvider;
    public final ContextFactory fileProvider;
    public final PackageInfoSource packageInfoProvider;
    public final MappedFactory appStateProvider;
    public final ContextFactory bundleProvider;
    public final ValueHolder loggerProvider;
    public final ResourceSource resourceProvider;
    public final ContextFactory dispatcherProvider;
    public final Passthrough permissionProvider;
    public final ReporterSource reporterProvider;
    public final CachingProvider mapperProvider;
    public final ValueHolder delayProvider;
    public final ValueHolder tickerProvider;

    /**
     * Of the arguments, only primarySource and secondarySource are wrapped with Holder.ofNullable
     * before use. threads is read only by appStateProvider, guardToken only by the guard
     * composite, runtimeOptions only by runtimeWrapper, and signalsService only by the two
     * SignalsFactory instances.
     */
    public ServiceComponent(
            Dependencies dependencies,
            RuntimeOptions runtimeOptions,
            ConfigHolder config,
            ThreadPools threads,
            ContextHolder context,
            ConsentFactory executor,
            GuardToken guardToken,
            SignalsService signalsService,
            ConsentInitializer consentInitializer,
            PrimaryProviderSource primarySource,
            SecondaryProviderSource secondarySource
    ) {
        this.dependencies = dependencies;
        this.context = context;
        this.executor = executor;
        this.config = config;
        // core is pulled out once and passed to many factories below, directly or through a Token,
        // SingleArg, Scoped or other factory built around it.
        Core core = dependencies.core;
        Session session = dependencies.session;
        // sessionScope is shared by sessionPassthrough, which ends up in the adapter registry
        // list, and by corePipeline in the listener list.
        CachingProvider sessionScope = CachingProvider.of(new ScopedFactory(core, session, (byte) 11));
        Passthrough sessionPassthrough = new Passthrough(sessionScope, (byte) 13);
        TokenFactory coreToken = new TokenFactory(core, (byte) 19);
        CachingProvider defaults = CachingProvider.of(Defaults.factory);
        Settings settings = dependencies.settings;
        ValueHolder sharedHolder = SharedConstants.holder;
        // composite is reused by retry, by slotCombined and by moduleGroup, so all three see one
        // instance.
        CachingProvider composite = CachingProvider.of(new CompositeFactory(core, coreToken, settings, sharedHolder, defaults, (byte) 8));
        // primaryHolder backs both retry and primary9, which means a null primarySource reaches
        // both through the same holder.
        Holder primaryHolder = Holder.ofNullable(primarySource);
        // Six MappedFactory instances wrap this one retry and differ only in their byte: 11 for
        // retryMapped, 15 and 13 for the render and auction sets, and 10, 12 and 14 for
        // webViewProvider, privacyProvider and moduleProvider.
        CachingProvider retry = CachingProvider.of(new RetryFactory(composite, primaryHolder, (byte) 1));
        CachingProvider retryMapped = CachingProvider.of(new MappedFactory(retry, (byte) 11));
        // Assigned before pipeline on the next line, which takes helper as its only dependency.
        this.helper = new ConsentHelper(executor);
        this.pipeline = CachingProvider.of(new ConfigFactory(this.helper, (byte) 2));
        CachingProvider clock = dependencies.clockBinding;
        ValueHolder bindingsHolder = Bindings.sharedHolder;
        CachingProvider requestConfig = dependencies.requestConfigBinding;
        CachingProvider deviceTier = dependencies.deviceTierBinding;
        // reader combines eight inputs, bindings from Dependencies plus helper and pipeline. The
        // one instance is then consumed by chain, bid, corePipeline, assembly, firstPartyGateway
        // and controller.
        CachingProvider reader = CachingProvider.of(new ReaderFactory(core, clock, session, this.helper, this.pipeline, bindingsHolder, requestConfig, deviceTier));
        // chain is mapped three times, with bytes 17, 16 and 18, for the adapter registry, the
        // render set and metricsProvider.
        CachingProvider chain = CachingProvider.of(new ChainFactory(reader, clock, core, (byte) 2));
        CachingProvider chainMapped = CachingProvider.of(new MappedFactory(chain, (byte) 17));
        CachingProvider storage = dependencies.storageBinding;
        Holder contextHolder = dependencies.contextHolder;
        // Assigned here because sessionStoreMapped on the next line and sessionStorePassthrough
        // further down read the field.
        this.sessionStore = CachingProvider.of(new ScopedFactory(storage, contextHolder, (byte) 4));
        MappedFactory sessionStoreMapped = new MappedFactory(this.sessionStore, (byte) 24);
        ContextFactory contextFactory2 = new ContextFactory(context, (byte) 2);
        CachingProvider inspector = dependencies.inspectorBinding;
        // Must be assigned before the next statement, whose Passthrough reads this.requestState.
        this.requestState = CachingProvider.of(new ListFactory(inspector, this.helper, this.pipeline));
        Passthrough requestStatePassthrough = new Passthrough(this.requestState, (byte) 4);
        CachingProvider signalDefaults = CachingProvider.of(SignalDefaults.factory);
        RendererFactory rendererSource = RendererSources.factory;
        // From here on, an unqualified requestState names this local copy. The field is final, so
        // both refer to one object, and requestStatePassthrough3 and permissionProvider wrap the
        // same instance as requestStatePassthrough.
        CachingProvider requestState = this.requestState;
        CachingProvider renderer = CachingProvider.of(rendererSource);
        int defaultSize = ProviderMap.defaultSize;
        // Sized for exactly the two puts that follow; a LinkedHashMap keeps insertion order, so
        // SIGNALS comes before RENDERER when iterated.
        LinkedHashMap slotMap = Bindings.newLinkedHashMap(2);
        slotMap.put(AdSlotKind.SIGNALS, signalDefaults);
        slotMap.put(AdSlotKind.RENDERER, renderer);
        ProviderMap slotProviders = new ProviderMap(slotMap);
        CombinedFactory slotCombined = new CombinedFactory(composite, slotProviders, (byte) 20);
        CachingProvider slotWrapper = CachingProvider.of(new WrapperFactory(slotCombined, (byte) 18));
        // The two builder arguments equal the numbers of add and addAll calls that follow: 2 and 0
        // here. The signal set uses 2 and 2, and the listener set uses 42 and 2. Keep them in step
        // whenever an entry is added or removed.
        ProviderListBuilder bidSetBuilder = ProviderList.builder(2, 0);
        bidSetBuilder.add(BatteryLevelClassifier.provider);
        bidSetBuilder.add(ReadingMath.provider);
        ProviderList bidSet = bidSetBuilder.build();
        CachingProvider appContext = dependencies.appContextBinding;
        CachingProvider bid = CachingProvider.of(new BidFactory(reader, bidSet, appContext));
        CachingProvider bidMapped = CachingProvider.of(new MappedFactory(bid, (byte) 20));
        Passthrough sessionStorePassthrough = new Passthrough(this.sessionStore, (byte) 1);
        CachingProvider bindingsFactory = CachingProvider.of(Bindings.factory);
        // As with requestState, this local shadows the final field and is the name used by every
        // later sessionStore consumer.
        CachingProvider sessionStore = this.sessionStore;
        TokenFactory coreToken23 = new TokenFactory(core, (byte) 23);
        CachingProvider event = dependencies.eventBinding;
        // eventCombined is reused later by signalComposite, so the settingsGroup-wrapped chain
        // built here and the signal branch share it.
        CombinedFactory eventCombined = new CombinedFactory(coreToken23, event, (byte) 25);
        ConfigGroup settingsGroup = dependencies.settingsGroup;
        CombinedFactory groupCombined = new CombinedFactory(eventCombined, settingsGroup, (byte) 27);
        CombinedFactory factoryCombined = new CombinedFactory(bindingsFactory, groupCombined, (byte) 28);
        CachingProvider factoryWrapper = CachingProvider.of(new WrapperFactory(factoryCombined, (byte) 20));
        // Two plain adds and two addAll calls, matching the builder arguments 2 and 2. The addAll
        // calls take slotWrapper and sessionStorePassthrough, the adds take bidMapped and
        // factoryWrapper.
        ProviderListBuilder signalSetBuilder = ProviderList.builder(2, 2);
        signalSetBuilder.addAll(slotWrapper);
        signalSetBuilder.add(bidMapped);
        signalSetBuilder.addAll(sessionStorePassthrough);
        signalSetBuilder.add(factoryWrapper);
        ProviderList signalSet = signalSetBuilder.build();
        ProviderSetFactory signalSetFactory = new ProviderSetFactory(signalSet, (byte) 25);
        CachingProvider executorBinding = dependencies.executorBinding;
        // signalBinding joins executorBinding with the signal set. It is reused by tokenLink,
        // signalGroup, rtbAdapter, thirdPartyAdapter, customRenderer, controller and
        // auctionRunner.
        CachingProvider signalBinding = CachingProvider.of(new BindingFactory(executorBinding, signalSetFactory));
        // Assigned before tokenLink and flagQueue, which read this.tokenSource in the next
        // statements.
        this.tokenSource = CachingProvider.of(new CombinedFactory(executor, core, (byte) 9));
        CachingProvider tokenLink = CachingProvider.of(new LinkFactory(signalBinding, this.tokenSource, (byte) 11));
        // runtimeWrapper is shared by runtimeQueue, flagQueue and recursiveAssembly.
        WrapperFactory runtimeWrapper = new WrapperFactory(runtimeOptions, (byte) 2);
        QueueFactory runtimeQueue = new QueueFactory(core, this.helper, runtimeWrapper, (byte) 13);
        // Most entries collected for listenerSet pair a factory with executorBinding through
        // CombinedFactory or BindingFactory; core4Binding further down pairs with core instead.
        CombinedFactory runtimeQueueBinding = new CombinedFactory(runtimeQueue, executorBinding, (byte) 3);
        ConfigFactory helperConfig3 = new ConfigFactory(this.helper, (byte) 3);
        CombinedFactory helperConfigBinding = new CombinedFactory(helperConfig3, executorBinding, (byte) 4);
        ProviderListBuilder flagSetBuilder = ProviderList.builder(1, 0);
        flagSetBuilder.add(bindingsHolder);
        // Assigned before flagQueue, which reads this.flagSet in the statement after next.
        this.flagSet = flagSetBuilder.build();
        QueueFactory flagQueue = new QueueFactory(runtimeWrapper, this.tokenSource, this.flagSet, (byte) 25);
        // Later statements use this unqualified local, for example threadReader, tokenSupplier,
        // componentRetry and moduleGroup; it is the same object as the field.
        CachingProvider tokenSource = this.tokenSource;
        CombinedFactory flagQueueBinding = new CombinedFactory(flagQueue, executorBinding, (byte) 5);
        CachingProvider data = dependencies.dataBinding;
        CachingProvider flags = dependencies.flagsBinding;
        KeyFactory dataKey = new KeyFactory(data, this.helper, core, flags);
        BindingFactory dataKeyBinding = new BindingFactory(dataKey, executorBinding, (byte) 0);
        SingleArgFactory core7 = new SingleArgFactory(core, (byte) 7);
        BindingFactory core7Binding = new BindingFactory(core7, executorBinding, (byte) 10);
        CachingProvider request = dependencies.requestBinding;
        CachingProvider time = dependencies.timeBinding;
        CachingProvider environment = dependencies.environmentBinding;
        TripleArgFactory requestTriple = new TripleArgFactory(request, time, environment, (byte) 1);
        BindingFactory requestTripleBinding = new BindingFactory(requestTriple, executorBinding, (byte) 1);
        SingleArgFactory core3 = new SingleArgFactory(core, (byte) 3);
        BindingFactory core3Binding = new BindingFactory(core3, executorBinding, (byte) 5);
        CachingProvider id = dependencies.idBinding;
        CachingProvider json = dependencies.jsonBinding;
        WorkerFactory idWorker = new WorkerFactory(id, json, core);
        CachingProvider service = dependencies.serviceBinding;
        CachingProvider handler = dependencies.handlerBinding;
        TripleArgFactory workerTriple = new TripleArgFactory(idWorker, service, handler, (byte) 5);
        ContextBoundFactory coreBound = new ContextBoundFactory(core);
        CachingProvider job = dependencies.jobBinding;
        // Six RetrieverFactory instances share handler and executorBinding and differ in their
        // first two arguments and their byte, which runs from 0 to 5 with each value used once.
        RetrieverFactory jobRetriever = new RetrieverFactory(coreBound, job, handler, executorBinding, (byte) 2);
        LocationSource locationSource = dependencies.locationSource;
        SettingsBoundFactory settingsBound = new SettingsBoundFactory(core, settings, locationSource);
        CachingProvider listener = dependencies.listenerBinding;
        RetrieverFactory listenerRetriever = new RetrieverFactory(settingsBound, listener, handler, executorBinding, (byte) 4);
        ScopedFactory dataScope = new ScopedFactory(data, executorBinding, (byte) 8);
        KeyedFactory coreKeyed = new KeyedFactory(core);
        CachingProvider nativeBinding = dependencies.nativeBinding;
        RetrieverFactory nativeRetriever = new RetrieverFactory(coreKeyed, nativeBinding, handler, executorBinding, (byte) 5);
        CachingProvider observer = dependencies.observerBinding;
        ScopedFactory observerScope = new ScopedFactory(observer, executorBinding, (byte) 7);
        CachingProvider packageBinding = dependencies.packageBinding;
        TripleArgFactory packageTriple = new TripleArgFactory(packageBinding, handler, executorBinding, (byte) 4);
        CachingProvider queue = dependencies.queueBinding;
        SingleArgFactory queue8 = new SingleArgFactory(queue, (byte) 8);
        BindingFactory queueBinding8 = new BindingFactory(queue8, executorBinding, (byte) 11);
        CachingProvider zone = dependencies.zoneBinding;
        ScopedFactory zoneScope = new ScopedFactory(zone, core, (byte) 9);
        BindingFactory zoneBinding13 = new BindingFactory(zoneScope, executorBinding, (byte) 13);
        SingleArgFactory executorBinding2 = new SingleArgFactory(executorBinding, (byte) 2);
        CachingProvider render = dependencies.renderBinding;
        SingleArgFactory render6 = new SingleArgFactory(render, (byte) 6);
        BindingFactory render6Binding = new BindingFactory(render6, executorBinding, (byte) 9);
        BoxFactory flagsBox = new BoxFactory(flags);
        CachingProvider tracker = dependencies.trackerBinding;
        RetrieverFactory trackerRetriever = new RetrieverFactory(flagsBox, tracker, handler, executorBinding, (byte) 0);
        SingleArgFactory core10 = new SingleArgFactory(core, (byte) 10);
        BindingFactory core10Binding = new BindingFactory(core10, executorBinding, (byte) 14);
        // Built like primaryHolder, so a null secondarySource still yields a holder for
        // secondary0.
        Holder secondaryHolder = Holder.ofNullable(secondarySource);
        SingleArgFactory secondary0 = new SingleArgFactory(secondaryHolder, (byte) 0);
        BindingFactory secondaryBinding = new BindingFactory(secondary0, executorBinding, (byte) 3);
        CachingProvider analytics = dependencies.analyticsBinding;
        HandlerFactory analyticsHandler = new HandlerFactory(analytics, this.helper, bindingsHolder, (byte) 2);
        BindingFactory analyticsHandlerBinding = new BindingFactory(analyticsHandler, executorBinding, (byte) 4);
        SingleArgFactory executorBinding1 = new SingleArgFactory(executorBinding, (byte) 1);
        SingleArgFactory inspector5 = new SingleArgFactory(inspector, (byte) 5);
        BindingFactory inspectorBinding8 = new BindingFactory(inspector5, executorBinding, (byte) 8);
        ConfigFactory helperConfig4 = new ConfigFactory(this.helper, (byte) 4);
        BindingFactory helperConfigBinding7 = new BindingFactory(helperConfig4, executorBinding, (byte) 7);
        CachingProvider view = dependencies.viewBinding;
        FieldFactory viewField = new FieldFactory(this.helper, view, (byte) 1);
        CombinedFactory viewFieldBinding = new CombinedFactory(viewField, executorBinding, (byte) 29);
        HolderFactory coreHolder = new HolderFactory(core);
        CachingProvider version = dependencies.versionBinding;
        TripleArgFactory versionTriple = new TripleArgFactory(coreHolder, version, handler, (byte) 3);
        HandlerFactory settingsHandler = new HandlerFactory(core, this.helper, settings, (byte) 4);
        BindingFactory settingsHandlerBinding = new BindingFactory(settingsHandler, executorBinding, (byte) 12);
        HookFactory settingsHook = new HookFactory(settings);
        CachingProvider experiment = dependencies.experimentBinding;
        RetrieverFactory experimentRetriever = new RetrieverFactory(settingsHook, experiment, handler, executorBinding, (byte) 1);
        SingleArgFactory core4 = new SingleArgFactory(core, (byte) 4);
        BindingFactory core4Binding = new BindingFactory(core4, core, (byte) 6);
        CachingProvider metrics = dependencies.metricsBinding;
        NameFactory coreName = new NameFactory(core, metrics);
        CachingProvider adapter = dependencies.adapterBinding;
        RetrieverFactory adapterRetriever = new RetrieverFactory(coreName, adapter, handler, executorBinding, (byte) 3);
        TokenFactory coreToken29 = new TokenFactory(core, (byte) 29);
        BindingFactory coreToken29Binding = new BindingFactory(coreToken29, executorBinding, (byte) 2);
        // This chain runs sessionHandler to api to apiAsync. api is reused by corePipeline, by six
        // ValueSupplier instances (bytes 15 to 20) and by requestKeyApi's sibling branches, and
        // apiAsync also feeds bidder.
        CachingProvider sessionHandler = CachingProvider.of(new HandlerFactory(appContext, session, this.helper));
        CachingProvider api = CachingProvider.of(new ApiFactory(appContext, sessionHandler, (byte) 1));
        AsyncFactory apiAsync = new AsyncFactory(api, (byte) 14);
        CachingProvider ui = dependencies.uiBinding;
        CachingProvider buffer = dependencies.bufferBinding;
        CachingProvider bufferCache = dependencies.bufferCacheBinding;
        // corePipeline receives nine inputs, including the same reader, sessionScope and api
        // objects used elsewhere, and is added to listenerSet.
        PipelineFactory corePipeline = new PipelineFactory(core, apiAsync, ui, api, sessionScope, this.helper, reader, buffer, bufferCache);
        HandlerFactory bufferCacheHandler = new HandlerFactory(appContext, this.helper, bufferCache, (byte) 1);
        TokenFactory flagSetToken = new TokenFactory(this.flagSet, (byte) 28);
        ChannelFactory executorChannel0 = new ChannelFactory(executor, (byte) 0);
        WrapperFactory channelWrapper = new WrapperFactory(executorChannel0, (byte) 21);
        SingleArgFactory primary9 = new SingleArgFactory(primaryHolder, (byte) 9);
        FieldFactory sessionField = new FieldFactory(this.helper, session, (byte) 2);
        CachingProvider requestKey = CachingProvider.of(new KeyFactory(requestConfig, core, this.helper, bufferCache));
        ApiFactory requestKeyApi = new ApiFactory(requestKey, executorBinding, (byte) 12);
        // requestToken is created once and shared by threadReader and requestApi.
        CachingProvider requestToken = CachingProvider.of(new TokenFactory(request, (byte) 26));
        CachingProvider thread = dependencies.threadBinding;
        CachingProvider visibility = dependencies.visibilityBinding;
        // tokenSource here is the local alias of the field assigned above.
        ReaderFactory threadReader = new ReaderFactory(executorBinding, bindingsHolder, thread, tokenSource, this.helper, requestToken, request, visibility);
        Passthrough pipelinePassthrough = new Passthrough(this.pipeline, (byte) 11);
        TripleArgFactory flagsTriple = new TripleArgFactory(core, flags, executorBinding, (byte) 2);
        TokenFactory coreToken25 = new TokenFactory(core, (byte) 25);
        // coreToken25 goes both into groupMulti and, wrapped, into the second settings map.
        MultiFactory groupMulti = new MultiFactory(settingsGroup, core, executorBinding, coreToken25, this.helper, settings);
        // 42 add calls and 2 addAll calls follow (executorBinding1 and core4Binding), matching the
        // builder arguments; one entry is taken straight from dependencies.diagnosticsBinding.
        ProviderListBuilder listenerSetBuilder = ProviderList.builder(42, 2);
        listenerSetBuilder.add(runtimeQueueBinding);
        listenerSetBuilder.add(helperConfigBinding);
        listenerSetBuilder.add(flagQueueBinding);
        listenerSetBuilder.add(dataKeyBinding);
        listenerSetBuilder.add(core7Binding);
        listenerSetBuilder.add(requestTripleBinding);
        listenerSetBuilder.add(core3Binding);
        listenerSetBuilder.add(workerTriple);
        listenerSetBuilder.add(jobRetriever);
        listenerSetBuilder.add(listenerRetriever);
        listenerSetBuilder.add(dataScope);
        listenerSetBuilder.add(nativeRetriever);
        listenerSetBuilder.add(observerScope);
        listenerSetBuilder.add(packageTriple);
        listenerSetBuilder.add(queueBinding8);
        listenerSetBuilder.add(zoneBinding13);
        listenerSetBuilder.add(executorBinding2);
        listenerSetBuilder.add(render6Binding);
        listenerSetBuilder.add(trackerRetriever);
        listenerSetBuilder.add(core10Binding);
        listenerSetBuilder.add(secondaryBinding);
        listenerSetBuilder.add(analyticsHandlerBinding);
        listenerSetBuilder.addAll(executorBinding1);
        listenerSetBuilder.add(inspectorBinding8);
        listenerSetBuilder.add(helperConfigBinding7);
        listenerSetBuilder.add(viewFieldBinding);
        listenerSetBuilder.add(versionTriple);
        listenerSetBuilder.add(settingsHandlerBinding);
        listenerSetBuilder.add(experimentRetriever);
        listenerSetBuilder.addAll(core4Binding);
        listenerSetBuilder.add(adapterRetriever);
        listenerSetBuilder.add(coreToken29Binding);
        listenerSetBuilder.add(corePipeline);
        listenerSetBuilder.add(bufferCacheHandler);
        listenerSetBuilder.add(flagSetToken);
        listenerSetBuilder.add(channelWrapper);
        listenerSetBuilder.add(primary9);
        listenerSetBuilder.add(sessionField);
        listenerSetBuilder.add(requestKeyApi);
        listenerSetBuilder.add(dependencies.diagnosticsBinding);
        listenerSetBuilder.add(threadReader);
        listenerSetBuilder.add(pipelinePassthrough);
        listenerSetBuilder.add(flagsTriple);
        listenerSetBuilder.add(groupMulti);
        // listenerSet has a single consumer, listenerBid, which reaches auctionRunner through
        // signalGroup.
        ProviderList listenerSet = listenerSetBuilder.build();
        CachingProvider extras = dependencies.extrasBinding;
        // Assigned before listenerBid, which reads this.slotProvider; later uses go through the
        // slotProvider local.
        this.slotProvider = CachingProvider.of(new SingleArgFactory(extras, (byte) 15));
        BidFactory listenerBid = new BidFactory(core, listenerSet, this.slotProvider);
        // adapterBuffer backs two ValueSupplier instances, with byte 22 for the adapter set and 21
        // for cookieProvider.
        CachingProvider adapterBuffer = CachingProvider.of(new AdapterFactory(appContext, buffer, this.helper, this.pipeline, (byte) 6));
        CachingProvider adapterSupplier = CachingProvider.of(new ValueSupplier(adapterBuffer, (byte) 22));
        ProviderListBuilder adapterSetBuilder = ProviderList.builder(0, 1);
        adapterSetBuilder.addAll(adapterSupplier);
        ProviderList adapterSet = adapterSetBuilder.build();
        CachingProvider adapterSetFactory = CachingProvider.of(new ProviderSetFactory(adapterSet, (byte) 16));
        // The casts to InstanceSource select how these arguments are typed for the GroupFactory
        // constructor. signalGroup is then shared by signalComposite and auctionRunner.
        GroupFactory signalGroup = new GroupFactory(signalBinding, (InstanceSource) settings, (InstanceSource) id, coreToken, (InstanceSource) json, tokenLink,
                (InstanceSource) settingsGroup, defaults, listenerBid, this.helper, adapterSetFactory);
        CompositeFactory signalComposite = new CompositeFactory(core, signalGroup, bindingsFactory, eventCombined, settingsGroup, (byte) 9);
        // signalCombined feeds both signalPassthrough (byte 9) and rendererProvider (byte 10).
        CachingProvider signalCombined = CachingProvider.of(new CombinedFactory(signalComposite, settingsGroup, (byte) 26));
        CachingProvider signalPassthrough = CachingProvider.of(new Passthrough(signalCombined, (byte) 9));
        // Five adds and two addAll calls, matching the builder arguments 5 and 2; the addAll
        // entries are sessionStoreMapped and contextFactory2.
        ProviderListBuilder adapterRegistryBuilder = ProviderList.builder(5, 2);
        adapterRegistryBuilder.add(sessionPassthrough);
        adapterRegistryBuilder.add(retryMapped);
        adapterRegistryBuilder.add(chainMapped);
        adapterRegistryBuilder.addAll(sessionStoreMapped);
        adapterRegistryBuilder.addAll(contextFactory2);
        adapterRegistryBuilder.add(requestStatePassthrough);
        adapterRegistryBuilder.add(signalPassthrough);
        ProviderList adapterRegistrySet = adapterRegistryBuilder.build();
        // Assigned to the field first because the local alias declared below, and then controller,
        // read it.
        this.adapterRegistry = CachingProvider.of(new CombinedFactory(context, adapterRegistrySet, (byte) 10));
        ValueSupplier apiSupplier19 = new ValueSupplier(api, (byte) 19);
        CachingProvider retryMapped15 = CachingProvider.of(new MappedFactory(retry, (byte) 15));
        // gateway takes seven inputs, including time, extras and inspector read from Dependencies,
        // and reaches the render set only through gatewayAsync.
        CachingProvider gateway = CachingProvider.of(new GatewayFactory(core, this.helper, settings, settingsGroup, time, extras, inspector));
        CachingProvider adapterRegistry = this.adapterRegistry;
        CachingProvider slotProvider = this.slotProvider;
        CachingProvider gatewayAsync = CachingProvider.of(new AsyncFactory(gateway, (byte) 11));
        CachingProvider error = dependencies.errorBinding;
        CachingProvider errorToken = CachingProvider.of(new TokenFactory(error, (byte) 15));
        CachingProvider chainMapped16 = CachingProvider.of(new MappedFactory(chain, (byte) 16));
        MappedFactory sessionStoreMapped27 = new MappedFactory(sessionStore, (byte) 27);
        ContextFactory contextFactory11 = new ContextFactory(context, (byte) 11);
        Passthrough requestStatePassthrough3 = new Passthrough(requestState, (byte) 3);
        ScopedFactory coreZone = new ScopedFactory(core, zone, (byte) 6);
        CachingProvider coreZoneWrapper = CachingProvider.of(new WrapperFactory(coreZone, (byte) 19));
        CachingProvider mediation = dependencies.mediationBinding;
        // Assigned before consentPassthrough reads this.consentProvider; eventProvider later wraps
        // the same instance through the local alias.
        this.consentProvider = CachingProvider.of(new ScopedFactory(core, mediation, (byte) 5));
        CachingProvider consentPassthrough = CachingProvider.of(new Passthrough(this.consentProvider, (byte) 6));
        CachingProvider consentProvider = this.consentProvider;
        CachingProvider initializer0 = CachingProvider.of(new InitializerFactory(consentInitializer, (byte) 0));
        // Nine adds and two addAll calls, matching the builder arguments 9 and 2.
        // renderSetFactory, built from this list, is shared by assembly and networkCombined.
        ProviderListBuilder renderSetBuilder = ProviderList.builder(9, 2);
        renderSetBuilder.add(apiSupplier19);
        renderSetBuilder.add(retryMapped15);
        renderSetBuilder.add(gatewayAsync);
        renderSetBuilder.add(errorToken);
        renderSetBuilder.add(chainMapped16);
        renderSetBuilder.addAll(sessionStoreMapped27);
        renderSetBuilder.addAll(contextFactory11);
        renderSetBuilder.add(requestStatePassthrough3);
        renderSetBuilder.add(coreZoneWrapper);
        renderSetBuilder.add(consentPassthrough);
        renderSetBuilder.add(initializer0);
        ProviderList renderSet = renderSetBuilder.build();
        ProviderSetFactory renderSetFactory = new ProviderSetFactory(renderSet, (byte) 11);
        CachingProvider offline = dependencies.offlineBinding;
        // assembly gathers ten inputs, including reader, slotProvider and renderSetFactory, and is
        // consumed only by auctionRunner.
        AssemblyFactory assembly = new AssemblyFactory(contextHolder, core, settings, this.helper, bindingsHolder, slotProvider, reader, executorBinding, offline, renderSetFactory);
        MeasurementSource measurement = dependencies.measurementSource;
        TokenFactory measurementToken = new TokenFactory(measurement, (byte) 9);
        TokenFactory inspectorToken4 = new TokenFactory(inspector, (byte) 4);
        TokenFactory deviceTierToken = new TokenFactory(deviceTier, (byte) 7);
        // Sized for the three string-keyed puts that follow. Each value is a TokenFactory over a
        // different source: measurement, inspector and deviceTier.
        ProviderMapBuilder settingsMapBuilder = ProviderMap.builder(3);
        settingsMapBuilder.put("setAppMeasurementNPA", measurementToken);
        settingsMapBuilder.put("setInspectorServerData", inspectorToken4);
        settingsMapBuilder.put("SetDeviceTier", deviceTierToken);
        ProviderMap settingsMap = settingsMapBuilder.build();
        ValueSupplier tokenSupplier = new ValueSupplier(tokenSource, (byte) 5);
        TokenFactory renderToken = new TokenFactory(render, (byte) 8);
        CachingProvider groupToken1 = CachingProvider.of(new TokenFactory(settingsGroup, (byte) 1));
        TokenFactory groupToken2 = new TokenFactory(settingsGroup, (byte) 2);
        TokenFactory coreToken5 = new TokenFactory(core, (byte) 5);
        TokenFactory inspectorToken3 = new TokenFactory(inspector, (byte) 3);
        TokenFactory inspectorToken11 = new TokenFactory(inspector, (byte) 11);
        InstanceSource consentDefault = OnceSource.of(DefaultProviders.factory);
        WrapperFactory coreToken25Wrapper = new WrapperFactory(coreToken25, (byte) 1);
        TokenFactory groupToken10 = new TokenFactory(settingsGroup, (byte) 10);
        TokenFactory groupToken6 = new TokenFactory(settingsGroup, (byte) 6);
        // Sized for the eleven puts that follow. Most values are TokenFactory instances over
        // settingsGroup, inspector, core or render, but two differ: contentUrlOptedOutSetting is
        // wrapped by CachingProvider.of, and setPrivacyPreservingApiConsent comes from OnceSource.
        ProviderMapBuilder settingsMapBuilder2 = ProviderMap.builder(11);
        settingsMapBuilder2.put("setCookie", tokenSupplier);
        settingsMapBuilder2.put("setRenderInBrowser", renderToken);
        settingsMapBuilder2.put("contentUrlOptedOutSetting", groupToken1);
        settingsMapBuilder2.put("contentVerticalOptedOutSetting", groupToken2);
        settingsMapBuilder2.put("setAppMeasurementConsentConfig", coreToken5);
        settingsMapBuilder2.put("setInspectorGesture", inspectorToken3);
        settingsMapBuilder2.put("setTestMode", inspectorToken11);
        settingsMapBuilder2.put("setPrivacyPreservingApiConsent", consentDefault);
        settingsMapBuilder2.put("invokeGetTopicsApiWithRecordObservation", coreToken25Wrapper);
        settingsMapBuilder2.put("setZenithTotalInflightAdLimit", groupToken10);
        settingsMapBuilder2.put("setZenithDefaultQueueCapacity", groupToken6);
        ProviderMap settingsMap2 = settingsMapBuilder2.build();
        // The two settings maps are joined here and reach the rest of the graph only through
        // auctionRunner.
        CombinedFactory settingsMaps = new CombinedFactory(settingsMap, settingsMap2, (byte) 1);
        CachingProvider format = dependencies.formatBinding;
        CachingProvider quota = dependencies.quotaBinding;
        TripleArgFactory formatTriple = new TripleArgFactory(format, quota, mediation, (byte) 0);
        // Assigned before guardComposite on the next line, which reads this.cacheProvider.
        this.cacheProvider = CachingProvider.of(new CombinedFactory(executor, this.pipeline, (byte) 8));
        CompositeFactory guardComposite = new CompositeFactory(guardToken, appContext, formatTriple, this.cacheProvider, offline, (byte) 13);
        CachingProvider cacheProvider = this.cacheProvider;
        // guard is one instance shared by bidder, recursiveAssembly, rendererMulti and controller.
        CachingProvider guard = CachingProvider.of(guardComposite);
        ChannelFactory executorChannel1 = new ChannelFactory(executor, (byte) 1);
        CachingProvider builtIns = CachingProvider.of(BuiltIns.factory);
        this.bidder = CachingProvider.of(new PipelineFactory(guard, settings, apiAsync, ui, core, executorChannel1, builtIns, appContext, requestConfig));
        // Wraps the component while it is still being constructed. Fields assigned after this
        // statement, from signalCollector through tickerProvider, are still null at this moment.
        // The holder is passed to componentRetry, firstPartyGateway, componentInfo and
        // customRenderer.
        Holder componentHolder = Holder.of(this);
        RetryFactory componentRetry = new RetryFactory(tokenSource, componentHolder, (byte) 4);
        ApiFactory requestApi = new ApiFactory(requestToken, request, (byte) 11);
        CachingProvider gatewayBinding = dependencies.gatewayBinding;
        AdapterFactory rtbAdapter = new AdapterFactory(signalBinding, gatewayBinding, componentRetry, requestApi, (byte) 4);
        // Assigned before moduleGroup, which reads this.signalCollector.
        this.signalCollector = CachingProvider.of(new ChainFactory(core, executorBinding, slotProvider));
        this.moduleLoader = new ConsentBridge(consentInitializer);
        LoaderSource loaderSource = dependencies.loaderSource;
        CachingProvider preload = dependencies.preloadBinding;
        CachingProvider query = dependencies.queryBinding;
        CachingProvider network = dependencies.networkBinding;
        // moduleGroup takes eleven inputs, among them composite, the moduleLoader bridge and
        // mediation. It is used only by firstPartyGateway.
        CachingProvider moduleGroup = CachingProvider.of(new GroupFactory(tokenSource, requestConfig, this.signalCollector, settings, loaderSource, composite,
                this.moduleLoader, preload, query, mediation, network));
        CachingProvider moduleList = CachingProvider.of(new ListFactory(tokenSource, settings, this.helper));
        CachingProvider component = dependencies.componentBinding;
        GatewayFactory firstPartyGateway = new GatewayFactory(componentHolder, tokenSource, component, moduleGroup, this.helper, moduleList, reader);
        WrapperFactory firstPartyWrapper = new WrapperFactory(firstPartyGateway, (byte) 6);
        ChannelFactory executorChannel2 = new ChannelFactory(executor, (byte) 2);
        SignalsFactory signals1 = new SignalsFactory(signalsService, (byte) 1);
        ContextFactory contextFactory14 = new ContextFactory(context, (byte) 14);
        WrapperFactory configWrapper = new WrapperFactory(config, (byte) 10);
        CachingProvider initializer1 = CachingProvider.of(new InitializerFactory(consentInitializer, (byte) 1));
        // recursiveAssembly is used twice: on its own under RecursiveRendererBanner and inside
        // rendererSwitcher.
        AssemblyFactory recursiveAssembly = new AssemblyFactory(contextHolder, executorChannel2, signals1, contextFactory14, configWrapper, this.moduleLoader,
                runtimeWrapper, initializer1, guard, cacheProvider);
        InfoFactory componentInfo = new InfoFactory(tokenSource, componentHolder, component, (byte) 0);
        CachingProvider host = dependencies.hostBinding;
        AdapterFactory thirdPartyAdapter = new AdapterFactory(signalBinding, gatewayBinding, host, componentInfo, (byte) 14);
        // rendererSwitcher combines two factories that are also registered under their own keys,
        // so the map holds these objects in more than one place.
        CombinedFactory rendererSwitcher = new CombinedFactory(recursiveAssembly, thirdPartyAdapter, (byte) 6);
        SignalsFactory signals0 = new SignalsFactory(signalsService, (byte) 0);
        CompositeFactory customRenderer = new CompositeFactory(tokenSource, componentHolder, signalBinding, gatewayBinding, signals0);
        // Sized for the six string-keyed renderer entries that follow; rendererGroup wraps the
        // finished map.
        ProviderMapBuilder rendererMapBuilder = ProviderMap.builder(6);
        rendererMapBuilder.put("RtbRendererBanner", rtbAdapter);
        rendererMapBuilder.put("FirstPartyRendererBanner", firstPartyWrapper);
        rendererMapBuilder.put("RecursiveRendererSwitcher", rendererSwitcher);
        rendererMapBuilder.put("ThirdPartyRendererBanner", thirdPartyAdapter);
        rendererMapBuilder.put("CustomRenderer", customRenderer);
        rendererMapBuilder.put("RecursiveRendererBanner", recursiveAssembly);
        ProviderMap rendererMap = rendererMapBuilder.build();
        this.rendererGroup = CachingProvider.of(new WrapperFactory(rendererMap, (byte) 8));
        // rendererMulti reads rendererGroup and bidder, so both must be assigned first; it is
        // consumed only by controller.
        MultiFactory rendererMulti = new MultiFactory((InstanceSource) core, slotProvider, (InstanceSource) executorBinding, this.rendererGroup, guard, this.bidder);
        // controller takes twelve inputs, including adapterRegistry, bidder, rendererGroup and
        // rendererMulti, and is passed on only to auctionRunner.
        ControllerFactory controller = new ControllerFactory(core, signalBinding, guard, adapterRegistry, this.bidder, offline, this.rendererGroup, executorBinding,
                cacheProvider, slotProvider, rendererMulti, reader);
        ValueSupplier apiSupplier20 = new ValueSupplier(api, (byte) 20);
        CachingProvider retryMapped13 = CachingProvider.of(new MappedFactory(retry, (byte) 13));
        // Two adds and no addAll calls, matching the builder arguments 2 and 0.
        ProviderListBuilder auctionSetBuilder = ProviderList.builder(2, 0);
        auctionSetBuilder.add(apiSupplier20);
        auctionSetBuilder.add(retryMapped13);
        ProviderList auctionSet = auctionSetBuilder.build();
        CachingProvider auctionSetFactory = CachingProvider.of(new ProviderSetFactory(auctionSet, (byte) 15));
        // Built from a literal null, so this holder carries no source. It is passed only to
        // auctionRunner.
        Holder emptyHolder = Holder.ofNullable(null);
        TokenFactory coreToken21 = new TokenFactory(core, (byte) 21);
        SignalSource signalSource = dependencies.signalSource;
        TokenFactory signalToken = new TokenFactory(signalSource, (byte) 22);
        NativeSource nativeSource = dependencies.nativeSource;
        CachingProvider account = dependencies.accountBinding;
        CachingProvider webView = dependencies.webViewBinding;
        // nativeMulti is shared by nativeCombined and tokenNative, the second of which feeds
        // networkMulti.
        MultiFactory nativeMulti = new MultiFactory(core, nativeSource, signalToken, account, extras, webView);
        CombinedFactory nativeCombined = new CombinedFactory(coreToken21, nativeMulti, (byte) 24);
        Passthrough tokenPassthrough = new Passthrough(tokenSource, (byte) 8);
        CombinedFactory tokenNative = new CombinedFactory(tokenPassthrough, nativeMulti, (byte) 22);
        MultiFactory networkMulti = new MultiFactory(core, this.helper, tokenNative, executorBinding, bindingsFactory, slotProvider);
        // Sized for its single "Network" entry.
        LinkedHashMap networkMap = Bindings.newLinkedHashMap(1);
        networkMap.put("Network", networkMulti);
        NamedProviderMap namedNetwork = new NamedProviderMap(networkMap);
        CombinedFactory networkCombined = new CombinedFactory(namedNetwork, renderSetFactory, (byte) 23);
        // auctionRunner is the join point for assembly, controller, signalGroup, the settings
        // maps, the auction and native parts and the network part. Everything it takes is built
        // above.
        this.auctionRunner = CachingProvider.of(new GroupFactory(assembly, this.helper, signalBinding, settingsMaps, controller, auctionSetFactory, emptyHolder,
                nativeCombined, signalGroup, networkCombined, cacheProvider));
        // The remaining fields are leaf providers built from shared nodes (sessionStore, api,
        // retry, context, chain, consentProvider, signalCombined, requestState). They add no new
        // inputs to the graph.
        this.viewabilityProvider = new MappedFactory(sessionStore, (byte) 25);
        // These ValueHolder fields take only a byte, with no dependency from the graph.
        this.timeProvider = new ValueHolder((byte) 20);
        this.bannerLoader = new ValueSupplier(api, (byte) 16);
        this.interstitialProvider = new MappedFactory(sessionStore, (byte) 23);
        this.lifecycleProvider = new ContextFactory(context, (byte) 5);
        // Built directly from executor, the same object that backs helper, tokenSource,
        // cacheProvider and the three ChannelFactory instances.
        this.networkClient = new NetworkClient(executor);
        this.sessionHolder = new ContextFactory(context, (byte) 10);
        this.videoProvider = new ValueSupplier(api, (byte) 15);
        this.webViewProvider = CachingProvider.of(new MappedFactory(retry, (byte) 10));
        this.logProvider = new MappedFactory(sessionStore, (byte) 29);
        // ContextFactory over context is built fifteen times in this constructor, with byte values
        // 0 through 14 each used exactly once.
        this.timerProvider = new ContextFactory(context, (byte) 1);
        this.nativeProvider = new ValueSupplier(api, (byte) 17);
        this.privacyProvider = CachingProvider.of(new MappedFactory(retry, (byte) 12));
        this.featureFlags = new Passthrough(sessionStore, (byte) 0);
        this.urlBuilder = new ContextFactory(context, (byte) 4);
        this.clockProvider = new ValueHolder((byte) 24);
        this.randomProvider = new ValueHolder((byte) 26);
        this.storageProvider = new ContextFactory(context, (byte) 13);
        this.tagProvider = CachingProvider.of(new ValueSupplier(api, (byte) 18));
        this.cookieProvider = CachingProvider.of(new ValueSupplier(adapterBuffer, (byte) 21));
        this.moduleProvider = CachingProvider.of(new MappedFactory(retry, (byte) 14));
        this.metricsProvider = CachingProvider.of(new MappedFactory(chain, (byte) 18));
        this.eventProvider = CachingProvider.of(new Passthrough(consentProvider, (byte) 5));
        this.rendererProvider = CachingProvider.of(new Passthrough(signalCombined, (byte) 10));
        this.threadProvider = new ContextFactory(context, (byte) 9);
        this.sampleProvider = new ValueHolder((byte) 22);
        MappedFactory sessionStoreMapped28 = new MappedFactory(sessionStore, (byte) 28);
        ContextFactory contextFactory12 = new ContextFactory(context, (byte) 12);
        // Two addAll calls and no adds, matching the builder arguments 0 and 2.
        ProviderListBuilder configMapBuilder = ProviderList.builder(0, 2);
        configMapBuilder.addAll(sessionStoreMapped28);
        configMapBuilder.addAll(contextFactory12);
        ProviderList configMapSet = configMapBuilder.build();
        this.configMapProvider = CachingProvider.of(new ProviderSetFactory(configMapSet, (byte) 14));
        this.jsonProvider = new ContextFactory(context, (byte) 0);
        this.idProvider = new ValueHolder((byte) 27);
        this.fileProvider = new ContextFactory(context, (byte) 3);
        this.packageInfoProvider = new PackageInfoSource(config);
        // Uses the two-argument MappedFactory constructor with threads, the only place the threads
        // argument is read.
        this.appStateProvider = new MappedFactory(threads, sessionStore);
        this.bundleProvider = new ContextFactory(context, (byte) 6);
        // This ValueHolder constructor takes context instead of a byte, unlike the other
        // ValueHolder fields.
        this.loggerProvider = new ValueHolder(context);
        this.resourceProvider = new ResourceSource(context);
        this.dispatcherProvider = new ContextFactory(context, (byte) 7);
        this.permissionProvider = new Passthrough(requestState, (byte) 2);
        this.reporterProvider = new ReporterSource(config);
        ContextFactory contextFactory8 = new ContextFactory(context, (byte) 8);
        // One addAll call, matching the builder arguments 0 and 1; mapperProvider wraps the
        // resulting set.
        ProviderListBuilder mapperSetBuilder = ProviderList.builder(0, 1);
        mapperSetBuilder.addAll(contextFactory8);
        ProviderList mapperSet = mapperSetBuilder.build();
        this.mapperProvider = CachingProvider.of(new ProviderSetFactory(mapperSet, (byte) 7));
        this.delayProvider = new ValueHolder((byte) 25);
        this.tickerProvider = new ValueHolder((byte) 23);
    }

}
