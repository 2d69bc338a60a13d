// Stand-in for TapTargetView's target (not served here): the view to point at, its title and
// description, and the colours of the spotlight.
package com.getkeepsafe.taptargetview;

import android.graphics.Typeface;
import android.view.View;

public class TapTarget {
    final View view;
    final String title, description;
    int circleColor, textColor;
    boolean cancelable = true;

    private TapTarget(View view, String title, String description) {
        this.view = view;
        this.title = title;
        this.description = description;
    }

    public static TapTarget forView(View view, String title, String description) {
        return new TapTarget(view, title, description);
    }

    public TapTarget outerCircleColor(int color) { circleColor = color; return this; }
    public TapTarget outerCircleAlpha(float alpha) { return this; }
    public TapTarget targetCircleColor(int color) { return this; }
    public TapTarget titleTextSize(int sp) { return this; }
    public TapTarget titleTextColor(int color) { textColor = color; return this; }
    public TapTarget descriptionTextSize(int sp) { return this; }
    public TapTarget descriptionTextColor(int color) { return this; }
    public TapTarget textTypeface(Typeface typeface) { return this; }
    public TapTarget drawShadow(boolean draw) { return this; }
    public TapTarget cancelable(boolean cancelable) { this.cancelable = cancelable; return this; }
    public TapTarget tintTarget(boolean tint) { return this; }
    public TapTarget targetRadius(int dp) { return this; }
    public TapTarget transparentTarget(boolean transparent) { return this; }
}
