package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import dev.km.android.chargemeter.Activities.MainActivity;

/**
 * The launch interstitial: loads it, shows it when loaded, and remembers that it was shown while
 * the user was on another screen. The ad service is a stand-in that loads no ad.
 */
public final class InterstitialController {
    /** The show task waiting for the ad to load. */
    public static Runnable pendingShow;

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean showing;
    public boolean shown;

    public InterstitialController(MainActivity activity) {
        this.context = activity.getApplicationContext();
    }

    /** The ad service stand-in loads no ad, so none is ever ready. */
    public static boolean isLoaded() {
        return false;
    }

    /** Asks the ad service for an ad; the stand-in brings none, so the waiting show task stays parked. */
    public void loadAd() {
    }

    public void show() {
        showing = true;
        shown = true;
    }

    public void cancel() {
        pendingShow = null;
    }

    /** Whether an ad was shown since the last call. */
    public boolean consumeShown() {
        boolean was = shown;
        shown = false;
        return was;
    }
}
