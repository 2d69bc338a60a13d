// Stand-in for androidx core's ViewCompat (Google's repository is not reachable): its table of
// accessibility delegates, which the callers only read.
package unnamed;

import java.util.WeakHashMap;

public class ViewTooltipUtils {
    public static final WeakHashMap delegates = new WeakHashMap();
}
