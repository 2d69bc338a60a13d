package unnamed;

import dev.km.android.chargemeter.Activities.SettingsActivity;

/** The discharging reminder slider's listener. */
public final class DischargingLevelListener extends ReminderLevelListener {
    public DischargingLevelListener(SettingsActivity activity, byte code) {
        super(activity, (byte) 1);
    }
}
