// Stand-in for Material Components' MaterialSwitch (Google's repository is not reachable): the
// platform Switch.
package com.google.android.material.materialswitch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class MaterialSwitch extends Switch {
    public MaterialSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
