package unnamed;

import dev.km.android.chargemeter.Activities.MainActivity;

/** Tag 2: a card tapped before the first reading opens its detail sheet once the reading arrives. */
public final class ReadingCallback implements ResultCallback {
    public final MainActivity activity;
    public final int detailTab;
    public final byte tag;

    public ReadingCallback(MainActivity activity, int detailTab, byte tag) {
        this.activity = activity;
        this.detailTab = detailTab;
        this.tag = tag;
    }

    @Override
    public void onSuccess(Object result) {
        if (activity.isFinishing()) return;
        activity.lastInfo = (BatteryReading) result;
        activity.showBatteryDialog(detailTab);
    }

    @Override
    public void onError(Exception error) {
    }
}
