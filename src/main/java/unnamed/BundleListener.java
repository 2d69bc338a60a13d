package unnamed;

import android.os.Bundle;

public interface BundleListener {
    void onResult(String key,Bundle result);
}
