// Stand-in for Material Components' BottomSheetBehavior (Google's repository is not reachable):
// only the sheet's shape drawable, which the app's animation listener reads.
package com.google.android.material.bottomsheet;

import unnamed.SheetShapeDrawable;

public class BottomSheetBehavior {
    public SheetShapeDrawable j;
}
