package unnamed;

import android.content.Context;

/** Holds the app's consent information, one per process. */
public final class PrivacyManager {
    private static PrivacyManager instance;
    public ConsentInformation consentInformation;

    public static synchronized PrivacyManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrivacyManager();
            instance.consentInformation = new ConsentInformation(context);
        }
        return instance;
    }
}
