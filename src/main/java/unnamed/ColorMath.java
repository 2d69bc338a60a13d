package unnamed;

import android.graphics.Color;

/** Colour arithmetic for the app's views. */
public final class ColorMath {
    /** The colour with its alpha replaced, 0 to 255. */
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | (Math.max(0, Math.min(255, alpha)) << 24);
    }

    /** The colour's relative luminance, 0 for black to 1 for white. */
    public static double luminance(int color) {
        return Color.luminance(color);
    }

    /** base mixed with the fraction t of over, channel by channel (alpha included). */
    public static int blend(float t, int base, int over) {
        return Color.argb(
                Math.round(Color.alpha(base) + (Color.alpha(over) - Color.alpha(base)) * t),
                Math.round(Color.red(base) + (Color.red(over) - Color.red(base)) * t),
                Math.round(Color.green(base) + (Color.green(over) - Color.green(base)) * t),
                Math.round(Color.blue(base) + (Color.blue(over) - Color.blue(base)) * t));
    }
}
