package dev.km.android.chargemeter.Views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.res.ResourcesCompat;

import dev.km.android.chargemeter.R;

import unnamed.AnimationUpdater;
import unnamed.ColorMath;

/**
 * Custom speedometer-style arc gauge.
 *
 * Center =  0 | Left = discharge (red) | Right = charge (green)
 *
 * Arc layout (canvas degrees, clockwise, +Y downward):
 *   Discharge zone : 180 to 268.4 deg (9 o'clock up to just before 12 o'clock)
 *   Dead zone      : 1.6 deg on either side of the top (270 deg)
 *   Charge zone    : 271.6 to 360 deg (just after 12 o'clock to 3 o'clock)
 */
public class CurrentMeterView extends View {

    // region Fields
    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint sparklePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path arcPath = new Path();
    public final Path needlePath = new Path();
    public final RectF outerBounds = new RectF();
    public final RectF innerBounds = new RectF();

    // Animation
    public ValueAnimator valueAnimator;
    public ValueAnimator rangeAnimator;
    public float currentValue = 0f;
    public float targetValue = 0f;
    // Particle system
    public float sparkPhase = 0f;       // angular offset of the first chevron, wraps at 12 deg
    /**
     * 0 means no previous frame, so the next draw sets the time without moving the chevrons.
     */
    public long  lastFrameTime = 0L;    // uptimeMillis of last draw for dt
    // Reused paths and rect for chevrons, icon and info badge
    public final Path sparkPath  = new Path();
    public final Path iconPath   = new Path();
    public final RectF badgeRect = new RectF();

    /**
     * rangeMax is the target bound and changes at once; displayRange follows it through
     * rangeAnimator and is the value used for drawing.
     */
    public float rangeMax = 2000f;
    // displayRange animates to rangeMax so gauge scale never jumps instantly
    public float displayRange = 2000f;

    // Arc geometry
    private static final float CENTER = 270f;  // top = center = 0 value
    // Dead zone half-angle: tiny gap between zero-needle and green start
    private static final float GAP = 1.6f;
    private static final float DISCHARGE_START = 180f;
    /**
     * 88.4 = 90 - GAP, so the discharge zone ends at 268.4 and the charge zone ends exactly at
     * 360.
     */
    private static final float SWEEP = 88.4f;  // 88.4 deg each side

    // Ring width is computed in onDraw from the outer radius.

    // Colors (from resources)
    public final int DISCHARGE_COLOR;
    public final int CHARGE_COLOR;
    public final int DISCHARGE_TRACK_COLOR;
    public final int CHARGE_TRACK_COLOR;
    public final int NEEDLE_COLOR;
    /** Surface color used as blend base for computing filled-segment tint colors. */
    public final int SURFACE_COLOR;
    public final int TEXT_SECONDARY_COLOR;

    // Info row
    public String detailText  = null;
    public int    detailColor = 0;
    public boolean showIcon   = false;
    public boolean compact    = false;

    // Labels
    public final String DISCHARGING_LABEL;
    public final String CHARGING_LABEL;

    // Fonts
    public final Typeface regularTypeface;
    public final Typeface boldTypeface;

    public final float density;
    // endregion

    // region Constructors
    public CurrentMeterView(Context context) {
        this(context, null);
    }

    public CurrentMeterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        DISCHARGE_COLOR = context.getColor(R.color.meter_red);
        CHARGE_COLOR = context.getColor(R.color.meter_green);
        NEEDLE_COLOR = context.getColor(R.color.cm_needle);
        SURFACE_COLOR = context.getColor(R.color.cm_surface);
        TEXT_SECONDARY_COLOR = context.getColor(R.color.cm_text_secondary);
        // Background tracks: foreground blended 38 % over surface
        DISCHARGE_TRACK_COLOR = ColorMath.blend(0.38f, SURFACE_COLOR, DISCHARGE_COLOR);
        CHARGE_TRACK_COLOR = ColorMath.blend(0.38f, SURFACE_COLOR, CHARGE_COLOR);

        DISCHARGING_LABEL = context.getString(R.string.discharging);
        CHARGING_LABEL = context.getString(R.string.charging);

        Typeface regular = Typeface.DEFAULT;
        // Fonts are not loaded in the layout editor. A failed or null load keeps Typeface.DEFAULT.
        if (!isInEditMode()) {
            try {
                Typeface roboto = ResourcesCompat.getFont(context, R.font.roboto);
                if (roboto != null) regular = roboto;
            } catch (RuntimeException ignored) { }
        }
        regularTypeface = regular;
        boldTypeface    = Typeface.create(regularTypeface, Typeface.BOLD);

        density = getResources().getDisplayMetrics().density;

        arcPaint.setStyle(Paint.Style.FILL);
        iconPaint.setStyle(Paint.Style.FILL);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Tabular figures keep every digit the same width, so tick labels do not shift as their
        // values change.
        textPaint.setFontFeatureSettings("tnum");

        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }
    // endregion

    // region Public API

    public void setValue(float valueMilliAmps) {
        // Starts from currentValue, so a new reading that interrupts a running animation continues
        // from the position shown on screen.
        valueAnimator = animateTo(valueAnimator, currentValue, valueMilliAmps, 600, true);
    }

    /**
     * Animate to a value with a short (250 ms) animation,
     * cancelling any in-flight value animation.
     */
    public void setValueQuick(float valueMilliAmps) {
        valueAnimator = animateTo(valueAnimator, currentValue, valueMilliAmps, 250, true);
    }

    /**
     * Store a fresh target reading, persist the info-row fields, and invalidate.
     * When the first positive reading arrives after idle the particle
     * timer is reset so the first frame does not advance the particles.
     */
    public final void updateReading(float valueMilliAmps, String detail, int detailC, boolean icon) {
        // True only on a change from a non-positive target to a positive one.
        boolean wasIdle = targetValue <= 0f && valueMilliAmps > 0f;
        targetValue = valueMilliAmps;
        detailText  = detail;
        detailColor = detailC;
        showIcon    = icon;
        if (wasIdle) lastFrameTime = 0L;
        invalidate();
    }

    /** Returns the current dynamic range (rounded). */
    public int getRange() {
        return Math.round(rangeMax);
    }

    /**
     * Smoothly animates the gauge's outer value bound to {@code newRange}.
     * Ignored if {@code newRange} is zero, negative, or equal to the current value.
     */
    public void setRange(int newRange) {
        // rangeMax is updated at once, so getRange reports the new bound while the scale is still
        // animating.
        if (newRange > 0 && newRange != rangeMax) {
            rangeMax = newRange;
            // Starts from displayRange, not the old rangeMax, so a change made mid-animation does
            // not jump.
            rangeAnimator = animateTo(rangeAnimator, displayRange, rangeMax, 450, false);
        }
    }

    public final ValueAnimator animateTo(ValueAnimator prev, float from, float to, long duration, boolean isValue) {
        // The previous animator is cancelled first so that two animators never drive the same
        // target together.
        if (prev != null) prev.cancel();
        ValueAnimator anim = ValueAnimator.ofFloat(from, to);
        anim.setDuration(duration);
        anim.setInterpolator(new DecelerateInterpolator(1.6f));
        anim.addUpdateListener(new AnimationUpdater(this, isValue));
        anim.start();
        return anim;
    }

    @Override
    public final void onDetachedFromWindow() {
        // Running animators are cancelled so they stop updating a view that is off screen; the
        // scale is put at its bound, since setRange ignores that bound when it is set again.
        if (valueAnimator != null) valueAnimator.cancel();
        if (rangeAnimator != null) rangeAnimator.cancel();
        displayRange = rangeMax;
        super.onDetachedFromWindow();
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
        invalidate();
    }

    // endregion

    // region Drawing
    public final void drawArc(Canvas canvas, float start, float sweep, int color) {
        // Sweeps of 0.05 degrees or less are skipped. This also drops negative sweeps, which occur
        // when the needle sits inside the dead zone.
        if (sweep <= 0.05f) return;
        arcPath.reset();
        arcPath.arcTo(outerBounds, start, sweep, true);
        // The outer arc runs forward and the inner arc backward, so closing the path gives a
        // filled ring segment.
        arcPath.arcTo(innerBounds, start + sweep, -sweep, false);
        arcPath.close();
        arcPaint.setColor(color);
        canvas.drawPath(arcPath, arcPaint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();

        // Nothing is drawn when the padding leaves no area.
        if (width <= 0 || height <= 0) return;

        // Use the compact layout when requested or when the view is shorter than 100dp.
        boolean oneRow = compact || (height < 100f * density);

        // Gap between arc bottom and info bar (full-circle mode only)
        float arcGap = oneRow ? 2 * density : 24 * density;

        float outerRadius;
        float centerX, centerY;

        if (oneRow) {
            // Height-defined: fill height, width-limited for wide views.
            outerRadius = Math.min(width * 0.46f, height * 0.85f);
            centerX = getPaddingLeft() + width / 2f;
            // Centres the dome, of height outerRadius, vertically. With height 200 and radius 170,
            // centerY = top + 15 + 170.
            centerY = getPaddingTop() + (height - outerRadius) / 2f + outerRadius; // vertically centre
        } else {
            // Standard: width-defined then height-limited
            outerRadius = Math.min(width * 0.34f, height - arcGap - 4 * density);
            centerX = getPaddingLeft() + width / 2f;
            centerY = getPaddingTop() + 4 * density + outerRadius;
        }

        // The ring is 27% of the radius: an outer radius of 100 gives a ring 27 wide and an inner
        // radius of 73.
        float ringWidth = outerRadius * 0.27f;
        float innerRadius = outerRadius - ringWidth;

        outerBounds.set(
                centerX - outerRadius, centerY - outerRadius,
                centerX + outerRadius, centerY + outerRadius);
        innerBounds.set(
                centerX - innerRadius, centerY - innerRadius,
                centerX + innerRadius, centerY + innerRadius);

        // Clamp rotation to ±100% of the displayed range.
        float needleFraction = Math.max(-1f, Math.min(1f, currentValue / displayRange));
        float needleRotation = CENTER + needleFraction * 90f;

        // Readings within ±1 mA count as idle.
        boolean isCharging = currentValue > 1f;
        boolean isDischarging = currentValue < -1f;

        // --- Draw background track (subtle, always visible) ---
        drawArc(canvas, DISCHARGE_START, SWEEP, DISCHARGE_TRACK_COLOR);
        drawArc(canvas, CENTER + GAP, SWEEP, CHARGE_TRACK_COLOR);

        if (isDischarging) {
            // The red fill runs from the needle up to 268.4 degrees. Clamping at 180 keeps it
            // inside the discharge zone.
            float dischargeEnd = Math.max(DISCHARGE_START, needleRotation);
            drawArc(canvas, dischargeEnd, (DISCHARGE_START + SWEEP) - dischargeEnd, DISCHARGE_COLOR);
        } else if (isCharging) {
            // The green fill runs from 271.6 degrees to the needle, capped at 360.
            float chargeEnd = Math.min(360f, needleRotation);
            drawArc(canvas, CENTER + GAP, chargeEnd - CENTER - GAP, CHARGE_COLOR);
        }
        // When idle only the two background tracks show.

        // --- Particle sparkle ---
        // Runs only while charging or discharging to visualise flow direction.
        // Chevrons spaced 12° apart advance by targetValue / 1000 degrees per ms
        // (frame time capped at 100 ms).
        if (targetValue > 0f && (isCharging || isDischarging)
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                    || ValueAnimator.areAnimatorsEnabled())
                && isShown()) {
            long now = SystemClock.uptimeMillis();
            if (lastFrameTime > 0L)
                sparkPhase = (sparkPhase + targetValue * Math.min(100L, now - lastFrameTime) / 1000f) % 12f;
            lastFrameTime = now;

            // The chevrons span the filled part of the arc, measured from the edge of the dead
            // zone.
            float sparkMaxDeg = Math.abs(needleRotation - CENTER) - GAP;
            float sparkR      = (outerRadius + innerRadius) / 2f;
            float blobHalf    = ringWidth * 0.34f;
            // +1 = charge side, -1 = discharge side
            int   dir         = isCharging ? 1 : -1;

            sparklePaint.setStyle(Paint.Style.STROKE);
            sparklePaint.setStrokeCap(Paint.Cap.ROUND);
            sparklePaint.setStrokeJoin(Paint.Join.ROUND);
            sparklePaint.setStrokeWidth(Math.max(1.5f * density, ringWidth * 0.11f));

            for (float t = sparkPhase; t < sparkMaxDeg; t += 12f) {
                // Chevrons less than 1 degree past the start are skipped so none is drawn right at
                // the zero end.
                if (t < 1f) continue;
                // Fade in over the first 9.6° and out over the last 9.6°
                float fadeIn  = Math.min(1f, t / 9.6f);
                // Example: t = 4.8 gives a fade-in of 0.5. Both fades reach 0 at the ends of the
                // span.
                float fadeOut = Math.max(0f, Math.min(1f, (sparkMaxDeg - t) / 9.6f));
                float alpha   = fadeIn * fadeOut;
                // Alpha peaks at 200, so chevrons are never fully opaque.
                int   a       = Math.round(alpha * 200f);
                sparklePaint.setColor(Color.argb(a, 255, 255, 255));

                float angle = CENTER + dir * GAP + dir * t;
                double rad  = Math.toRadians(angle);
                float cosA  = (float) Math.cos(rad);
                float sinA  = (float) Math.sin(rad);
                float px    = centerX + cosA * sparkR;
                float py    = centerY + sinA * sparkR;
                // Chevron: two lines meeting at a point ahead in the flow direction
                sparkPath.reset();
                // (-sinA, cosA) is the tangent along the arc, flipped by dir, so the chevron tip
                // always points in the direction of flow.
                sparkPath.moveTo(px - dir * (-sinA) * blobHalf * 0.45f + cosA * blobHalf * 0.5f,
                                 py - dir * cosA * blobHalf * 0.45f + sinA * blobHalf * 0.5f);
                sparkPath.lineTo(px + dir * (-sinA) * blobHalf * 0.45f,
                                 py + dir * cosA * blobHalf * 0.45f);
                sparkPath.lineTo(px - dir * (-sinA) * blobHalf * 0.45f - cosA * blobHalf * 0.5f,
                                 py - dir * cosA * blobHalf * 0.45f - sinA * blobHalf * 0.5f);
                canvas.drawPath(sparkPath, sparklePaint);
            }

            // Asks for another frame so the chevrons keep moving while this branch stays active.
            postInvalidateOnAnimation();
        } else {
            // Resetting here means that when the sparkle resumes, it does not jump by the whole
            // idle time.
            lastFrameTime = 0L;
        }

        if (oneRow) {
            // Tick marks, labels and the info bar are drawn only in the full layout.
        } else {
            // --- Tick marks ---
            tickPaint.setStrokeCap(Paint.Cap.ROUND);
            final int TICK_STEPS = 20;
            float tickOuter = innerRadius - 4 * density;

            textPaint.setTypeface(regularTypeface);
            textPaint.setColor(TEXT_SECONDARY_COLOR);
            float textSize = Math.max(10 * density, outerRadius * 0.1f);
            textPaint.setTextSize(textSize);
            Paint.FontMetrics tickFm = textPaint.getFontMetrics();

            for (int i = 0; i <= TICK_STEPS; i++) {
                boolean isMajor = (i % 5 == 0);
                // 20 steps of 9 degrees. Majors fall every fifth step: 180, 225, 270, 315, 360.
                float angle = DISCHARGE_START + i * (180f / TICK_STEPS);
                double rad = Math.toRadians(angle);
                float cos = (float) Math.cos(rad);
                float sin = (float) Math.sin(rad);

                float tHeight = isMajor ? 7f * density : 3.5f * density;
                tickPaint.setStrokeWidth(isMajor ? 1.5f * density : 1.0f * density);
                tickPaint.setColor(ColorMath.withAlpha(TEXT_SECONDARY_COLOR, isMajor ? 176 : 96));

                float x0 = centerX + cos * tickOuter;
                float y0 = centerY + sin * tickOuter;
                float x1 = centerX + cos * (tickOuter - tHeight);
                float y1 = centerY + sin * (tickOuter - tHeight);
                canvas.drawLine(x0, y0, x1, y1, tickPaint);

                if (isMajor) {
                    // mc runs from -10 to 10, with 0 at the top.
                    int mc = i - TICK_STEPS / 2;
                    float tLabelRadius = tickOuter - tHeight - 4 * density - textSize * 0.75f;
                    float lx = centerX + cos * tLabelRadius;
                    float ly = centerY + sin * tLabelRadius
                            - (tickFm.ascent + tickFm.descent) / 2f;
                    if (i == 0 || i == TICK_STEPS) {
                        // The two end labels sit at the horizontal ends and are raised by half the
                        // text size.
                        ly -= textSize * 0.5f;
                    }
                    // Example: displayRange 2000 with mc -5 gives -1000.
                    int tValue = Math.round(displayRange * mc / ((float) TICK_STEPS / 2));
                    String displayStr;
                    if (tValue == 0) {
                        displayStr = "0";
                    } else {
                        // A Unicode minus sign is used, not a hyphen.
                        String prefix = (tValue < 0) ? "−" : "";
                        int absVal = Math.abs(tValue);
                        if (absVal < 1000) {
                            displayStr = prefix + absVal;
                        } else {
                            // Rounded to tenths of a thousand: 1250 becomes 1.3k and 2000 becomes
                            // "2k".
                            float valKilo = Math.round(absVal / 100f) / 10f;
                            String valStr = (valKilo == Math.floor(valKilo))
                                    ? String.valueOf((int) valKilo)
                                    : String.valueOf(valKilo);
                            displayStr = prefix + valStr + "k";
                        }
                    }
                    canvas.drawText(displayStr, lx, ly, textPaint);
                }
            }

            // --- Bottom labels ---
            textSize = Math.max(11 * density, outerRadius * 0.105f);
            textPaint.setTextSize(textSize);
            Paint.FontMetrics labelMetrics = textPaint.getFontMetrics();

            // Labels share one text baseline
            float labelY = centerY + 6 * density - labelMetrics.ascent;
            // The labels are centred under the middle of the ring at each end.
            float edgeLabelX = outerRadius - ringWidth / 2f;

            textPaint.setTypeface(isDischarging ? boldTypeface : regularTypeface);
            textPaint.setColor(isDischarging ? DISCHARGE_COLOR : TEXT_SECONDARY_COLOR);
            canvas.drawText(DISCHARGING_LABEL, centerX - edgeLabelX, labelY, textPaint);

            textPaint.setTypeface(isCharging ? boldTypeface : regularTypeface);
            textPaint.setColor(isCharging ? CHARGE_COLOR : TEXT_SECONDARY_COLOR);
            canvas.drawText(CHARGING_LABEL, centerX + edgeLabelX, labelY, textPaint);

            // --- Info bar between the two labels ---
            if (detailText != null && !detailText.isEmpty() && (isCharging || isDischarging)) {
                float lblSize    = textPaint.getTextSize();
                float maxHalfW_d = textPaint.measureText(DISCHARGING_LABEL) / 2f;
                float maxHalfW_c = textPaint.measureText(CHARGING_LABEL) / 2f;
                float gap        = 8 * density;
                // Half of the space left between the labels, limited by the wider label, then
                // doubled.
                float maxBarW    = Math.min(edgeLabelX - maxHalfW_d - gap,
                                            edgeLabelX - maxHalfW_c - gap) * 2f;

                textPaint.setTypeface(boldTypeface);
                textPaint.setTextSize(lblSize);
                float iconSz = showIcon ? lblSize * 0.8f : 0f;

                float padH    = 9 * density;
                float iconGap = showIcon ? 3 * density : 0f;
                float textW   = textPaint.measureText(detailText);
                float barW    = iconSz + textW + iconGap + padH * 2f;

                if (barW > maxBarW && maxBarW > 0f) {
                    // The text shrinks in proportion to fit, but not below padH.
                    lblSize = Math.max(padH, lblSize * maxBarW / barW);
                    textPaint.setTextSize(lblSize);
                    textW   = textPaint.measureText(detailText);
                    iconSz  = showIcon ? lblSize * 0.8f : 0f;
                    iconGap = showIcon ? 3 * density : 0f;
                    barW    = iconSz + textW + iconGap + padH * 2f;
                }

                // The badge is drawn only if it fits within 2dp of the space; otherwise it is left
                // out.
                if (barW <= maxBarW + 2 * density) {
                    Paint.FontMetrics fm     = textPaint.getFontMetrics();
                    float barH   = fm.descent - fm.ascent + gap;
                    // Puts the text's vertical centre on the shared label baseline row.
                    float barCY = (fm.ascent + fm.descent) / 2f + labelY;

                    float ex = centerX - barW / 2f;
                    float ey = barCY   - barH / 2f;
                    badgeRect.set(ex, ey, barW / 2f + centerX, barCY + barH / 2f);
                    // --- info badge ---
                    iconPaint.setColor(ColorMath.blend(0.16f, SURFACE_COLOR, detailColor));
                    canvas.drawRoundRect(badgeRect, barH / 2f, barH / 2f, iconPaint);

                    float drawX = badgeRect.left + padH;

                    // Draw bolt icon (polygon in 24×24 units)
                    if (showIcon) {
                        // Scales the 24-unit glyph up by 1.25. The -2s and -12s offsets align it
                        // with the padding and centre it vertically.
                        float s    = iconSz / 24f * 1.25f;
                        float icTx = drawX - 2 * s;
                        float icTy = barCY - 12 * s;
                        iconPath.reset();
                        iconPath.moveTo(icTx + 11f * s, icTy + 21f * s);
                        iconPath.lineTo(icTx + 10f * s, icTy + 14f * s);
                        iconPath.lineTo(icTx + 6.5f * s, icTy + 14f * s);
                        iconPath.lineTo(icTx + 13f * s, icTy + 3f * s);
                        iconPath.lineTo(icTx + 14f * s, icTy + 10f * s);
                        iconPath.lineTo(icTx + 17.5f * s, icTy + 10f * s);
                        iconPath.close();
                        iconPaint.setColor(detailColor);
                        canvas.drawPath(iconPath, iconPaint);
                        drawX += iconSz + iconGap;
                    }

                    // Draw text
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    textPaint.setColor(detailColor);
                    canvas.drawText(detailText, drawX, labelY, textPaint);
                    // Centre alignment is restored because the tick and edge labels rely on it on
                    // the next draw.
                    textPaint.setTextAlign(Paint.Align.CENTER);
                }
            }
        }

        // --- Needle (on top) ---
        float nLen = outerRadius - ringWidth * 0.3f;
        float nTail = outerRadius * 0.025f;
        float nTailHW = Math.max(2f * density, nTail);   // half-width at origin
        float nTipHW = 0.75f * density;                // half-width at tip (gentle taper)

        needlePath.reset();
        // The needle is built pointing along +x from the pivot, so rotating by the canvas angle
        // aims it at the value.
        needlePath.moveTo(0, -nTailHW);
        needlePath.lineTo(nLen, -nTipHW);
        needlePath.lineTo(nLen, nTipHW);
        needlePath.lineTo(0, nTailHW);
        needlePath.close();

        canvas.save();
        canvas.translate(centerX, centerY);
        canvas.rotate(needleRotation);
        iconPaint.setColor(NEEDLE_COLOR);
        canvas.drawPath(needlePath, iconPaint);
        canvas.restore();

        // Hub dot at needle pivot — solid needle color to visually cap the needle
        float hubPx = Math.max(6f * density, outerRadius * 0.07f);
        // iconPaint still holds NEEDLE_COLOR from the needle draw just above.
        canvas.drawCircle(centerX, centerY, hubPx, iconPaint);
        // punch-out: surface dot so needle visually originates from a hole in the hub disc
        iconPaint.setColor(SURFACE_COLOR);
        canvas.drawCircle(centerX, centerY, hubPx * 0.35f, iconPaint);
    }
    // endregion
}
