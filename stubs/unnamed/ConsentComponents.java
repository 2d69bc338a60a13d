// Stand-in for the consent SDK's components (consent services are not rebuilt): the executor that
// gathering runs on.
package unnamed;

import java.util.concurrent.Executor;

public class ConsentComponents {
    public final Executor executor = Runnable::run;
}
