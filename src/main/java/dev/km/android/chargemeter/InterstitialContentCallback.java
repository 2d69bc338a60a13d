/*
 * Follows a full-screen interstitial through its display lifecycle, logging dismissal, show
 * failure and a successful show under MainActivity's tag. It reaches the activity through the load
 * callback it was built with. When the ad appears, it clears the activity's stored interstitial so
 * that ad object is not shown again.
 */
package dev.km.android.chargemeter;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class InterstitialContentCallback extends FullScreenContentCallback {
    final InterstitialLoadCallback loadCallback;

    InterstitialContentCallback(InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        Log.d(MainActivity.class.getSimpleName(), "The ad was dismissed.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        Log.d(MainActivity.class.getSimpleName(), "The ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {

        loadCallback.mainActivity.mInterstitialAd = null;

        Log.d(MainActivity.class.getSimpleName(), "The ad was shown.");
    }
}
