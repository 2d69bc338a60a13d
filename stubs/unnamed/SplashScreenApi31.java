// Stand-in for core-splashscreen's API 31 implementation (Google's repository is not reachable):
// the platform shows the splash itself, and the condition works as in SplashScreenDelegate.
package unnamed;

import android.app.Activity;

public class SplashScreenApi31 extends SplashScreenDelegate {
    public SplashScreenApi31(Activity activity) {
        super(activity);
    }
}
