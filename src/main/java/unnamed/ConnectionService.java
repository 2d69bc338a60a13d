package unnamed;

import android.os.IInterface;

public interface ConnectionService extends IInterface {
    void registerListener(WrappedObject listener);

    String getAppId();

    void onEvent(WrappedObject listener, int eventID);

    String getSessionId();

    boolean isConnected();
}
