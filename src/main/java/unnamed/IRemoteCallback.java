/*
 * Binder interface exposing a token and a wrapped object, with input and acknowledgement hooks.
 */
package unnamed;

import android.os.IInterface;

public interface IRemoteCallback extends IInterface {
    boolean handleInput(WrappedObject wrappedObject);

    WrappedObject getWrapper();

    String getToken();

    boolean onAcknowledge(WrappedObject wrappedObject);
}
