/*
 * Lays its children out in a row and switches itself to a column when any descendant TextView
 * tagged "fit" has text wider than its content area after measuring. Once switched it stays
 * stacked: it turns weighted children into full-width ones, turns spacer widths into heights and
 * start margins into a small top margin, then measures again.
 */
package dev.km.android.chargemeter.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

public class StackingRow extends LinearLayout {
    public boolean stacked;

    public StackingRow(Context context) {
        this(context, null);
    }

    public StackingRow(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // True when any "fit" text is clipped, i.e. measured text wider than its content box.
    public static boolean hasClippedText(View root) {
        if (root.getVisibility() == View.GONE) {
            return false;
        }
        if (root instanceof TextView && "fit".equals(root.getTag())) {
            TextView t = (TextView) root;
            int contentWidth = t.getMeasuredWidth() - t.getCompoundPaddingLeft() - t.getCompoundPaddingRight();
            return t.getText().length() > 0
                && t.getPaint().measureText(t.getText().toString()) > contentWidth;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (hasClippedText(g.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Checked only under a width constraint, since with an UNSPECIFIED width the measured
        // width is not a limit imposed by the parent.
        if (!stacked && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
            && hasClippedText(this)) {
            // irreversible for this layout instance: stack children and remeasure
            stacked = true;
            setOrientation(VERTICAL);
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                LayoutParams lp = (LayoutParams) v.getLayoutParams();
                if (v instanceof Space) {
                    // A spacer that separated items horizontally now separates them vertically by
                    // the same amount.
                    lp.height = lp.width;
                }
                if (lp.weight > 0) {
                    lp.width = LayoutParams.MATCH_PARENT;
                    lp.weight = 0;
                }
                // Only children with a positive start margin get the extra 4dp top gap, and all
                // their horizontal margins are cleared so the stacked children line up.
                if (lp.getMarginStart() > 0) {
                    lp.topMargin += Math.round(4 * getResources().getDisplayMetrics().density);
                    lp.setMarginStart(0);
                    lp.leftMargin = 0;
                    lp.rightMargin = 0;
                }
            }
            // Second pass so the new orientation and changed layout params decide the final size.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
