/*
 * Routes animator updates to one of five targets chosen by kind; each reads the animated value as
 * a Float, stores it in the target and invalidates it. The target is cast per kind, so the kind
 * given to the constructor must match the target's type or the first update throws
 * ClassCastException. Any kind above 3 goes to the TextInputLayout branch.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.textfield.TextInputLayout;

import dev.km.android.chargemeter.Views.RangeBarView;
import dev.km.android.chargemeter.Views.ReminderLevelView;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte kind;
    public final Object target;

    public AnimationUpdateListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (kind) {
            case 0:
                float interpolation = (Float) valueAnimator.getAnimatedValue();
                MaterialShapeDrawable shapeDrawable = ((BottomSheetBehavior) target).materialShapeDrawable;
                if (shapeDrawable != null) {
                    MaterialShapeDrawable.MaterialShapeDrawableState shapeState = shapeDrawable.shapeState;
                    // Skips equal values, so an unchanged frame does not mark the path and shadow
                    // dirty and force a redraw.
                    if (shapeState.interpolation != interpolation) {
                        shapeState.interpolation = interpolation;
                        shapeDrawable.pathDirty = true;
                        shapeDrawable.shadowDirty = true;
                        shapeDrawable.invalidateSelf();
                        return;
                    }
                    return;
                }
                return;

            case 1:
                // Scales a 0 to 1 fraction to an alpha of 0 to 255 with truncation: 0.5f gives
                // 127.5, which is stored as 127.
                int alpha = (int) ((Float) valueAnimator.getAnimatedValue() * 255.0f);

                ViewBundle viewBundle = (ViewBundle) target;
                viewBundle.background.setAlpha(alpha);
                viewBundle.foreground.setAlpha(alpha);
                // Both layers get the same alpha, then the container is invalidated once to redraw
                // them.
                viewBundle.container.invalidate();
                return;
            case 2:
                RangeBarView rangeBarView = (RangeBarView) target;
                rangeBarView.currentValue = (Float) valueAnimator.getAnimatedValue();
                rangeBarView.invalidate();
                return;
            case 3:
                ReminderLevelView reminderLevelView = (ReminderLevelView) target;
                reminderLevelView.displayLevel = (Float) valueAnimator.getAnimatedValue();
                reminderLevelView.invalidate();
                return;
            default:
                ((TextInputLayout) target).collapsingTextHelper.setExpansionFraction((Float) valueAnimator.getAnimatedValue());
                return;
        }
    }
}
