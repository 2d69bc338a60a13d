package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public final class TouchListener implements View.OnTouchListener {
    public final byte id;
    public final Object thisRef;

    public TouchListener(Object obj, byte b) {
        this.id = b;
        this.thisRef = obj;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.id) {
            case 0:
                DropdownPopup popupOwner = (DropdownPopup) this.thisRef;
                ResizeTask resizeTask = popupOwner.resizeTask;
                Handler handler = popupOwner.handler;
                PopupWindow popupWindow = popupOwner.popup;
                int action = event.getAction();
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (action == 0 && popupWindow != null && popupWindow.isShowing() && x >= 0 && x < popupWindow.getWidth() && y >= 0 && y < popupWindow.getHeight()) {
                    handler.postDelayed(resizeTask, 250L);
                } else if (action == 1) {
                    handler.removeCallbacks(resizeTask);
                }
                return false;
            default:
                TouchTracker tracker = (TouchTracker) this.thisRef;
                if (((Boolean) ConfigRoot.INSTANCE.flags.get(Flags.recordTouchDown)).booleanValue() && event != null && event.getAction() == 0) {
                    tracker.touchState.lastDown = event;
                }
                tracker.clickState.clicked = true;
                if (v != null) {
                    v.performClick();
                }
                return false;
        }
    }
}
