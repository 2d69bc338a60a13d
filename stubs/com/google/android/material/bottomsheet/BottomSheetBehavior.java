// Stand-in for Material Components' BottomSheetBehavior (Google's repository is not reachable):
// the sheet's shape drawable, which the app's animation listener reads, and the sheet's state
// (3 expanded, 4 collapsed) with its skip-collapsed flag.
package com.google.android.material.bottomsheet;

import unnamed.SheetShapeDrawable;

public class BottomSheetBehavior {
    public SheetShapeDrawable j;
    public boolean skipCollapsed;
    public int state = 4;

    public void setState(int state) {
        this.state = state;
    }
}
