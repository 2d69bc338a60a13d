// Stand-in for Material Components' shape drawable (Google's repository is not reachable): its
// shape state and the flags that make it redraw.
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class SheetShapeDrawable extends Drawable {
    public ShapeState shapeState;
    public boolean pathDirty;
    public boolean shadowDirty;
}
