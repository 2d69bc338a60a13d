// Stand-in for the Google Mobile Ads SDK's AdRequest (an ad service, not rebuilt here): the
// empty request that a banner is asked to load.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
