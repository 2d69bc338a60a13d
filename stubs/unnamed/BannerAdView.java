// Stand-in for the ad SDK's AdView (ad services are not rebuilt): see AdViewBase.
package unnamed;

import android.content.Context;

public class BannerAdView extends AdViewBase {
    public BannerAdView(Context context) {
        super(context);
    }
}
