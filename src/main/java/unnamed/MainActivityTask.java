package unnamed;

import dev.km.android.chargemeter.Activities.MainActivity;

/**
 * The main screen's posted tasks: 0 sets up the banner, 1 runs once the launch interstitial was
 * shown, 2 shows an interstitial still owed after picture-in-picture, 4 is the refresh tick, 5 a
 * refresh on return, 6 ends the launch ad's wait. Its other version is in unnamed/merged/.
 */
public final class MainActivityTask implements Runnable {
    public final MainActivity activity;
    public final byte action;

    public MainActivityTask(MainActivity activity, byte action){
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run(){
        switch (this.action){

            case 0: {
                if (!activity.isFinishing() && activity.bannerAd == null) activity.setupBannerAd();
                break;
            }

            case 1: {
                activity.pendingInterstitial = false;
                break;
            }

            case 2: {
                if (activity.pendingInterstitial && !activity.isFinishing() && InterstitialController.isLoaded()) {
                    activity.pendingInterstitial = false;
                    activity.interstitialManager.show();
                }
                break;
            }

            case 4: {
                activity.refreshData(false);
                break;
            }

            case 5: {
                activity.refreshData(true);
                break;
            }

            default: {
                activity.adEligibleOnLaunch = false;
            }
        }
    }
}
