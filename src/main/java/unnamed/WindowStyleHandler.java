package unnamed;

import android.view.View;
import android.view.Window;

public abstract class WindowStyleHandler {

    public abstract void applyStyle(BarStyle firstStyle, BarStyle secondStyle, Window window, View view, boolean firstFlag, boolean secondFlag);

    public void onAttachWindow(Window window) {
    }
}
