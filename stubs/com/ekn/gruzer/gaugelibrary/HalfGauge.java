// Stand-in for the half gauge view of the gauge library (not served by any registry here): draws
// its coloured ranges as a half ring, a needle at the value, and the value and end labels.
package com.ekn.gruzer.gaugelibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.GaugeFormatter;
import unnamed.GaugeRange;

public class HalfGauge extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<GaugeRange> ranges = new ArrayList<>();
    private double value;
    private double minValue;
    private double maxValue = 100;
    private int needleColor = Color.DKGRAY;
    private int valueColor = Color.BLACK;
    private int minValueTextColor = Color.GRAY;
    private int maxValueTextColor = Color.GRAY;
    private GaugeFormatter formatter;

    public HalfGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(double value) {
        this.value = value;
        invalidate();
    }

    public void addRange(GaugeRange range) {
        ranges.add(range);
        invalidate();
    }

    public void setRanges(List<GaugeRange> ranges) {
        this.ranges = ranges;
        invalidate();
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
        invalidate();
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setNeedleColor(int color) {
        needleColor = color;
    }

    public void setValueColor(int color) {
        valueColor = color;
    }

    public void setMinValueTextColor(int color) {
        minValueTextColor = color;
    }

    public void setMaxValueTextColor(int color) {
        maxValueTextColor = color;
    }

    public void setEnableBackGroundShadow(boolean enabled) {
    }

    public void setEnableNeedleShadow(boolean enabled) {
    }

    public void setFormatter(GaugeFormatter formatter) {
        this.formatter = formatter;
    }

    private float angleOf(double v) {
        double span = maxValue - minValue;
        double f = span <= 0 ? 0 : Math.max(0, Math.min(1, (v - minValue) / span));
        return (float) (180 + 180 * f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getHeight() * 0.12f;
        float radius = Math.min(getWidth() / 2f, getHeight() * 0.8f) - stroke;
        float cx = getWidth() / 2f, cy = getHeight() * 0.85f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        for (GaugeRange range : ranges) {
            paint.setColor(range.color);
            float from = angleOf(range.from);
            canvas.drawArc(oval, from, angleOf(range.to) - from, false, paint);
        }
        double rad = Math.toRadians(angleOf(value));
        paint.setColor(needleColor);
        paint.setStrokeWidth(stroke / 3);
        canvas.drawLine(cx, cy, cx + (float) (Math.cos(rad) * radius), cy + (float) (Math.sin(rad) * radius), paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(stroke);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(valueColor);
        canvas.drawText(formatter != null ? formatter.format(value) : String.valueOf(value), cx, cy - radius / 3, paint);
        paint.setColor(minValueTextColor);
        canvas.drawText(String.valueOf(minValue), cx - radius, cy + stroke, paint);
        paint.setColor(maxValueTextColor);
        canvas.drawText(String.valueOf(maxValue), cx + radius, cy + stroke, paint);
    }
}
