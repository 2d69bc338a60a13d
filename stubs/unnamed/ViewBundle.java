// Stand-in for a library's fading view holder (its library is not served here), which the app's
// animation listener fades: a container with a background and a foreground drawable.
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBundle {
    public Drawable background;
    public Drawable foreground;
    public View container;
}
