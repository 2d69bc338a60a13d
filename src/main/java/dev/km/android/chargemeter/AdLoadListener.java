/*
 * Logs each ad load failure as an error entry tagged "error", after the base callback runs, and
 * holds the MainActivity it was built with.
 */
package dev.km.android.chargemeter;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class AdLoadListener extends AdListener {
    final MainActivity mainActivity;

    AdLoadListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.e("error", loadAdError.toString());
    }

}
