// Stand-in for the Google Mobile Ads SDK's AdSize (an ad service, not rebuilt here): a banner's
// width and height in dp.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize INVALID = new AdSize(0, 0);

    public final int width;
    public final int height;
    public boolean adaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
