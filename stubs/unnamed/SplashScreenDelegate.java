// Stand-in for core-splashscreen's SplashScreen (Google's repository is not reachable): the
// screen's content is not drawn while the keep-on-screen condition holds. The four-argument form
// is the consent failure callback that the obfuscated build merged into this class; it does
// nothing here.
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

public class SplashScreenDelegate {
    public final Activity activity;

    public SplashScreenDelegate(Activity activity) {
        this.activity = activity;
    }

    public SplashScreenDelegate(Object services, Object request, byte kind, boolean ignored) {
        this.activity = null;
    }

    public void install() {
    }

    public void setKeepOnScreenCondition(EnabledCheck condition) {
        View content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (condition.isEnabled()) return false;
                content.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }
}
