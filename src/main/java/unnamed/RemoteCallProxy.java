/*
 * Binder proxy over a target IBinder that adds nothing to its base.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteCallProxy extends BinderProxyBase {
    public RemoteCallProxy(IBinder target, String tag, byte unused) {
        super(target, tag, unused);
    }
}
