// Stand-in for the ad SDK's ad request (ad services are not rebuilt): the request that a banner
// is asked to load.
package unnamed;

public class AdRequestWrapper {
    public final AdRequestBuilder builder;

    public AdRequestWrapper(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
