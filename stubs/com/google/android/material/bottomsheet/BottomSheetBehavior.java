// Stand-in for Material Components' BottomSheetBehavior (Google's repository is not reachable):
// the sheet's shape drawable, which the app's animation listener reads, and the sheet's state
// (3 expanded, 4 collapsed) with its skip-collapsed flag.
package com.google.android.material.bottomsheet;

import com.google.android.material.shape.MaterialShapeDrawable;

public class BottomSheetBehavior {
    public static final int STATE_EXPANDED = 3;

    public MaterialShapeDrawable materialShapeDrawable;
    public boolean skipCollapsed;
    public int state = 4;

    public void setState(int state) {
        this.state = state;
    }
}
