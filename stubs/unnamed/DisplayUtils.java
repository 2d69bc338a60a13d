// Stand-in for the ad SDK's display utilities (not served by any registry here): its logger,
// which the callers only read.
package unnamed;

public class DisplayUtils {
    public static final DisplayLogger logger = new DisplayLogger();
}
