package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.BatteryManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import dev.km.android.chargemeter.Activities.MainActivity;
import dev.km.android.chargemeter.Activities.ReminderActivity;
import dev.km.android.chargemeter.R;
import dev.km.android.chargemeter.Services.ChargingReminderService;
import dev.km.android.chargemeter.Services.LowBatteryReminderService;
import dev.km.android.chargemeter.Services.NotificationService;

/**
 * Kinds 0 and 1 fire the charging and low-battery reminders, 2 feeds the live notification; with a
 * main screen it refreshes that. Kind 3, which only the other version's widget code registers, and
 * the library kinds R8 merged into it are in unnamed/merged/BatteryChangedReceiver.java, out of
 * the build.
 */
public final class BatteryChangedReceiver extends BroadcastReceiver {
    public final byte type;

    /** The main screen that this receiver refreshes, or null for the other kinds. */
    public MainActivity activity;

    public BatteryChangedReceiver(byte type) {
        this.type = type;
    }

    public BatteryChangedReceiver(MainActivity activity, byte type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The main screen reads the battery itself on each battery or power event.
        if (activity != null) {
            activity.refreshData(false);
            return;
        }
        switch (this.type) {
            case 0: {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                boolean present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
                BaseBundle extras = intent.getExtras();
                if (present && extras != null) {
                    ChargingReminderService.batteryPercent = (level * 100) / scale;
                    int status = extras.getInt(BatteryManager.EXTRA_STATUS);
                    int percent = ChargingReminderService.batteryPercent;
                    if (status != BatteryManager.BATTERY_STATUS_CHARGING) {
                        if (status == BatteryManager.BATTERY_STATUS_DISCHARGING && !context.getSharedPreferences("SettingsPreferences", Context.MODE_PRIVATE).getBoolean("charging_reminder_active", true)) {
                            ReminderHelper.setChargingReminderActive(context, true);
                        }
                    } else {
                        if (!context.getSharedPreferences("SettingsPreferences", Context.MODE_PRIVATE).getBoolean("discharging_reminder_active", true)) {
                            ReminderHelper.setDischargingReminderActive(context, true);
                        }
                        if (context.getSharedPreferences("SettingsPreferences", Context.MODE_PRIVATE).getBoolean("charging_reminder", false) && percent >= ReminderHelper.getChargingReminderLevel(context) && context.getSharedPreferences("SettingsPreferences", Context.MODE_PRIVATE).getBoolean("charging_reminder_active", true)) {
                            ReminderHelper.setChargingReminderActive(context, false);
                            ChargingReminderService.player.playAlarm(context);
                            Intent reminderIntent = new Intent(context, ReminderActivity.class);
                            reminderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            reminderIntent.putExtra("reminder_act_reminder_type_key", 1);
                            PendingIntent contentIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity(context, 0, reminderIntent, PendingIntent.FLAG_MUTABLE) : PendingIntent.getActivity(context, 0, reminderIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            Intent stopIntent = new Intent(context, ChargingReminderService.class);
                            stopIntent.putExtra("ACTION_TYPE", "ACTION_STOP");
                            PendingIntent dismissIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getService(context, 0, stopIntent, PendingIntent.FLAG_MUTABLE) : PendingIntent.getService(context, 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "charging_reminder_notification");
                            builder.notification.icon = R.drawable.ic_battery_charging_24_color;
                            builder.contentTitle = NotificationCompat.Builder.limitLength(context.getString(R.string.charging_reminder));
                            builder.contentText = NotificationCompat.Builder.limitLength(context.getString(R.string.reminder_alert_full, percent));
                            builder.actions.add(new NotificationCompat.Action(R.drawable.ic_round_close_24, context.getString(R.string.dismiss), dismissIntent));
                            builder.priority = Notification.PRIORITY_DEFAULT;
                            builder.contentIntent = contentIntent;
                            builder.setFlag(Notification.FLAG_HIGH_PRIORITY);
                            builder.localOnly = true;
                            builder.category = "reminder";
                            try {
                                new NotificationHelper(context).show(2, builder.build());
                            } catch (SecurityException e) {
                                Log.e("charging reminder", "notification permission missing");
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                boolean present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
                BaseBundle extras = intent.getExtras();
                if (present && extras != null) {
                    LowBatteryReminderService.batteryPercent = (level * 100) / scale;
                    int status = extras.getInt(BatteryManager.EXTRA_STATUS);
                    int percent = LowBatteryReminderService.batteryPercent;
                    if (status != BatteryManager.BATTERY_STATUS_CHARGING) {
                        if (status == BatteryManager.BATTERY_STATUS_DISCHARGING) {
                            if (!context.getSharedPreferences("SettingsPreferences", Context.MODE_PRIVATE).getBoolean("charging_reminder_active", true)) {
                                ReminderHelper.setChargingReminderActive(context, true);
                            }
                            if (context.getSharedPreferences("SettingsPreferences", Context.MODE_PRIVATE).getBoolean("discharging_reminder", false) && percent <= ReminderHelper.getDischargingReminderLevel(context) && context.getSharedPreferences("SettingsPreferences", Context.MODE_PRIVATE).getBoolean("discharging_reminder_active", true)) {
                                ReminderHelper.setDischargingReminderActive(context, false);
                                LowBatteryReminderService.player.playAlarm(context);
                                Intent reminderIntent = new Intent(context, ReminderActivity.class);
                                reminderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                reminderIntent.putExtra("reminder_act_reminder_type_key", 2);
                                PendingIntent contentIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity(context, 0, reminderIntent, PendingIntent.FLAG_MUTABLE) : PendingIntent.getActivity(context, 0, reminderIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                                Intent stopIntent = new Intent(context, LowBatteryReminderService.class);
                                stopIntent.putExtra("ACTION_TYPE", "ACTION_STOP");
                                PendingIntent dismissIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getService(context, 0, stopIntent, PendingIntent.FLAG_MUTABLE) : PendingIntent.getService(context, 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "low_battery_reminder_notification");
                                builder.notification.icon = R.drawable.ic_low_battery_warning_24_color;
                                builder.contentTitle = NotificationCompat.Builder.limitLength(context.getString(R.string.low_battery_reminder));
                                builder.contentText = NotificationCompat.Builder.limitLength(context.getString(R.string.reminder_alert_low, percent));
                                builder.actions.add(new NotificationCompat.Action(R.drawable.ic_round_close_24, context.getString(R.string.dismiss), dismissIntent));
                                builder.priority = Notification.PRIORITY_DEFAULT;
                                builder.contentIntent = contentIntent;
                                builder.setFlag(Notification.FLAG_HIGH_PRIORITY);
                                builder.localOnly = true;
                                builder.category = "reminder";
                                try {
                                    new NotificationHelper(context).show(3, builder.build());
                                } catch (SecurityException e) {
                                    Log.e("low battery reminder", "notification permission missing");
                                }
                            }
                        }
                    } else if (!context.getSharedPreferences("SettingsPreferences", Context.MODE_PRIVATE).getBoolean("discharging_reminder_active", true)) {
                        ReminderHelper.setDischargingReminderActive(context, true);
                    }
                }
                return;
            }
            case 2: {
                if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                    NotificationService.screenOff = false;
                    NotificationService.updateHandler.postDelayed(NotificationService.updateTask, 3000L);
                } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                    NotificationService.screenOff = true;
                    NotificationService.updateHandler.removeCallbacks(NotificationService.updateTask);
                } else {
                    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                    int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                    boolean present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
                    if (present && intent.getExtras() != null) {
                        NotificationService.batteryPercent = (level * 100) / scale;
                        // While the screen is off the periodic task is stopped, so refresh directly
                        if (NotificationService.screenOff) {
                            NotificationService.updateNotification();
                        }
                    } else {
                        NotificationService.updateExpandedViews(100, 0, 100, 0, context.getString(R.string.no_battery_found), "", "");
                        NotificationService.updateCollapsedViews(100, 0, 100, 0, context.getString(R.string.no_battery_found));
                    }
                }
                return;
            }
        }
    }
}
