// Stand-in for androidx's LinearLayoutManager (Google's repository is not reachable): the
// orientation that the RecyclerView stand-in lays its items out in.
package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager {
    public static final int VERTICAL = LinearLayout.VERTICAL;
    final int orientation;

    public LinearLayoutManager(Context context) {
        orientation = LinearLayout.VERTICAL;
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }
}
