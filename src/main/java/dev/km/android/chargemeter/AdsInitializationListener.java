/*
 * Listener that the Mobile Ads SDK calls once its initialization completes. It holds the
 * MainActivity it was created with so the callback can reach that screen.
 */
package dev.km.android.chargemeter;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class AdsInitializationListener implements OnInitializationCompleteListener {

    final MainActivity mainActivity;

    AdsInitializationListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {

    }

}
