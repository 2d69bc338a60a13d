package unnamed;

import android.content.Context;

import dev.km.android.chargemeter.Activities.SettingsActivity;
import dev.km.android.chargemeter.R;

/**
 * Follows a reminder slider on the settings screen: 0 the charging one, 1 the discharging one.
 * Dragging updates the row's subtitle; letting go stores the level and updates the reminders.
 */
public class ReminderLevelListener implements ValueListener {
    public final SettingsActivity activity;
    public final byte reminder;

    public ReminderLevelListener(SettingsActivity activity, byte reminder) {
        this.activity = activity;
        this.reminder = reminder;
    }

    @Override
    public void onLevelChanged(int level) {
        if (reminder == 0)
            activity.chargingReminderSubtitle.setText(activity.getString(R.string.rem_unplug_at, level));
        else
            activity.dischargingReminderSubtitle.setText(activity.getString(R.string.rem_plug_in_at, level));
    }

    @Override
    public void onLevelCommitted(int level) {
        onLevelChanged(level);
        activity.getSharedPreferences("SettingsPreferences", Context.MODE_PRIVATE).edit()
                .putInt(reminder == 0 ? "charging_reminder_level" : "discharging_reminder_level", level).apply();
        ReminderHelper.updateReminders(activity);
    }
}
