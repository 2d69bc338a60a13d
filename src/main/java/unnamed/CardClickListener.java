package unnamed;

import android.view.View;

import dev.km.android.chargemeter.Activities.MainActivity;

/** A reading card opens the detail sheet on its tab. */
public final class CardClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int tab;

    public CardClickListener(MainActivity activity, int tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        activity.showBatteryDialog(tab);
    }
}
