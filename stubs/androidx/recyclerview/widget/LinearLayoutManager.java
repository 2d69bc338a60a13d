// Stand-in for androidx's LinearLayoutManager (Google's repository is not reachable): the
// orientation that the RecyclerView stand-in lays its items out in.
package androidx.recyclerview.widget;

import android.widget.LinearLayout;

public class LinearLayoutManager {
    final int orientation;

    public LinearLayoutManager() {
        orientation = LinearLayout.VERTICAL;
    }
}
