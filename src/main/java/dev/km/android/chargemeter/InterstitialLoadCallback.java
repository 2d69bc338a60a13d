/*
 * Handles the result of an interstitial ad request for MainActivity. On failure it logs the
 * message, clears the activity's stored interstitial and advances the launch count that
 * checkAndShowLike tests.
 */
package dev.km.android.chargemeter;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import dev.km.android.chargemeter.Preferences.SaveSharedPreferences;

class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    final MainActivity mainActivity;

    InterstitialLoadCallback(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {}

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i(MainActivity.class.getSimpleName(), loadAdError.getMessage());
        mainActivity.mInterstitialAd = null;
        // Hands increaseCount the stored count plus two, the same read-then-pass pattern onCreate
        // uses with plus one.
        int i = new SaveSharedPreferences(mainActivity).getCount() + 2;
        new SaveSharedPreferences(mainActivity).increaseCount(i);

    }
}
