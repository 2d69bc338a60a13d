package unnamed;

public final class ConfigProviderFactory implements InstanceFactory {
    public final InstanceProvider directory;

    public ConfigProviderFactory(LazyProvider provider) {
        this.directory = provider;
    }

    @Override
    public final ConfigProvider get() {
        Clock clock = ClockSources.SYSTEM;
        Checks.checkNotNull(clock);
        return new ConfigProvider(clock, (ConfigSource) this.directory.get(), (byte) 0);
    }
}
