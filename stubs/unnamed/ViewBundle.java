// Stand-in for Material Components' fading view holder (Google's repository is not reachable):
// a container with a background and a foreground drawable.
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBundle {
    public Drawable background;
    public Drawable foreground;
    public View container;
}
