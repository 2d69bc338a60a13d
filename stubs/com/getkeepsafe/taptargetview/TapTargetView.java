// Stand-in for TapTargetView (not served here): a panel over the screen that shows the target's
// title and description; tapping it tells the listener, which closes it.
package com.getkeepsafe.taptargetview;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

public class TapTargetView extends TextView {
    public static class Listener {
        public void onTargetClick(TapTargetView view) {
            view.dismiss(true);
        }
    }

    private final ViewGroup parent;

    TapTargetView(Activity activity, TapTarget target, Listener listener) {
        super(activity);
        parent = (ViewGroup) activity.getWindow().getDecorView();
        setText(target.title + "\n" + target.description);
        setBackgroundColor(activity.getColor(target.circleColor));
        setTextColor(activity.getColor(target.textColor));
        setPadding(48, 48, 48, 48);
        setOnClickListener(v -> listener.onTargetClick(this));
    }

    public static TapTargetView showFor(Activity activity, TapTarget target, Listener listener) {
        TapTargetView view = new TapTargetView(activity, target, listener);
        view.parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void dismiss(boolean tappedTarget) {
        parent.removeView(this);
    }
}
