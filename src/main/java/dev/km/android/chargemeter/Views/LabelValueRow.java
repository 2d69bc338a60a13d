/*
 * Lays children out horizontally and, before each bounded-width measure, caps every text view
 * inside the last child at half the row's inner width. This keeps that child from taking more than
 * half the row. applyMaxWidth walks nested view groups recursively and ignores views that are
 * neither text views nor groups.
 */
package dev.km.android.chargemeter.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A horizontal row that caps the width of the text views in its last child to half of the
 * available width.
 */
public class LabelValueRow extends LinearLayout {
    public LabelValueRow(Context context) {
        this(context, null);
    }

    public LabelValueRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public static void applyMaxWidth(View view, int maxWidth) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // The width is set only when it changes, because setting a max width requests a new
            // layout and would otherwise do so on every measure pass.
            if (textView.getMaxWidth() != maxWidth) {
                textView.setMaxWidth(maxWidth);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i=0; i<viewGroup.getChildCount(); i++) {
                applyMaxWidth(viewGroup.getChildAt(i), maxWidth);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View lastChild = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
        if (lastChild != null && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            // E.g. a 400 px row with 16 px padding on each side has a 368 px inner width and a 184
            // px cap.
            applyMaxWidth(lastChild, Math.round(availableWidth * 0.5f));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
