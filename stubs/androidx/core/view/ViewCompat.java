// Stand-in for androidx core's ViewCompat (Google's repository is not reachable): sets a view's
// state description, from API 30 on the view itself and before that in its tag, whose id the
// app's resources hold in place of the library's.
package androidx.core.view;

import android.os.Build;
import android.view.View;

public class ViewCompat {
    public static void setStateDescription(View view, CharSequence stateDescription) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.setStateDescription(stateDescription);
        } else {
            view.setTag(view.getResources().getIdentifier("tag_state_description", "id", view.getContext().getPackageName()), stateDescription);
        }
    }
}
