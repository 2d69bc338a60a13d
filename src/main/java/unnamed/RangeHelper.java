package unnamed;

import android.view.accessibility.AccessibilityNodeInfo.RangeInfo;

/** The accessibility range of an integer control, built with the Android 13 constructor. */
public final class RangeHelper {
    public static RangeInfo create(float min, float max, float current) {
        return new RangeInfo(RangeInfo.RANGE_TYPE_INT, min, max, current);
    }
}
