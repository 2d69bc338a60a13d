package dev.km.android.chargemeter.Views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import dev.km.android.chargemeter.R;

import unnamed.ColorMath;

/**
 * A horizontal bar of coloured bands with scale labels on the inner band boundaries and an
 * animated needle marking the current value.
 */
public class RangeBarView extends View {

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path barPath = new Path();
    public final RectF barRect = new RectF();

    public final float density;
    public final int surfaceColor;
    public final int needleColor;

    /**
     * Band boundaries in ascending order; the first and last entries are the ends of the scale,
     * and fewer than two stops draws nothing.
     */
    public float[] stops = new float[0];
    public int[] stopColors = new int[0];
    public String[] stopLabels = new String[0];
    // When set, positions follow the square root of the value's fraction of the range.
    public boolean sqrtScale = false;

    public float targetValue = Float.NaN;
    public float currentValue = Float.NaN;
    public ValueAnimator valueAnimator;

    public RangeBarView(Context context) {
        this(context, null);
    }

    public RangeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        surfaceColor = context.getColor(R.color.cm_surface);
        needleColor = context.getColor(R.color.cm_needle);

        labelPaint.setColor(context.getColor(R.color.cm_text_secondary));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
        labelPaint.setFontFeatureSettings("tnum");

        // Hidden from accessibility services, so the value must be announced by some other view.
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * @param stops band boundaries starting with the origin, e.g. {0, 25, 50, 75, 100}
     * @param stopColors colors of the stops.length - 1 bands
     * @param stopLabels scale labels on the inner band boundaries, e.g. {"25", "50", "75"}
     */
    public final void setBands(float[] stops, int[] stopColors, String[] stopLabels) {
        this.stops = stops;
        this.stopColors = stopColors;
        this.stopLabels = stopLabels;
        invalidate();
    }

    public void setSqrtScale(boolean sqrt) {
        this.sqrtScale = sqrt;
        invalidate();
    }

    public final float valueToX(float value, float barLeft, float barWidth) {
        float min = stops[0];
        float max = stops[stops.length - 1];
        // Values beyond either end are pinned to the bar's edges.
        float frac = Math.max(0f, Math.min(1f, (value - min) / (max - min)));
        // A square root widens the low end: a value at 25% of the range is placed halfway along
        // the bar.
        if (sqrtScale) frac = (float) Math.sqrt(frac);
        return barLeft + frac * barWidth;
    }

    public void setValue(float value) {
        // NaN never equals itself, so setting NaN again always passes this check.
        if (value == targetValue) {
            return;
        }
        targetValue = value;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        // With no previous value, a NaN target, or a view not shown, the needle jumps straight to
        // the value instead of animating from NaN or running unseen.
        if (Float.isNaN(currentValue) || Float.isNaN(value) || !isShown()) {
            currentValue = value;
            invalidate();
            return;
        }
        // Starts from the needle's current, possibly mid-animation, position, so a new value while
        // animating does not jump back.
        valueAnimator = ValueAnimator.ofFloat(currentValue, value);
        valueAnimator.setDuration(350);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(animation -> {
            currentValue = (float) animation.getAnimatedValue();
            invalidate();
        });
        valueAnimator.start();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fixed 44dp: a 2dp top margin, the 18dp needle, 6dp spacing and one label line.
        float height = 44f * density; // bar + scale labels under it
        setMeasuredDimension(
                View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.round(height), heightMeasureSpec));
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cancelling stops the update listener from invalidating a detached view; the needle is
        // put at its target, where the animation would have ended.
        if (valueAnimator != null) {
            valueAnimator.cancel();
            currentValue = targetValue;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stops.length < 2) {
            return;
        }
        // Needle radius; the bar is inset by it on both sides.
        float needleR = 9f * density;
        float barLeft = needleR;
        // Inset by the needle radius so the needle circle stays inside the view at both ends of
        // the scale.
        float barWidth = getWidth() - 2 * needleR;
        // The bar is centred on the needle, with the scale labels under it.
        float barHeight = 10f * density;
        float barTop = 2f * density + (needleR - barHeight / 2f);
        float barBottom = barTop + barHeight;

        // Bands, clipped to a rounded rect like a progress track.
        barRect.set(barLeft, barTop, barLeft + barWidth, barBottom);
        barPath.reset();
        barPath.addRoundRect(barRect, barHeight / 2f, barHeight / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(barPath);
        fillPaint.setStyle(Paint.Style.FILL);
        // Runs only as far as both arrays allow, so extra colours or missing ones are tolerated.
        for (int i = 0; i < stopColors.length && i + 1 < stops.length; i++) {
            // Band colour blended 55% with the surface colour.
            fillPaint.setColor(ColorMath.blend(0.55f, surfaceColor, stopColors[i]));
            canvas.drawRect(
                    valueToX(stops[i], barLeft, barWidth),
                    barTop,
                    valueToX(stops[i + 1], barLeft, barWidth),
                    barBottom,
                    fillPaint);
        }
        canvas.restore();

        // Separators and scale labels on the inner band boundaries.
        float labelBaseline = barBottom + 6f * density - labelPaint.getFontMetrics().ascent;
        // Only inner boundaries get a 2dp surface-coloured gap and a label; stopLabels[i-1]
        // belongs to stops[i], and missing or null labels are skipped.
        for (int i = 1; i < stops.length - 1; i++) {
            float x = valueToX(stops[i], barLeft, barWidth);
            fillPaint.setColor(surfaceColor);
            canvas.drawRect(x - density, barTop, x + density, barBottom, fillPaint);
            if (i - 1 < stopLabels.length && stopLabels[i - 1] != null) {
                canvas.drawText(stopLabels[i - 1], x, labelBaseline, labelPaint);
            }
        }

        // Needle: an outer ring, a surface-coloured gap and a dot in the current band's colour.
        if (!Float.isNaN(currentValue)) {
            float x = valueToX(currentValue, barLeft, barWidth);
            float centerY = barTop + barHeight / 2f;
            int bandIndex = 0;
            // Picks the last band whose start is at or below the value; values below stops[0] fall
            // in band 0.
            for (int i = 0; i < stopColors.length && i + 1 < stops.length; i++) {
                if (currentValue >= stops[i]) bandIndex = i;
            }
            fillPaint.setColor(needleColor);
            canvas.drawCircle(x, centerY, needleR, fillPaint);
            fillPaint.setColor(surfaceColor);
            canvas.drawCircle(x, centerY, needleR - 2.5f * density, fillPaint);
            // The index is clamped to the last colour; without colours the dot is left out.
            if (stopColors.length > 0) {
                fillPaint.setColor(stopColors[Math.min(bandIndex, stopColors.length - 1)]);
                canvas.drawCircle(x, centerY, needleR - 4.5f * density, fillPaint);
            }
        }
    }
}
