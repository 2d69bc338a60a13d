/*
 * Lays children out in one horizontal row and, when the width is bounded, hides trailing children
 * that would overflow it. Each measure pass restores every child hidden by the previous pass, then
 * measures each visible child at its natural width and hides any after the first whose running
 * total passes the available width. hiddenChildren carries that state from one pass to the next.
 */
package dev.km.android.chargemeter.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashSet;

public class FitRow extends LinearLayout {
    public final HashSet<View> hiddenChildren = new HashSet<>();

    public FitRow(Context context) {
        this(context, null);
    }

    public FitRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //Unhide previously hidden children.
        for (View child : hiddenChildren) {
            child.setVisibility(View.VISIBLE);
        }
        // Emptied so that a child is hidden again only if it still overflows in this pass.
        hiddenChildren.clear();
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            // Measure child elements; hide those that no longer fit (the first one always stays).
            int totalWidth = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != View.GONE) {
                    child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    totalWidth += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                    // The total keeps growing past hidden children, so after the first overflow
                    // every later child is hidden too. With no margins, widths 100, 150 and 80 in
                    // 300 px hide only the third child. The first child stays even if it alone
                    // overflows.
                    if (totalWidth > availableWidth && i > 0) {
                        child.setVisibility(View.GONE);
                        hiddenChildren.add(child);
                    }
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
