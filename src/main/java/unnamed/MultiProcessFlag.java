package unnamed;

public final class MultiProcessFlag extends BaseFeature {
    public MultiProcessFlag(String str, String str2, byte b) {
        super(str, str2, b);
    }

    @Override
    public final boolean isEnabled() {
        boolean enabled = super.isEnabled();
        if (!enabled) {
            return false;
        }
        if (!FeatureSupport.isSupported("MULTI_PROCESS")) {
            return false;
        }
        int i = FeatureState.flags;
        if (!FeatureSupport.loader.isLoaded()) {
            throw FeatureSupport.unsupported();
        }
        return ProviderAdapter.INSTANCE.getStatics().isMultiProcessEnabled();
    }
}
