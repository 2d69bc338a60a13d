// Stand-in for the ad SDK callback that the obfuscated build merged under this name (ad services
// are not rebuilt): it runs nothing.
package unnamed;

public class SignalsService {
    public SignalsService(Object owner, byte kind) {
    }
}
