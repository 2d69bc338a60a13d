// Stand-in for the Google Mobile Ads SDK's InterstitialAd (an ad service, not rebuilt here): none
// is ever loaded.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
}
