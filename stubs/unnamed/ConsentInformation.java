// Stand-in for the User Messaging Platform's consent information (not served here): no consent
// is asked for, so privacy options are not required and there is no form to show.
package unnamed;

import android.app.Activity;
import android.content.Context;

public class ConsentInformation {
    public ConsentInformation(Context context) {
    }

    /** 1: privacy options are not required. */
    public int getPrivacyOptionsStatus() {
        return 1;
    }

    public void showPrivacyOptionsForm(Activity activity) {
    }
}
