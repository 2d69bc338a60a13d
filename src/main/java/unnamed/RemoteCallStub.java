/*
 * Binder proxy over a target IBinder, also typed as an IInterface.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class RemoteCallStub extends BinderProxyBase implements IInterface {
    public RemoteCallStub(IBinder target, String tag, byte unused) {
        super(target, tag, unused);
    }
}
