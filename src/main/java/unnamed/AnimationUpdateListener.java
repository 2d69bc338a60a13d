package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import dev.km.android.chargemeter.Views.RangeBarView;
import dev.km.android.chargemeter.Views.ReminderLevelView;

/**
 * One listener type for several animators; kind selects which target gets the animated value.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte kind;
    public final Object target;

    public AnimationUpdateListener(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 0:
                // Kind 0 expects a Float animated value.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                SheetShapeDrawable sheetShapeDrawable = ((BottomSheetBehavior) obj).j;
                if (sheetShapeDrawable != null) {
                    ShapeState shapeState = sheetShapeDrawable.shapeState;
                    // The path and shadow are marked dirty and redrawn only when the interpolation
                    // value actually changes.
                    if (shapeState.interpolation != floatValue) {
                        shapeState.interpolation = floatValue;
                        sheetShapeDrawable.pathDirty = true;
                        sheetShapeDrawable.shadowDirty = true;
                        sheetShapeDrawable.invalidateSelf();
                        return;
                    }
                    return;
                }
                return;

            case 1:
                // An animated fraction from 0 to 1 is scaled to an alpha from 0 to 255; for
                // example, 0.5 gives 127 after truncation.
                int floatValue2 = (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f);

                ViewBundle viewBundle = (ViewBundle) obj;
                // The same alpha goes to both background and foreground so they fade together.
                viewBundle.background.setAlpha(floatValue2);
                viewBundle.foreground.setAlpha(floatValue2);
                viewBundle.container.invalidate();
                return;
            case 2:
                RangeBarView rangeBarView = (RangeBarView) obj;
                rangeBarView.currentValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                rangeBarView.invalidate();
                return;
            case 3:
                ReminderLevelView reminderLevelView = (ReminderLevelView) obj;
                reminderLevelView.displayLevel = (float) (Float) valueAnimator.getAnimatedValue();
                reminderLevelView.invalidate();
                return;
            default:
                ((TextInputLayout) obj).G0.m((Float) valueAnimator.getAnimatedValue());
                return;
        }
    }
}
