// Stand-in for Material Components' MaterialShapeDrawable (Google's repository is not reachable):
// its state, which holds the interpolation of the sheet's corners, and the flags that make it
// redraw.
package com.google.android.material.shape;

import android.graphics.drawable.Drawable;

public abstract class MaterialShapeDrawable extends Drawable {
    public MaterialShapeDrawableState shapeState;
    public boolean pathDirty;
    public boolean shadowDirty;

    public static class MaterialShapeDrawableState {
        public float interpolation;
    }
}
