package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import dev.km.android.chargemeter.Activities.MainActivity;
import dev.km.android.chargemeter.Activities.ReminderActivity;
import dev.km.android.chargemeter.R;
import dev.km.android.chargemeter.Services.ChargingReminderService;
import dev.km.android.chargemeter.Services.LowBatteryReminderService;
import dev.km.android.chargemeter.Services.NotificationService;
import dev.km.android.chargemeter.Widgets.AmpereLongWidget;
import dev.km.android.chargemeter.Widgets.AmpereWidget;
import dev.km.android.chargemeter.Widgets.LevelWidget;
import dev.km.android.chargemeter.Widgets.TempWidget;
import dev.km.android.chargemeter.Widgets.VoltWidget;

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
            case 0:
                boolean z = ChargingReminderService.isRunning;
                int intExtra = intent.getIntExtra("level", 0);
                int intExtra2 = intent.getIntExtra("scale", 100);
                boolean booleanExtra = intent.getBooleanExtra("present", false);
                BaseBundle extras = intent.getExtras();
                if (booleanExtra && extras != null) {
                    ChargingReminderService.counter = (intExtra * 100) / intExtra2;
                    int i2 = extras.getInt("status");
                    int i3 = ChargingReminderService.counter;
                    if (i2 != 2) {
                        if (i2 == 3 && !context.getSharedPreferences("SettingsPreferences", 0).getBoolean("charging_reminder_active", true)) {
                            ReminderHelper.setChargingReminderActive(context, true);
                        }
                    } else {
                        if (!context.getSharedPreferences("SettingsPreferences", 0).getBoolean("discharging_reminder_active", true)) {
                            ReminderHelper.setDischargingReminderActive(context, true);
                        }
                        if (context.getSharedPreferences("SettingsPreferences", 0).getBoolean("charging_reminder", false) && i3 >= ReminderHelper.getChargingReminderLevel(context) && context.getSharedPreferences("SettingsPreferences", 0).getBoolean("charging_reminder_active", true)) {
                            ReminderHelper.setChargingReminderActive(context, false);
                            ChargingReminderService.player.playAlarm(context);
                            Intent intent2 = new Intent(context, ReminderActivity.class);
                            intent2.addFlags(268435456);
                            intent2.putExtra("reminder_act_reminder_type_key", 1);
                            int sdkInt = Build.VERSION.SDK_INT;
                            PendingIntent activity = sdkInt >= 31 ? PendingIntent.getActivity(context, 0, intent2, 33554432) : PendingIntent.getActivity(context, 0, intent2, 134217728);
                            Intent intent3 = new Intent(context, ChargingReminderService.class);
                            intent3.putExtra("ACTION_TYPE", "ACTION_STOP");
                            PendingIntent service = sdkInt >= 31 ? PendingIntent.getService(context, 0, intent3, 33554432) : PendingIntent.getService(context, 0, intent3, 134217728);
                            NotificationBuilder builder = new NotificationBuilder(context, "charging_reminder_notification");
                            builder.notification.icon = R.drawable.ic_battery_charging_24_color;
                            builder.contentTitle = NotificationBuilder.limitLength(context.getString(R.string.charging_reminder));
                            builder.contentText = NotificationBuilder.limitLength(context.getString(R.string.reminder_alert_full, Integer.valueOf(i3)));
                            String string2 = context.getString(R.string.dismiss);
                            builder.actions.add(new NotificationAction(R.drawable.ic_round_close_24, string2, service));
                            builder.priority = 0;
                            builder.contentIntent = activity;
                            builder.setFlag(128);
                            builder.localOnly = true;
                            builder.category = "reminder";
                            NotificationHelper sender = new NotificationHelper(context);
                            try {
                                sender.show(2, builder.build());
                            } catch (SecurityException e) {
                                Log.e("charging reminder", "notification permission missing");
                            }
                        }
                    }
                }
                return;
            case 1:
                boolean z2 = LowBatteryReminderService.isRunning;
                int intExtra3 = intent.getIntExtra("level", 0);
                int intExtra4 = intent.getIntExtra("scale", 100);
                boolean booleanExtra2 = intent.getBooleanExtra("present", false);
                BaseBundle extras2 = intent.getExtras();
                if (booleanExtra2 && extras2 != null) {
                    LowBatteryReminderService.counter = (intExtra3 * 100) / intExtra4;
                    int i4 = extras2.getInt("status");
                    int i5 = LowBatteryReminderService.counter;
                    if (i4 != 2) {
                        if (i4 == 3) {
                            if (!context.getSharedPreferences("SettingsPreferences", 0).getBoolean("charging_reminder_active", true)) {
                                ReminderHelper.setChargingReminderActive(context, true);
                            }
                            if (context.getSharedPreferences("SettingsPreferences", 0).getBoolean("discharging_reminder", false) && i5 <= ReminderHelper.getDischargingReminderLevel(context) && context.getSharedPreferences("SettingsPreferences", 0).getBoolean("discharging_reminder_active", true)) {
                                ReminderHelper.setDischargingReminderActive(context, false);
                                LowBatteryReminderService.player.playAlarm(context);
                                Intent intent4 = new Intent(context, ReminderActivity.class);
                                intent4.addFlags(268435456);
                                intent4.putExtra("reminder_act_reminder_type_key", 2);
                                int sdkInt2 = Build.VERSION.SDK_INT;
                                PendingIntent activity2 = sdkInt2 >= 31 ? PendingIntent.getActivity(context, 0, intent4, 33554432) : PendingIntent.getActivity(context, 0, intent4, 134217728);
                                Intent intent5 = new Intent(context, LowBatteryReminderService.class);
                                intent5.putExtra("ACTION_TYPE", "ACTION_STOP");
                                PendingIntent service2 = sdkInt2 >= 31 ? PendingIntent.getService(context, 0, intent5, 33554432) : PendingIntent.getService(context, 0, intent5, 134217728);
                                NotificationBuilder builder2 = new NotificationBuilder(context, "low_battery_reminder_notification");
                                builder2.notification.icon = R.drawable.ic_low_battery_warning_24_color;
                                builder2.contentTitle = NotificationBuilder.limitLength(context.getString(R.string.low_battery_reminder));
                                builder2.contentText = NotificationBuilder.limitLength(context.getString(R.string.reminder_alert_low, Integer.valueOf(i5)));
                                String string5 = context.getString(R.string.dismiss);
                                builder2.actions.add(new NotificationAction(R.drawable.ic_round_close_24, string5, service2));
                                builder2.priority = 0;
                                builder2.contentIntent = activity2;
                                builder2.setFlag(128);
                                builder2.localOnly = true;
                                builder2.category = "reminder";
                                NotificationHelper sender2 = new NotificationHelper(context);
                                try {
                                    sender2.show(3, builder2.build());
                                } catch (SecurityException e) {
                                    Log.e("low battery reminder", "notification permission missing");
                                }
                            }
                        }
                    } else if (!context.getSharedPreferences("SettingsPreferences", 0).getBoolean("discharging_reminder_active", true)) {
                        ReminderHelper.setDischargingReminderActive(context, true);
                    }
                }
                return;
            case 2:
                Runnable runnable = NotificationService.updateTask;
                Handler handler = NotificationService.updateHandler;
                if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                    NotificationService.screenOff = false;
                    handler.postDelayed(runnable, 3000L);
                } else if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                    NotificationService.screenOff = true;
                    handler.removeCallbacks(runnable);
                } else {
                    int intExtra5 = intent.getIntExtra("level", 0);
                    int intExtra6 = intent.getIntExtra("scale", 100);
                    boolean booleanExtra3 = intent.getBooleanExtra("present", false);
                    BaseBundle extras3 = intent.getExtras();
                    if (booleanExtra3 && extras3 != null) {
                        NotificationService.batteryPercent = (intExtra5 * 100) / intExtra6;
                        extras3.getInt("charge_counter", 0);
                        extras3.getInt("status");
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
