// Stand-in for the app's ad and consent services holder (ad services are not rebuilt): one per
// process, holding the consent state.
package unnamed;

import android.content.Context;

public class AdServices {
    private static AdServices instance;

    public final ConsentState consentState = new ConsentState();

    public static synchronized AdServices getInstance(Context context) {
        if (instance == null) instance = new AdServices();
        return instance;
    }
}
