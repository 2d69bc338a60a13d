package unnamed;

import dev.km.android.chargemeter.Activities.SettingsActivity;

/** The charging reminder slider's listener. */
public final class ChargingLevelListener extends ReminderLevelListener {
    public ChargingLevelListener(SettingsActivity activity, byte code) {
        super(activity, (byte) 0);
    }
}
