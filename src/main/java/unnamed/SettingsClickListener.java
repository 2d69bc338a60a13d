package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import dev.km.android.chargemeter.Activities.AppProtectionActivity;
import dev.km.android.chargemeter.Activities.LanguageActivity;
import dev.km.android.chargemeter.Activities.ProfileActivity;
import dev.km.android.chargemeter.Activities.SettingsActivity;
import dev.km.android.chargemeter.Preferences.LoginPreferences;
import dev.km.android.chargemeter.R;
import dev.km.android.chargemeter.Views.ReminderLevelView;

/**
 * Clicks on the settings screen: 0, 10 and 11 the discharging reminder, notification and charging
 * reminder switches (premium only), 1 language, 2 measure again, 3 two cells, 4 rate, 5 report,
 * 6 back, 8 profile, 9 app protection.
 */
public final class SettingsClickListener implements View.OnClickListener {
    private final SettingsActivity activity;
    private final byte action;

    public SettingsClickListener(SettingsActivity activity, byte action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: toggle(activity.dischargingReminderSwitch, "discharging_reminder", activity.dischargingReminderLevel); break;
            case 10: toggle(activity.notificationsSwitch, "notification_visible", null); break;
            case 11: toggle(activity.chargingReminderSwitch, "charging_reminder", activity.chargingReminderLevel); break;
            case 1: activity.startActivity(new Intent(activity, LanguageActivity.class)); break;
            case 2:
                // Forgets the capacity samples, so the app measures the battery again; the
                // calculation version stays, so App does not wipe the other readings.
                activity.getSharedPreferences("BatteryCalibration", Context.MODE_PRIVATE).edit().clear().putInt("calc_version", 2).apply();
                break;
            case 3: activity.twoCellsSwitch.toggle(); break;
            case 4: open(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()))); break;
            case 5:
                open(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                        .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name)));
                break;
            case 6: activity.finish(); break;
            case 8: activity.startActivity(new Intent(activity, ProfileActivity.class)); break;
            case 9: activity.startActivity(new Intent(activity, AppProtectionActivity.class)); break;
        }
    }

    private void toggle(SettingsSwitch button, String key, ReminderLevelView level) {
        boolean on = button.isChecked();
        if (!new LoginPreferences(activity).isPremium()) {
            button.setChecked(!on);
            Toast.makeText(activity, "Get premium to use this feature", Toast.LENGTH_SHORT).show();
            activity.startActivity(new Intent(activity, ProfileActivity.class));
            return;
        }
        if (on && !activity.ensureNotificationPermission(Build.VERSION_CODES.S)) {
            button.setChecked(false);
            return;
        }
        activity.getSharedPreferences("SettingsPreferences", Context.MODE_PRIVATE).edit().putBoolean(key, on).apply();
        if (level != null) level.setActive(on);
        ReminderHelper.updateReminders(activity);
    }

    private void open(Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No app can open this", Toast.LENGTH_SHORT).show();
        }
    }
}
