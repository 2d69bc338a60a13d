// Stand-in for androidx core's accessibility view property (Google's repository is not
// reachable): sets a view's state description, from API 30 on the view itself and before that in
// its tag.
package unnamed;

import android.os.Build;
import android.view.View;

public class StateDescriptionSetter {
    public final int tagKey;
    public final Class type;
    public final int contentChangeType;
    public final int minSdk;

    public StateDescriptionSetter(int tagKey, Class type, int contentChangeType, int minSdk, byte kind) {
        this.tagKey = tagKey;
        this.type = type;
        this.contentChangeType = contentChangeType;
        this.minSdk = minSdk;
    }

    public void set(View view, Object value) {
        if (Build.VERSION.SDK_INT >= minSdk) {
            view.setStateDescription((CharSequence) value);
        } else {
            view.setTag(tagKey, value);
        }
    }
}
