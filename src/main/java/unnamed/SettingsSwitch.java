package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/** The switch on a settings row; a click on it is handled by the row's listener. */
public class SettingsSwitch extends Switch {
    public SettingsSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
