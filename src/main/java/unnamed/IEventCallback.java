package unnamed;

import android.os.IInterface;

public interface IEventCallback extends IInterface {
    void onStatus(StatusInfo status);
}
