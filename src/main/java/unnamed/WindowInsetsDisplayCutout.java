/*
 * Insets type that adds display cutout handling on top of WindowInsetsBase by delegating to the
 * platform WindowInsets it wraps.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public class WindowInsetsDisplayCutout extends WindowInsetsBase {
    public WindowInsetsDisplayCutout(WindowInsetsWrapper windowInsetsWrapper, WindowInsets windowInsets) {
        super(windowInsetsWrapper, windowInsets);
    }

    @Override
    public WindowInsetsWrapper consumeDisplayCutout() {
        // Consuming returns a new wrapper around the platform result instead of changing this
        // object.
        return WindowInsetsWrapper.wrap(this.platformInsets.consumeDisplayCutout(), null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only to the same type with equal platform insets, an equal cutout field and stable
        // insets that equalsStable accepts.
        if (!(obj instanceof WindowInsetsDisplayCutout)) {
            return false;
        }
        WindowInsetsDisplayCutout windowInsetsDisplayCutout = (WindowInsetsDisplayCutout) obj;
        if (!Objects.equals(this.platformInsets, windowInsetsDisplayCutout.platformInsets)) {
            return false;
        }
        if (!Objects.equals(this.cutout, windowInsetsDisplayCutout.cutout)) {
            return false;
        }
        if (WindowInsetsOther.equalsStable(this.stableInsets, windowInsetsDisplayCutout.stableInsets)) {
            return true;
        }
        return false;
    }

    @Override
    public CutoutWrapper getDisplayCutout() {
        DisplayCutout displayCutout = this.platformInsets.getDisplayCutout();
        // Returns null when the display has no cutout, so callers must check before use.
        if (displayCutout == null) {
            return null;
        }
        return new CutoutWrapper(displayCutout);
    }

    @Override
    public int hashCode() {
        // Hashes only the platform insets; equals requires those to be equal, so equal objects
        // still share a hash.
        return this.platformInsets.hashCode();
    }
}
