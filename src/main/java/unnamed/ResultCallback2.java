package unnamed;

import android.os.IInterface;

public interface ResultCallback2 extends IInterface {
    void onResult();
}
