package dev.km.android.chargemeter.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import dev.km.android.chargemeter.R;

import unnamed.ColorMath;

/**
 * A horizontal rounded bar showing a primary fill scaled against a peak value,
 * with an optional blended secondary fill and a hatched zone to its right.
 */
public class CapacityBarView extends View {

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path clipPath = new Path();
    public final RectF bounds = new RectF();
    public final float density;

    public final int surfaceColor;
    public final int brandColor;
    public final int blendedColor;
    public final int trackColor;
    public final int tickColor;

    public float value;          // primary fill, drawn in brand colour
    public float peakValue;      // value that spans the full bar width; 0 = unknown
    public float secondaryValue; // secondary fill drawn as blended overlay; 0 = hidden

    public CapacityBarView(Context context) { this(context, null); }

    public CapacityBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        surfaceColor = context.getColor(R.color.cm_surface);
        brandColor   = context.getColor(R.color.cm_brand);
        // Dark surfaces get a stronger blend (0.45 against 0.3) so the secondary fill still stands
        // out from the surface.
        boolean dark = ColorMath.luminance(surfaceColor) < 0.5;
        blendedColor = ColorMath.blend(dark ? 0.45f : 0.3f, surfaceColor, brandColor);
        trackColor   = context.getColor(R.color.cm_surface_alt);
        tickColor    = context.getColor(R.color.cm_outline);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    @Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred height is 16dp; resolveSize still follows an exact or at-most spec from the
        // parent.
        int h = Math.round(16 * density);
        setMeasuredDimension(
                getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        // Scale so the peak always reaches the full bar width.
        float peak = Math.max(peakValue, secondaryValue);
        // With no usable peak, scale by value, but never by less than 1. This avoids dividing by
        // zero: with peak 0 and value 0.4, peak becomes 1 and the fill covers 40% of the width.
        if (peak <= 0f || w <= 0f) peak = Math.max(value, 1f);
        float r = h / 2f;
        bounds.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(bounds, r, r, Path.Direction.CW);

        // Every later fill and hatch line is clipped to the rounded outline, which gives the bar
        // its round ends.
        canvas.save();
        canvas.clipPath(clipPath);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(trackColor);
        canvas.drawRect(bounds, fillPaint);

        // Where the secondary value ends on the bar
        float secondaryX = secondaryValue > 0f ? Math.min(w, secondaryValue * w / peak) : 0f;

        // Diagonal hatch to the right of the secondary value
        if (secondaryValue > 0f && secondaryX < w - 1f) {
            fillPaint.setColor(tickColor);
            fillPaint.setStrokeWidth(2f * density);
            float spacing = 6f * density;
            // Each line slants across one full height, so starting at secondaryX - h and running
            // to w + h covers both edges of the zone.
            for (float x = secondaryX - h; x < w + h; x += spacing)
                canvas.drawLine(x, h, x + h, 0f, fillPaint);
        }

        // Layer 1 (bottom): secondary fill in the blended colour
        if (secondaryValue > 0f) {
            fillPaint.setColor(blendedColor);
            // Drawn before the primary fill so that the primary covers it where the two overlap.
            canvas.drawRect(0f, 0f, secondaryX, h, fillPaint);
        }

        // Layer 2 (top): primary fill at full brand colour, overlapping from the left
        fillPaint.setColor(brandColor);
        canvas.drawRect(0f, 0f, Math.min(w, value * w / peak), h, fillPaint);

        // Surface-coloured divider at the secondary value, drawn over the brand fill
        if (secondaryValue > 0f && secondaryX < w - 1f) {
            fillPaint.setColor(surfaceColor);
            // The divider is 2dp wide, centred on secondaryX, and covers both fills.
            canvas.drawRect(secondaryX - density, 0f, secondaryX + density, h, fillPaint);
        }

        canvas.restore();
    }
}
