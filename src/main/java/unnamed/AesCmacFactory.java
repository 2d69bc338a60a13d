/*
 * Returns an AES-CMAC factory only when FIPS mode allows it, after checking that the provider
 * offers AESCMAC, running the params validator and building an AES key spec from the key bytes.
 * Otherwise it logs a warning and returns null, so callers must handle null.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AesCmacFactory {
    public static AesCmacFactory create(MacParams params, Provider provider) throws GeneralSecurityException {
        AesCmacFactory instance = new AesCmacFactory();
        if (FipsMode.isAllowed(1)) {
            try {
                // The Mac is discarded, since the call only probes whether the algorithm is
                // available.
                Mac.getInstance("AESCMAC", provider);
            } catch (NoSuchAlgorithmException e) {
                throw new GeneralSecurityException("AES-CMAC not available.", e);
            }
            params.validator.check();
            // Only checks that a key spec can be built; it is not kept.
            new SecretKeySpec(((KeyHolder) params.key.material).getBytes(), "AES");
            return instance;
        }
        FipsLogger.warn("Cannot use AES-CMAC in FIPS-mode.");
        return null;
    }
}
