package unnamed;

import android.app.Application;

public final class AdServiceFactory implements AppSettings {
    public final ApplicationHolder applicationHolder;
    public final Provider2 componentProvider;
    public final Provider2 schedulerProvider;

    public AdServiceFactory(ApplicationHolder applicationHolder, Provider2 componentProvider, Provider2 schedulerProvider) {
        this.applicationHolder = applicationHolder;
        this.componentProvider = componentProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final AdConfig get() {
        Application application = (Application) applicationHolder.value;
        AdComponent component = (AdComponent) componentProvider.get();
        AdScheduler scheduler = (AdScheduler) schedulerProvider.get();
        SharedExecutor executor = MainHandler.executor;
        Checks.checkNotNull(executor);
        return new AdConfig(application, component, scheduler, executor, (byte) 20, false);
    }
}
