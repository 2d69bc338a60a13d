// Stand-in for androidx.core's ContextCompat (Google's repository is not reachable).
package androidx.core.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
