package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** A page background whose colour follows the charge status. */
public final class ColoredBackground extends Drawable {
    public final GradientDrawable gradient = new GradientDrawable();

    @Override
    public void draw(Canvas canvas) {
        gradient.setBounds(getBounds());
        gradient.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        gradient.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        gradient.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
