package unnamed;

import android.view.View;

import dev.km.android.chargemeter.Activities.MainActivity;

/** The premium pill's label shows only while the toolbar is at least 360 dp wide. */
public final class PremiumPillListener implements View.OnLayoutChangeListener {
    public final MainActivity activity;
    public final View pill;

    public PremiumPillListener(MainActivity activity, View pill) {
        this.activity = activity;
        this.pill = pill;
    }

    @Override
    public void onLayoutChange(View toolbar, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        float widthDp = (right - left) / activity.getResources().getDisplayMetrics().density;
        pill.setVisibility(widthDp >= 360f ? View.VISIBLE : View.GONE);
    }
}
