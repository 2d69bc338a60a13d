package unnamed;

import android.view.View;

import dev.km.android.chargemeter.Activities.MainActivity;

/** Tag 1: when the ad container's width changes, the banner is set up again for the new width. */
public final class LayoutListener implements View.OnLayoutChangeListener {
    public final MainActivity activity;
    public final byte tag;

    public LayoutListener(MainActivity activity, byte tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (activity.getBannerWidthDp() != activity.bannerWidth) activity.setupBannerAd();
    }
}
