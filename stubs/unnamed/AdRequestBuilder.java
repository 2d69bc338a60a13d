// Stand-in for the ad SDK's request builder (ad services are not rebuilt): builds an empty
// request.
package unnamed;

public class AdRequestBuilder {
    public AdRequestBuilder(byte kind) {
    }
}
