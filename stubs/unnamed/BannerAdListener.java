// Stand-in for the banner's ad listener (ad services are not rebuilt): no ad ever loads, so it
// hears nothing.
package unnamed;

import com.google.android.gms.ads.AdListener;

public class BannerAdListener extends AdListener {
}
