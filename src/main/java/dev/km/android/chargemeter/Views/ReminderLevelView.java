/*
 * Draws a battery-shaped horizontal gauge that the user drags, or steps through accessibility
 * actions, to choose a whole-number level between minLevel and maxLevel. Touch input goes through
 * setLevelFromX, which maps x back onto the same track rectangle that onDraw lays out with
 * valueToX. Two values are kept: level is the committed integer, and displayLevel is what onDraw
 * paints, either snapped to level or moved toward it by the animator from setLevelAnimated. The
 * listener hears onLevelChanged while the level moves and onLevelCommitted when a gesture or
 * accessibility step ends.
 */
package dev.km.android.chargemeter.Views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;
import android.view.accessibility.AccessibilityNodeInfo.RangeInfo;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.res.ResourcesCompat;

import dev.km.android.chargemeter.R;

import unnamed.AnimationUpdateListener;
import unnamed.ColorMath;
import unnamed.ValueListener;

@SuppressWarnings("deprecation")
public class ReminderLevelView extends View {
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint rangeTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final RectF bounds = new RectF();

    public final RectF trackRect = new RectF();

    public final Path clipPath = new Path();

    /**
     * Colors read once from resources in the constructor; onDraw scales their alpha to dim the
     * view while it is inactive.
     */
    public final int secondaryColor;

    public final int trackColor;

    public final int surfaceColor;

    public final int primaryTextColor;

    public final float density;

    /**
     * Fill, thumb and label color; setColor replaces it and redraws.
     */
    public int accentColor;

    /**
     * Levels below minLevel or above maxLevel cannot be chosen, and onDraw hatches those parts of
     * the track; with the defaults 0 and 100 no hatching is drawn.
     */
    public byte minLevel = 0;

    public byte maxLevel = 100;

    /**
     * Committed value, kept inside [minLevel, maxLevel] by every setter in this class.
     */
    public int level = 80;

    /**
     * Value that is painted; it differs from level only while the animator runs.
     */
    public float displayLevel = 80f;

    /**
     * Set for the length of a touch gesture; enlarges the thumb.
     */
    public boolean pressed;

    /**
     * When false, onDraw uses alpha 115 instead of 255 and draws the outside label in
     * primaryTextColor.
     */
    public boolean active = true;

    public ValueListener listener;

    /**
     * Kept so that a new set call, a touch-down or detaching can cancel an animation still
     * running.
     */
    public ValueAnimator animator;

    public ReminderLevelView(Context context) {
        this(context, null);
    }

    public ReminderLevelView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        secondaryColor = context.getColor(R.color.cm_text_secondary);
        trackColor = context.getColor(R.color.cm_gauge_track);
        surfaceColor = context.getColor(R.color.cm_surface);
        primaryTextColor = context.getColor(R.color.cm_text);
        accentColor = context.getColor(R.color.meter_green);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        density = metrics.density;

        // Falls back to the default typeface in the layout editor, or when the font cannot be
        // loaded, so the view still draws.
        Typeface robotoMedium = Typeface.DEFAULT;
        if (!isInEditMode()) {
            try {
                Typeface roboto = ResourcesCompat.getFont(context, R.font.roboto);
                if (roboto != null) {
                    robotoMedium = roboto;
                }
            } catch (RuntimeException ignored) {
            }
        }
        textPaint.setTypeface(Typeface.create(robotoMedium, Typeface.BOLD));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f, metrics));
        // Tabular figures give every digit the same width, so the percent label does not shift
        // while displayLevel animates.
        textPaint.setFontFeatureSettings("tnum");

        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2f * density);
        rangeTickPaint.setStyle(Paint.Style.STROKE);
        rangeTickPaint.setStrokeWidth(1.5f * density);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(density);
        thumbPaint.setStyle(Paint.Style.FILL);

        // Focusable and clickable so the view gets touch events and accessibility focus like a
        // SeekBar.
        setFocusable(true);
        setClickable(true);
    }

    /**
     * Level value (0-100) to x position within container.
     */
    public static float valueToX(float value, RectF container) {
        // Linear map over the container's full width: with left 10 and width 200, value 50 gives
        // 110. setLevelFromX inverts this on the same rectangle.
        return container.left + container.width() * value / 100f;
    }

    public final void updateBounds(RectF rect) {
        float top = getPaddingTop();
        // Leaves 4dp above and below, 1dp on the left so the 2dp frame stroke, centered on the
        // edge, is not cut off, and 7dp on the right for the cap drawn from right+2dp to
        // right+6dp.
        float bottom = getHeight() - getPaddingBottom() - 4 * density;
        float left = getPaddingLeft() + 1 * density;
        float right = getWidth() - getPaddingRight() - 7 * density;
        rect.set(left, top + 4 * density, right, bottom);
    }

    /**
     * Draws diagonal stripes within the intersection of horizontal range and local clipping path.
     */
    public final void drawTicks(Canvas canvas, float startX, float endX) {
        // Empty or reversed ranges draw nothing, which is the case when minLevel is 0 or maxLevel
        // is 100.
        if (endX <= startX) {
            return;
        }
        canvas.save();
        canvas.clipRect(startX, trackRect.top, endX, trackRect.bottom);
        float spacing = 7 * density;
        float height = trackRect.height();
        // Each stripe rises 45 degrees over the track height, so starting one height left of
        // startX lets the first stripe still cover the lower-left corner of the clipped area;
        // stripes are 7dp apart.
        for (float x = startX - height; x < endX; x += spacing) {
            canvas.drawLine(x, trackRect.bottom, x + height, trackRect.top, rangeTickPaint);
        }
        canvas.restore();
    }

    public final void setLevelAnimated(int newLevel, boolean animated) {
        // Values out of range are clamped rather than rejected, so level never leaves [minLevel,
        // maxLevel].
        level = Math.max(minLevel, Math.min(maxLevel, newLevel));
        if (animator != null) {
            animator.cancel();
        }
        // Animates only while the view is shown; otherwise displayLevel jumps straight to the new
        // level.
        if (animated && isShown()) {
            animator = ValueAnimator.ofFloat(displayLevel, level);
            animator.setDuration(300);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new AnimationUpdateListener(this, (byte) 3));
            animator.start();
        }
        else {
            displayLevel = level;
            invalidate();
        }
        setContentDescription(level + "%");
    }

    public final void setLevelFromX(float x) {
        updateBounds(bounds);
        float inset = 4 * density;
        // Uses bounds inset by 4dp, which is exactly trackRect, so touch and drawing agree: with
        // density 2, bounds.left 2 and width 216, x=110 gives (110-10)/200 = 0.5, which is level
        // 50.
        float ratio = (x - (bounds.left + inset)) / (bounds.width() - inset * 2f);
        int clamped = Math.max(minLevel, Math.min(maxLevel, Math.round(ratio * 100f)));
        if (clamped != level) {
            // Ends of the range give a long-press buzz and other multiples of 5 give a light tick;
            // with the example above, 50 ticks.
            if (clamped == minLevel || clamped == maxLevel) {
                performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }
            else if (clamped % 5 == 0) {
                performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
            }
            level = clamped;
            setContentDescription(level + "%");
            // Notified only when the integer level actually changes, not on every move event.
            if (listener != null) {
                listener.onLevelChanged(level);
            }
        }
        // Snaps even when level is unchanged, so a drag stops any offset left by an earlier
        // animation.
        displayLevel = level;
        invalidate();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stops an animation that would otherwise keep updating a detached view.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int alpha = active ? 255 : 115;

        updateBounds(bounds);

        float outerRadius = 10 * density;
        float inset = 4 * density;
        float left = bounds.left + inset;
        float top = bounds.top + inset;
        float right = bounds.right - inset;
        float bottom = bounds.bottom - inset;
        trackRect.set(left, top, right, bottom);

        // Inner radius is the outer radius minus the inset, so the clipped track's corners stay
        // concentric with the frame.
        float innerRadius = outerRadius - inset;
        canvas.save();
        clipPath.reset();
        clipPath.addRoundRect(trackRect, innerRadius, innerRadius, Path.Direction.CW);
        // Everything up to the restore call is clipped to the rounded track; the frame, cap, thumb
        // and label after it are not.
        canvas.clipPath(clipPath);

        trackPaint.setColor(ColorMath.withAlpha(trackColor, Math.round(Color.alpha(trackColor) * alpha / 255f)));
        canvas.drawRect(trackRect, trackPaint);

        // Hatching alpha is 60 of 255 scaled by the dim factor, e.g. round(115 * 60 / 255) = 27
        // while inactive.
        rangeTickPaint.setColor(ColorMath.withAlpha(secondaryColor, Math.round(alpha * 60 / 255f)));
        drawTicks(canvas, trackRect.left, valueToX(minLevel, trackRect));
        drawTicks(canvas, valueToX(maxLevel, trackRect), trackRect.right);

        float fillX = valueToX(displayLevel, trackRect);
        // An opaque paint color, so the shader's colors alone decide the fill's alpha.
        fillPaint.setColor(Color.BLACK);
        fillPaint.setShader(new LinearGradient(
            trackRect.left,
            0f,
            Math.max(trackRect.left + 1f, fillX),
            0f,
            ColorMath.withAlpha(ColorMath.blend(0.18f, accentColor, surfaceColor), alpha),
            ColorMath.withAlpha(accentColor, alpha),
            Shader.TileMode.CLAMP));
        canvas.drawRect(trackRect.left, trackRect.top, fillX, trackRect.bottom, fillPaint);
        fillPaint.setShader(null);

        // Ticks at 10 to 90 in steps of 10, the one at 50 drawn taller; ticks under the fill use
        // the surface color so they stay visible against the accent.
        for (int tick = 10; tick < 100; tick += 10) {
            float tickX = valueToX(tick, trackRect);
            boolean filled = tickX < fillX;
            tickPaint.setColor(filled
                ? ColorMath.withAlpha(surfaceColor, Math.round(alpha * 70 / 255f))
                : ColorMath.withAlpha(secondaryColor, Math.round(alpha * 45 / 255f)));
            float tickHeight = trackRect.height() * (tick == 50 ? 0.32f : 0.18f);
            canvas.drawLine(tickX, trackRect.bottom - tickHeight, tickX, trackRect.bottom, tickPaint);
        }

        canvas.restore();

        framePaint.setColor(ColorMath.withAlpha(secondaryColor, Math.round(alpha * 170 / 255f)));
        canvas.drawRoundRect(bounds, outerRadius, outerRadius, framePaint);

        fillPaint.setColor(ColorMath.withAlpha(secondaryColor, Math.round(alpha * 170 / 255f)));
        // Battery cap spans 38% of the frame height, centered vertically, in the margin
        // updateBounds leaves on the right.
        float capHalf = bounds.height() * 0.38f / 2f;
        canvas.drawRoundRect(
            bounds.right + 2 * density,
            bounds.centerY() - capHalf,
            bounds.right + 6 * density,
            bounds.centerY() + capHalf,
            2 * density,
            2 * density,
            fillPaint);

        float thumbWidth = (pressed ? 7f : 6f) * density;
        float thumbHeight = trackRect.height() * (pressed ? 0.78f : 0.66f);
        thumbPaint.setColor(ColorMath.withAlpha(accentColor, alpha));
        float outlineSize = 1.5f * density;
        // The thumb is drawn twice: an accent shape 1.5dp larger on every side, then a
        // surface-colored shape on top, which leaves an accent outline.
        canvas.drawRoundRect(
            fillX - thumbWidth / 2f - outlineSize,
            trackRect.centerY() - thumbHeight / 2f - outlineSize,
            fillX + thumbWidth / 2f + outlineSize,
            trackRect.centerY() + thumbHeight / 2f + outlineSize,
            thumbWidth,
            thumbWidth,
            thumbPaint);
        thumbPaint.setColor(ColorMath.withAlpha(surfaceColor, alpha));
        canvas.drawRoundRect(
            fillX - thumbWidth / 2f,
            trackRect.centerY() - thumbHeight / 2f,
            fillX + thumbWidth / 2f,
            trackRect.centerY() + thumbHeight / 2f,
            thumbWidth,
            thumbWidth,
            thumbPaint);

        String label = Math.round(displayLevel) + "%";
        float textWidth = textPaint.measureText(label);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Centers the text vertically on the track by shifting the baseline by half the
        // ascent-plus-descent.
        float baseline = trackRect.centerY() - (metrics.ascent + metrics.descent) / 2f;
        float freeSpace = fillX - trackRect.left - thumbWidth;
        // The label goes inside the fill, left of the thumb, only when the filled part has room
        // for the text plus 16dp; otherwise it goes 8dp right of the thumb in the accent or text
        // color.
        if (freeSpace > textWidth + 16 * density) {
            textPaint.setColor(ColorMath.withAlpha(surfaceColor, alpha));
            canvas.drawText(label, fillX - thumbWidth - 8 * density - textWidth, baseline, textPaint);
        }
        else {
            textPaint.setColor(ColorMath.withAlpha(active ? accentColor : primaryTextColor, alpha));
            canvas.drawText(label, 8 * density + (fillX + thumbWidth), baseline, textPaint);
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // Announced as a SeekBar with an integer range, so accessibility services treat it as an
        // adjustable slider.
        info.setClassName("android.widget.SeekBar");
        info.setRangeInfo(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new RangeInfo(RangeInfo.RANGE_TYPE_INT, minLevel, maxLevel, level)
            : RangeInfo.obtain(RangeInfo.RANGE_TYPE_INT, minLevel, maxLevel, level));
        // Each scroll action is offered only when a step in that direction is still possible.
        if (level > minLevel) {
            info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD);
        }
        if (level < maxLevel) {
            info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD);
        }
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // Fixed content height of 52dp plus vertical padding; the width follows the parent's spec.
        int height = Math.round(52 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(
            getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
            resolveSize(height, heightSpec));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            pressed = true;
            if (getParent() != null) {
                // Stops a scrolling parent from taking over the gesture once the drag starts.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            // Cancels a running animation so the finger position takes over displayLevel at once.
            if (animator != null) {
                animator.cancel();
            }
            setLevelFromX(event.getX());
            return true;
        case MotionEvent.ACTION_MOVE:
            setLevelFromX(event.getX());
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            pressed = false;
            // The final position is applied before committing, so onLevelCommitted receives the
            // level under the finger when the gesture ends.
            setLevelFromX(event.getX());
            invalidate();
            if (listener != null) {
                listener.onLevelCommitted(level);
            }
            // A cancelled gesture still commits the level but does not count as a click.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                super.performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public final boolean performAccessibilityAction(int action, Bundle arguments) {
        if (action == AccessibilityAction.ACTION_SCROLL_FORWARD.getId()
            || action == AccessibilityAction.ACTION_SCROLL_BACKWARD.getId()) {
            // Accessibility scrolling steps by one level, clamped to the range; at a bound nothing
            // changes but the action is still reported as handled.
            int direction = action == AccessibilityAction.ACTION_SCROLL_FORWARD.getId() ? 1 : -1;
            int newLevel = Math.max(minLevel, Math.min(maxLevel, level + direction));
            if (newLevel != level) {
                // Set without animation, and the listener then gets both the change and the
                // commit, since no gesture follows.
                setLevelAnimated(newLevel, false);
                if (listener != null) {
                    listener.onLevelChanged(level);
                    listener.onLevelCommitted(level);
                }
            }
            return true;
        }
        return super.performAccessibilityAction(action, arguments);
    }

    public void setActive(boolean active) {
        this.active = active;
        invalidate();
    }

    public void setColor(int color) {
        accentColor = color;
        invalidate();
    }

    public void setListener(ValueListener listener) {
        this.listener = listener;
    }

    public int getLevel() {
        return level;
    }
}
