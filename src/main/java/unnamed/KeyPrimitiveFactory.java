package unnamed;

import java.security.GeneralSecurityException;

public interface KeyPrimitiveFactory {
  KeyPrimitive getPrimitive(KeyMaterial key) throws GeneralSecurityException;
}
