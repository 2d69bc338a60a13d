package unnamed;

import android.os.IInterface;

public interface IPolicyService extends IInterface {
    void setPackageScope(String packageName, String scope);

    void clear();

    void registerListener(StatusInfo status);

    void notifyEvent(AdResult result);

    void unregisterListener(StatusInfo status);

    void refresh();

    void sync();

    void setMode(int mode);

    void flush();

    void removeKey(String key);

    void reset();

    void setLevel(int level);

    void start();

    void stop();

    void pause();

    void resume();

    void open();

    void dispatchEvent(AdEventPayload payload);

    void flushLogs();

    void putValue(String key, int value);

    void close();

    void bindName(IRemoteCallback callback, String name);
}
