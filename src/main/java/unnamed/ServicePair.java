/*
 * Immutable pair of an adapter config and a consent module, set once at construction.
 */
package unnamed;

public final class ServicePair {
    public final AdapterConfig first;
    public final ConsentModule second;

    public ServicePair(AdapterConfig adapterConfig, ConsentModule consentModule) {
        this.first = adapterConfig;
        this.second = consentModule;
    }
}
