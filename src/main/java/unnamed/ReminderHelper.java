package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

/**
 * The battery reminders as Settings stores them: the two levels, the theme mode, and the
 * reminder and notification services that follow the stored switches.
 */
public final class ReminderHelper {
    public static int getChargingReminderLevel(Context context) {
        return context.getSharedPreferences("SettingsPreferences", Context.MODE_PRIVATE).getInt("charging_reminder_level", 80);
    }

    public static int getDischargingReminderLevel(Context context) {
        return context.getSharedPreferences("SettingsPreferences", Context.MODE_PRIVATE).getInt("discharging_reminder_level", 20);
    }

    /** A reminder that crossed its level waits, inactive, until the battery turns the other way. */
    public static void setChargingReminderActive(Context context, boolean active) {
        context.getSharedPreferences("SettingsPreferences", Context.MODE_PRIVATE).edit().putBoolean("charging_reminder_active", active).apply();
    }

    public static void setDischargingReminderActive(Context context, boolean active) {
        context.getSharedPreferences("SettingsPreferences", Context.MODE_PRIVATE).edit().putBoolean("discharging_reminder_active", active).apply();
    }

    /** A service with a notification may start only where the app may post notifications. */
    public static boolean canStart(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    public static int getThemeMode(Context context) {
        return StartupHelper.readThemeMode(context);
    }

    /** Starts each service whose switch is on and stops the others. */
    public static void updateReminders(Context context) {
        SharedPreferences settings = context.getSharedPreferences("SettingsPreferences", Context.MODE_PRIVATE);
        update(context, settings.getBoolean("charging_reminder", false), "ChargingReminderService");
        update(context, settings.getBoolean("discharging_reminder", false), "LowBatteryReminderService");
        update(context, settings.getBoolean("notification_visible", false), "NotificationService");
    }

    private static void update(Context context, boolean on, String service) {
        Intent intent = new Intent().setClassName(context, "dev.km.android.chargemeter.Services." + service);
        try {
            if (on) context.startService(intent.putExtra("ACTION_TYPE", "ACTION_START"));
            else context.stopService(intent);
        } catch (IllegalStateException e) {
            Log.w("ReminderHelper", "Not allowed to start now", e);
        }
    }
}
