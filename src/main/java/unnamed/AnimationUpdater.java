package unnamed;

import android.animation.ValueAnimator;

import dev.km.android.chargemeter.Views.CurrentMeterView;

/** Moves the current meter's needle value, or its scale bound, as its animator runs. */
public final class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    private final CurrentMeterView view;
    private final boolean isValue;

    public AnimationUpdater(CurrentMeterView view, boolean isValue) {
        this.view = view;
        this.isValue = isValue;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        if (isValue) view.currentValue = (Float) animator.getAnimatedValue();
        else view.displayRange = (Float) animator.getAnimatedValue();
        view.invalidate();
    }
}
