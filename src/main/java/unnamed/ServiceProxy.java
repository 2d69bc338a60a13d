/*
 * Client-side proxy that writes each call's arguments into a Parcel and sends them through the
 * inherited transaction helper, with one transaction code per method.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class ServiceProxy extends BinderBase implements ServiceCallbacks {
    public ServiceProxy(IBinder binder, String descriptor, byte variant) {
        super(binder, descriptor, variant);
    }

    @Override
    public final void sendMessage(String msg, Bundle data, String className) {
        Parcel dataParcel = obtainParcel();
        // Written as msg, className and then the bundle, not in parameter order, so the receiving
        // side must read them in this sequence.
        dataParcel.writeString(msg);
        dataParcel.writeString(className);
        ParcelWriter.writeParcelable(dataParcel, data);
        sendTransaction(dataParcel, 3);
    }

    @Override
    public final void removeListener(String key) {
        Parcel dataParcel = obtainParcel();
        dataParcel.writeString(key);
        sendTransaction(dataParcel, 2);
    }
}
