// Stand-in for the ad SDK's logger (not served by any registry here); nothing calls it.
package unnamed;

public class DisplayLogger {
}
