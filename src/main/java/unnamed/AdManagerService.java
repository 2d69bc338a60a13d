package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface AdManagerService extends IInterface {
    List getAdInfo();

    String getVersion();

    float getVolume();

    void initialize(ObjectWrapper objectWrapper, String str);

    boolean isReady();

    void loadAd(ObjectWrapper objectWrapper, String str);

    void setAdListener(AdListenerProxy listener);

    void setEventListener(EventListenerProxy listener);

    void setFullScreenListener(FullScreenListenerProxy listener);

    void setMuted(boolean muted) throws RemoteException;

    void setPaused(boolean paused);

    void setVideoController(VideoControllerProxy controller);

    void setVolume(float volume);

    void start();

    void stop();

    void setAdUnit(String str);

    void setAppId(String str);

    void setUserId(String str);

    void destroy();
}
