// Stand-in for appcompat's AlertDialog (Google's repository is not reachable): the platform
// AlertDialog.
package unnamed;

import android.content.Context;

public class AppDialog extends android.app.AlertDialog {
    public AppDialog(Context context) {
        super(context);
    }
}
