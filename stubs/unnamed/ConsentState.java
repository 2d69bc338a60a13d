// Stand-in for the consent SDK's consent state (consent services are not rebuilt): no consent
// can be gathered here, so ads may not be requested.
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public class ConsentState {
    /** The times at which consent was asked for. */
    public static class RequestLog {
        public final AtomicReference<ArrayDeque<Long>> timestamps = new AtomicReference<>(new ArrayDeque<>());
    }

    public final Object lock = new Object();
    public final RequestLog requestLog = new RequestLog();
    public final ConsentComponents components = new ConsentComponents();
    public boolean gathering;
    public ConsentCallback callback;

    public boolean canShowAds() {
        return false;
    }
}
