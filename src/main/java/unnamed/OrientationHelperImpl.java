/*
 * Answers axis-relative layout questions for a FlexLayoutManager along one axis chosen at
 * construction. These cover a child's start and end edges including decoration insets and margins,
 * its measured size along and across the axis, the manager's size, padding and mode, and shifting
 * all children. Each method switches on orientation, taking the horizontal branch for 0 and the
 * vertical one otherwise. One class therefore serves either axis, and an instance built with the
 * other value gives the cross axis.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class OrientationHelperImpl extends AxisHelper {

    // 0 selects the horizontal axis, any other value the vertical one.
    public final byte orientation;

    public OrientationHelperImpl(FlexLayoutManager flexLayoutManager, byte orientation) {
        super(flexLayoutManager);
        this.orientation = orientation;
    }

    @Override
    public int getDecoratedEnd(View child) {
        switch (orientation) {
            case 0: {
                InsetLayoutParams lp = (InsetLayoutParams) child.getLayoutParams();
                // The end edge lies beyond the view's right bound by its decoration inset and
                // right margin. For example, right 300, inset 4 and margin 8 give 312.
                return child.getRight() + ((InsetLayoutParams) child.getLayoutParams()).decorInsets.right + lp.rightMargin;
            }
            default: {
                InsetLayoutParams lp = (InsetLayoutParams) child.getLayoutParams();
                return child.getBottom() + ((InsetLayoutParams) child.getLayoutParams()).decorInsets.bottom + lp.bottomMargin;
            }
        }
    }

    @Override
    public int getTotalMeasurementWithMargins(View child) {
        switch (orientation) {
            case 0: {
                final InsetLayoutParams lp = (InsetLayoutParams) child.getLayoutParams();
                // Size along the axis is the decorated measured width plus both horizontal
                // margins, for example 200 + 8 + 8 = 216.
                return FlexLayoutManager.getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            }
            default: {
                final InsetLayoutParams lp = (InsetLayoutParams) child.getLayoutParams();
                return FlexLayoutManager.getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            }
        }
    }

    @Override
    public int getTotalMeasurementWithMarginsOther(View child) {
        // Mirror of getTotalMeasurementWithMargins: the horizontal helper reports height plus
        // vertical margins, and the vertical one reports width plus horizontal margins. Together
        // they give the child's extent across the axis.
        switch (orientation) {
            case 0: {
                final InsetLayoutParams lp = (InsetLayoutParams) child.getLayoutParams();
                return FlexLayoutManager.getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            }
            default: {
                final InsetLayoutParams lp = (InsetLayoutParams) child.getLayoutParams();
                return FlexLayoutManager.getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            }
        }
    }

    @Override
    public int getDecoratedStart(View child) {
        switch (orientation) {
            case 0: {
                InsetLayoutParams lp = (InsetLayoutParams) child.getLayoutParams();
                // The start edge moves back from the view's left bound by the decoration inset and
                // margin. For example, left 100, inset 4 and margin 8 give 88. With
                // getDecoratedEnd this spans the child's whole occupied range.
                return child.getLeft()
                        - ((InsetLayoutParams) child.getLayoutParams()).decorInsets.left
                        - lp.leftMargin;
            }
            default: {
                InsetLayoutParams lp = (InsetLayoutParams) child.getLayoutParams();
                return child.getTop()
                        - ((InsetLayoutParams) child.getLayoutParams()).decorInsets.top
                        - lp.topMargin;
            }
        }
    }

    @Override
    public int getEnd() {
        switch (orientation) {
            case 0: {
                FlexLayoutManager lm = (FlexLayoutManager) this.layoutManager;
                // Full manager width with padding included; getEndAfterPadding and getTotalSpace
                // subtract padding from this same value.
                return lm.width;
            }
            default: {
                FlexLayoutManager lm = (FlexLayoutManager) this.layoutManager;
                return lm.height;
            }
        }
    }

    @Override
    public int getEndAfterPadding() {
        switch (orientation) {
            case 0: {
                FlexLayoutManager lm = (FlexLayoutManager) this.layoutManager;
                // Coordinate where content ends, for example width 1080 minus right padding 24
                // gives 1056.
                return lm.width - lm.getPaddingRight();
            }
            default: {
                FlexLayoutManager lm = (FlexLayoutManager) this.layoutManager;
                return lm.height - lm.getPaddingBottom();
            }
        }
    }

    @Override
    public int getPaddingEnd() {
        switch (orientation) {
            case 0: {
                FlexLayoutManager lm = (FlexLayoutManager) this.layoutManager;
                return lm.getPaddingRight();
            }
            default: {
                FlexLayoutManager lm = (FlexLayoutManager) this.layoutManager;
                return lm.getPaddingBottom();
            }
        }
    }

    @Override
    public int getMode() {
        switch (orientation) {
            case 0: {
                FlexLayoutManager lm = (FlexLayoutManager) this.layoutManager;
                // Mode of the axis's own dimension, while getModeInOther returns the other
                // dimension's mode.
                return lm.widthMode;
            }
            default: {
                FlexLayoutManager lm = (FlexLayoutManager) this.layoutManager;
                return lm.heightMode;
            }
        }
    }

    @Override
    public int getModeInOther() {
        switch (orientation) {
            case 0: {
                FlexLayoutManager lm = (FlexLayoutManager) this.layoutManager;
                return lm.heightMode;
            }
            default: {
                FlexLayoutManager lm = (FlexLayoutManager) this.layoutManager;
                return lm.widthMode;
            }
        }
    }

    @Override
    public int getStartAfterPadding() {
        switch (orientation) {
            case 0: {
                FlexLayoutManager lm = (FlexLayoutManager) this.layoutManager;
                return lm.getPaddingLeft();
            }
            default: {
                FlexLayoutManager lm = (FlexLayoutManager) this.layoutManager;
                return lm.getPaddingTop();
            }
        }
    }

    @Override
    public int getTotalSpace() {
        switch (orientation) {
            case 0: {
                FlexLayoutManager lm = (FlexLayoutManager) this.layoutManager;
                // Usable length between the paddings. For example, width 1080 with padding 16 left
                // and 24 right gives 1040, which equals getEndAfterPadding minus
                // getStartAfterPadding.
                return lm.width - lm.getPaddingLeft() - lm.getPaddingRight();
            }
            default: {
                FlexLayoutManager lm = (FlexLayoutManager) this.layoutManager;
                return lm.height - lm.getPaddingTop() - lm.getPaddingBottom();
            }
        }
    }

    @Override
    public int getChildEnd(View child) {
        switch (orientation) {
            case 0: {
                // tmpRect is a scratch Rect from AxisHelper that getTransformedBounds overwrites
                // on every call, so only the edge read right after it holds this child's value.
                // Unlike getDecoratedEnd, the result comes from the manager's transformed bounds,
                // not from layout position plus margins.
                Rect rect = (Rect) this.tmpRect;
                FlexLayoutManager lm = (FlexLayoutManager) this.layoutManager;
                lm.getTransformedBounds(child, rect);
                return rect.right;
            }
            default: {
                Rect rect = (Rect) this.tmpRect;
                FlexLayoutManager lm = (FlexLayoutManager) this.layoutManager;
                lm.getTransformedBounds(child, rect);
                return rect.bottom;
            }
        }
    }

    @Override
    public int getChildStart(View child) {
        switch (orientation) {
            case 0: {
                // Same shared scratch rect as getChildEnd, read here for the start edge.
                Rect rect = (Rect) this.tmpRect;
                FlexLayoutManager lm = (FlexLayoutManager) this.layoutManager;
                lm.getTransformedBounds(child, rect);
                return rect.left;
            }
            default: {
                Rect rect = (Rect) this.tmpRect;
                FlexLayoutManager lm = (FlexLayoutManager) this.layoutManager;
                lm.getTransformedBounds(child, rect);
                return rect.top;
            }
        }
    }

    @Override
    public void offsetChildren(int amount) {
        switch (orientation) {
            case 0:
                FlexLayoutManager lm = (FlexLayoutManager) this.layoutManager;
                // The horizontal helper shifts children along x and the vertical one along y, both
                // by the same amount.
                lm.offsetChildrenHorizontal(amount);
                break;
            default:
                FlexLayoutManager lm2 = (FlexLayoutManager) this.layoutManager;
                lm2.offsetChildrenVertical(amount);
        }
    }
}
