/*
 * Draws a compact battery readout: an icon filled to the level, a bolt while charging, the
 * percentage with optional three-digit decimals, and a label below. updateLevel stores the level,
 * decimal flag and charge state, skips exact repeats, refreshes the accessibility description when
 * the whole percentage changes, and requests a redraw. onMeasure reserves room for the widest
 * readout. onDraw uses the same 30 dp icon column and the same two text rows, so the two methods
 * must change together.
 */
package dev.km.android.chargemeter.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import dev.km.android.chargemeter.R;

import java.text.DecimalFormatSymbols;
import java.util.Locale;


public class LiveLevelView extends View {

    public final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG); // "74"
    public final Paint decimalPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // ".245"
    public final Paint unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // "%"
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // "Battery"
    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF batteryRect = new RectF();
    public final Path arrowPath = new Path();

    public final float density;
    public final int textColor;
    public final int textSecondaryColor;
    public final int surfaceColor;
    public final int okColor;
    public final int alertColor;
    public final int warningColor;
    public final int negativeColor;
    public final String labelText;
    public final char decimalSeparator;

    /**
     * A negative level means unknown: no fill is drawn and the readout shows a dash.
     */
    public float level = -1;
    public boolean showDecimals;
    public int state = 0; // -1=discharging 0=idle 1=charging

    public LiveLevelView(Context context) {
        this(context, null);
    }

    public LiveLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;

        textColor = context.getColor(R.color.cm_text);
        textSecondaryColor = context.getColor(R.color.cm_text_secondary);
        surfaceColor = context.getColor(R.color.cm_surface);
        okColor = context.getColor(R.color.meter_green);
        alertColor = context.getColor(R.color.meter_red);
        warningColor = context.getColor(R.color.cm_warning);
        negativeColor = context.getColor(R.color.cm_negative);
        labelText = context.getString(R.string.w_battery);
        // Read once from the default locale at construction.
        decimalSeparator = DecimalFormatSymbols.getInstance().getDecimalSeparator();

        // Roboto bold for value/unit, plain Roboto for the label.
        // The font is not loaded in the layout editor; if loading fails, the default typeface is kept.
        Typeface regular = Typeface.DEFAULT;
        // The font is skipped in the layout editor, and a null result or RuntimeException
        // keeps Typeface.DEFAULT.
        if (!isInEditMode()) {
            try {
                Typeface roboto = ResourcesCompat.getFont(context, R.font.roboto);
                if (roboto != null) {
                    regular = roboto;
                }
            } catch (RuntimeException ignored) {
            }
        }
        // Bold is derived from the same base, so if the font fails to load the bold type is the
        // default bold.
        Typeface bold = Typeface.create(regular, Typeface.BOLD);

        // Text scale unit: one sp, capped at 1.1x the density.
        final float bodySp = Math.min(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, getResources().getDisplayMetrics()),
                1.1f * density);

        valuePaint.setTypeface(bold);
        // Text sizes are multiples of the capped sp. With density 2 and font scale 1.3, one sp is
        // 2.6 px, capped at 2.2 px, so the value text is 44 px.
        valuePaint.setTextSize(20f * bodySp);
        valuePaint.setColor(textColor);
        decimalPaint.setTypeface(bold);
        decimalPaint.setTextSize(13f * bodySp);
        unitPaint.setTypeface(bold);
        unitPaint.setTextSize(12f * bodySp);
        unitPaint.setColor(textSecondaryColor);
        labelPaint.setTypeface(regular);
        labelPaint.setTextSize(11f * bodySp);
        labelPaint.setColor(textSecondaryColor);
        for (Paint p : new Paint[]{valuePaint, decimalPaint}) {
            // Tabular figures give every digit the same width, so the readout doesn't shift
            // sideways as the digits change.
            p.setFontFeatureSettings("tnum");
        }

        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(1.6f * density);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * @param batteryPercent -1 if unknown
     * @param chargeState 1 charging, -1 discharging, 0 idle
     */
    public final void updateLevel(float batteryPercent, boolean showDecimals, int chargeState) {
        // Exact repeats return early. With the starting field values this also covers an unknown
        // level, no decimals and idle state.
        if (batteryPercent == level && showDecimals == this.showDecimals && chargeState == state) {
            return;
        }
        // Compares rounded values: 74.4 to 74.6 rounds 74 to 75 and counts as a change, while 74.1
        // to 74.4 does not.
        boolean integerChanged = Math.round(batteryPercent) != Math.round(level);
        level = batteryPercent;
        this.showDecimals = showDecimals;
        state = chargeState;
        if (integerChanged) {
            // Only update the description when the whole percentage changes; an unknown level
            // says so.
            setContentDescription(labelText + " " + (batteryPercent < 0
                    ? getContext().getString(R.string.unknown) : Math.round(batteryPercent) + "%"));
        }
        invalidate();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // One dp, the unit that every gap and icon size is based on.
        final float pad = density;
        // Width must fit the widest readout: "100", three decimals and the "%".
        float w = 24f * pad + 6f * pad
                + valuePaint.measureText("100") + decimalPaint.measureText(decimalSeparator + "000")
                + pad * 1 + unitPaint.measureText("%");
        Paint.FontMetrics vfm = valuePaint.getFontMetrics();
        Paint.FontMetrics lfm = labelPaint.getFontMetrics();
        // Height is one value line, a 1 dp gap and one label line, the same stack that onDraw
        // places.
        float textH = (vfm.descent - vfm.ascent) + pad + (lfm.descent - lfm.ascent);
        // resolveSize keeps the desired size unless the parent's spec is exact or smaller.
        setMeasuredDimension(
                resolveSize(Math.round(w + getPaddingLeft() + getPaddingRight()), widthMeasureSpec),
                resolveSize(Math.round(textH + getPaddingTop() + getPaddingBottom()), heightMeasureSpec));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        final float pad = density;
        Paint.FontMetrics vfm = valuePaint.getFontMetrics();

        float startX = getPaddingLeft();
        // Ascent is negative, so this puts the top of the value text at the top padding.
        float valueBaseline = getPaddingTop() - vfm.ascent;
        // Center of the digit glyphs (digit ascent ~0.71em above baseline).
        float digitCenterY = valueBaseline - valuePaint.getTextSize() * 0.71f / 2f;

        float battW = 21f * pad;
        float battH = 11.5f * pad;
        float battX = startX;
        // The icon is centred vertically on the digits, not on the whole text line.
        float battYTop = digitCenterY - battH / 2f;
        float battYBot = digitCenterY + battH / 2f;
        float battR = 3.2f * pad;

        boolean charging = state == 1;
        int inactive = textSecondaryColor;
        int levelColor = inactive;
        // Charging always uses the ok colour. Otherwise a known level of 15 or below uses the
        // negative colour, above 15 up to 30 the warning colour, and anything else, including
        // unknown, stays secondary; e.g. 22 while discharging is warning.
        if (charging) {
            levelColor = okColor;
        } else if (level >= 0) {
            if (level <= 15) {
                levelColor = negativeColor;
            } else if (level <= 30) {
                levelColor = warningColor;
            }
        }
        int arrowColor = charging ? okColor : inactive;
        int bodyColor = charging ? okColor : inactive;

        // Body outline.
        outlinePaint.setColor(bodyColor);
        // Shifting the left edge by half the stroke width keeps the outline's left half-stroke
        // inside startX.
        float inset = outlinePaint.getStrokeWidth() / 2f;
        batteryRect.set(battX + inset, battYTop, battX + battW, battYBot);
        canvas.drawRoundRect(batteryRect, battR, battR, outlinePaint);
        // Positive terminal nub, same colour as the body.
        fillPaint.setColor(charging ? bodyColor : inactive);
        float nubSize = 3f * pad;
        // The nub is centred on the icon's middle, starts 1.2 dp right of the body and is 6 dp
        // tall.
        batteryRect.set(battX + battW + 1.2f * pad, digitCenterY - nubSize, battX + battW + nubSize, digitCenterY + nubSize);
        canvas.drawRoundRect(batteryRect, pad, pad, fillPaint);

        final float cellPad = 2.6f * pad;
        float cellLeft = battX + cellPad;
        float cellRight = battX + battW - cellPad + 0.8f * pad;
        float cellW = cellRight - cellLeft;
        // Level is clamped to 0..100, so unknown (-1) gives no fill and anything above 100 gives a
        // full cell.
        float fill = Math.max(0f, Math.min(100f, level)) / 100f;
        if (fill > 0) {
            fillPaint.setColor(levelColor);
            // A non-zero fill is at least 1.5 dp wide, so a level of 1% still shows a sliver.
            batteryRect.set(cellLeft, battYTop + cellPad, cellLeft + Math.max(1.5f * pad, cellW * fill), battYBot - cellPad);
            canvas.drawRoundRect(batteryRect, 1.4f * pad, 1.4f * pad, fillPaint);
        }

        if (charging) {
            float cx = battX + battW / 2f;
            float cy = digitCenterY;
            // The bolt is drawn on a 24-unit grid, centred by the minus-12 offset and scaled to
            // 90% of the body height.
            float s = battH * 0.9f / 24f;
            arrowPath.reset();
            arrowPath.moveTo(cx - 1f * s, cy - 12f * s + 22f * s);
            arrowPath.lineTo(cx + 0f * s, cy - 12f * s + 14f * s);
            arrowPath.lineTo(cx - 5f * s, cy - 12f * s + 14f * s);
            arrowPath.lineTo(cx + 1f * s, cy - 12f * s + 2f * s);
            arrowPath.lineTo(cx + 0f * s, cy - 12f * s + 10f * s);
            arrowPath.lineTo(cx + 5f * s, cy - 12f * s + 10f * s);
            arrowPath.close();
            // The bolt sits on the level fill: over a high fill it takes the surface colour.
            fillPaint.setColor(fill >= 0.55f ? surfaceColor : arrowColor);
            canvas.drawPath(arrowPath, fillPaint);
        }

        // Value readout: an em dash when the level is unknown, otherwise the whole percentage,
        // optionally followed by three coloured decimals, then a small "%".
        float valueX = startX + 24f * pad + 6f * pad;
        // The readout starts 30 dp in, the same icon column that onMeasure reserves.
        if (level < 0) {
            canvas.drawText("—", valueX, valueBaseline, valuePaint);
        } else {
            // Thousandths, rounded: 74.2456 gives 74246, so the whole part is 74 and the decimals
            // are 246.
            long milli = Math.round(level * 1000f);
            // With decimals the whole part is truncated, otherwise it is rounded.
            String whole = String.valueOf(showDecimals ? milli / 1000 : Math.round(level));
            canvas.drawText(whole, valueX, valueBaseline, valuePaint);
            float decimalX = valueX + valuePaint.measureText(whole);
            if (showDecimals) {
                // Decimal extensions get semantic colourisation: red for discharge, green for charge.
                String decimals = decimalSeparator + String.format(Locale.ROOT, "%03d", milli % 1000);
                int decColor = inactive;
                // arrowColor is the ok colour here, because state 1 means charging; an idle state
                // keeps the secondary colour.
                if (state == 1) decColor = arrowColor;
                else if (state == -1) decColor = alertColor;
                decimalPaint.setColor(decColor);
                canvas.drawText(decimals, decimalX, valueBaseline, decimalPaint);
                decimalX += decimalPaint.measureText(decimals);
            }
            // The percent sign sits 1 dp after the last digit or decimal.
            canvas.drawText("%", decimalX + pad, valueBaseline, unitPaint);
        }

        final float gap = pad;
        // The label's top sits one gap below the value's descent, matching the height computed in
        // onMeasure.
        float labelTop = valueBaseline + vfm.descent + gap;
        Paint.FontMetrics lfm = labelPaint.getFontMetrics();
        canvas.drawText(labelText, startX, labelTop - lfm.ascent, labelPaint);
    }
}
