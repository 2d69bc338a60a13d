package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy extends BinderBase {
    public RemoteServiceProxy(IBinder binder, String descriptor, byte kind) {
        super(binder, descriptor, kind);
    }
}
