// Stand-in for the consent SDK's gathering callback (consent services are not rebuilt).
package unnamed;

public class ConsentCallback {
    public ConsentCallback(byte kind) {
    }
}
