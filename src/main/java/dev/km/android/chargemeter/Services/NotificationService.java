/*
 * Keeps a high-priority foreground notification with id 1 showing the battery current as a
 * discharging bar, a charging bar and a text reading, plus two label/value lines from
 * ReadingExtra in the expanded layout. onStartCommand builds the collapsed and expanded
 * RemoteViews with placeholder text, enters the foreground, registers the battery and screen
 * receiver once and schedules updateTask on the shared handler after 3 seconds. updateNotification
 * reads the current battery reading, rewrites both view sets in place and reposts the notification.
 * The views, the context and the flags are static, so the static update methods work without an
 * instance.
 */
package dev.km.android.chargemeter.Services;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import dev.km.android.chargemeter.Activities.MainActivity;
import dev.km.android.chargemeter.R;
import dev.km.android.chargemeter.Utilities.App;

import java.math.BigDecimal;
import java.math.RoundingMode;

import unnamed.AmpsRecorder;
import unnamed.BatteryChangedReceiver;
import unnamed.BatteryRepository;
import unnamed.ReadingExtra;
import unnamed.Accumulator;
import unnamed.NotificationHelper;
import unnamed.ReceiverUtils;
import unnamed.ReminderHelper;
import unnamed.BatteryReading;
import unnamed.UpdateTask;

public class NotificationService extends Service {
    /**
     * Receives one reading per updateNotification call and is passed to ReadingExtra.fromReading,
     * which builds the charging-at and estimated-time text.
     */
    public static final Accumulator currentAverager = new Accumulator(3);
    public static final Handler updateHandler = BatteryRepository.getHandler();
    public static final UpdateTask updateTask = new UpdateTask((byte) 1);
    public static Context appContext;
    public static int batteryPercent;
    /**
     * Both view sets are recreated on each onStartCommand and changed in place by the update
     * methods. Calling those methods before the first start command would find them null.
     */
    public static RemoteViews collapsedViews;
    public static RemoteViews expandedViews;
    public static volatile boolean isRunning = false;
    public static boolean updateScheduled = false;
    public static boolean screenOff;
    public final BatteryChangedReceiver batteryReceiver = new BatteryChangedReceiver((byte) 2);
    public boolean receiverRegistered = false;

    /**
     * Precondition: onCreate and onStartCommand have run, so appContext and both RemoteViews
     * exist. The method rebuilds every text and bar value from one battery reading and then
     * posts a new notification built on the same views.
     */
    public static void updateNotification() {
        BatteryReading reading = BatteryRepository.read(appContext);
        // An unreported current counts as 0. Because 0 is not above zero, it takes the discharging
        // branch below with a bar value of 0.
        float amps = reading.currentReported ? reading.currentMa : 0.0F;
        boolean isCharging = amps > 0;

        // Recording runs before the stored and recorded maxima are read for the progress scale.
        AmpsRecorder.record(appContext, reading, null,
                null);

        // Rounded half-up to two decimals and later truncated by intValue. For example, -1234.567
        // becomes -1234.57 and then -1234.
        BigDecimal ampsMilli = new BigDecimal(amps).setScale(2, RoundingMode.HALF_UP);

        String ampsTxt;
        if (reading.currentReported) {
            // An approximate reading of 1234.6 shows as "≈ 1235 mA" (Math.round); an exact one
            // shows without the approximately-equal prefix.
            ampsTxt = (reading.currentEstimated
                    ? "\u2248 "
                    : "")
                    + Math.round(amps) + " mA";
        } else {
            ampsTxt = appContext.getString(R.string.current_not_reported);
        }

        currentAverager.add(amps);

        ReadingExtra extra = ReadingExtra.fromReading(appContext, reading, currentAverager);

        String chargingAt = extra.chargingAtLabel + " " + extra.chargingAtValue;
        String estimatedTime = extra.estimatedTimeLabel + " " + extra.estimatedTimeValue;

        // Progress bar scale: highest known current, rounded up to a whole ampere
        int progressBound = (int) (Math.ceil(Math.max(0,
                Math.max(Math.max(appContext.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).getInt("max_charging_amps", 0),
                                appContext.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).getInt("max_discharging_amps", 0)),
                        Math.max(AmpsRecorder.maxChargingAmps, AmpsRecorder.maxDischargingAmps)))
                / 1000.0)
        ) * 1000;

        // The maxima come from the "SharedPreferences" file and the AmpsRecorder fields. A highest
        // value of 2350 gives ceil(2.35)·1000 = 3000, which stays; 0 is raised to 2000; 15000 is
        // capped at 11000. Both bars share this bound, so they use one scale.
        if (progressBound < 2000) {
            progressBound = 2000;
        } else if (progressBound > 11000) {
            progressBound = 11000;
        }

        // While discharging, the negative current is flipped so the bar gets a positive value. For
        // example, -850 puts 850 on the discharging bar and 0 on the charging bar; charging puts
        // the value on the other bar instead.
        if (!isCharging) {
            updateExpandedViews(progressBound, ampsMilli.intValue() * (-1), progressBound, 0,
                    ampsTxt,
                    chargingAt,
                    estimatedTime
            );
            updateCollapsedViews(progressBound, ampsMilli.intValue() * (-1), progressBound, 0,
                    ampsTxt
            );
        } else {
            updateExpandedViews(progressBound, 0, progressBound, ampsMilli.intValue(),
                    ampsTxt,
                    chargingAt,
                    estimatedTime
            );
            updateCollapsedViews(progressBound, 0, progressBound, ampsMilli.intValue(),
                    ampsTxt
            );
        }

        Intent clickIntent = new Intent(appContext, MainActivity.class);
        PendingIntent pIntent = PendingIntent.getActivity(appContext, 0,
                clickIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        int icon;
        if (isCharging) {
            icon = R.drawable.ic_battery_charging_24_color;
        } else {
            // batteryPercent picks the icon only when not charging. For example, 4 gives the
            // warning icon, 30 the 50-percent icon and 75 or more the full icon.
            if (batteryPercent < 5) icon = R.drawable.ic_low_battery_warning_24_color;
            else if (batteryPercent < 25) icon = R.drawable.ic_battery_low_24_color;
            else if (batteryPercent < 50) icon = R.drawable.ic_battery_50_percent_24_color;
            else if (batteryPercent < 75) icon = R.drawable.ic_battery_75_percent_24_color;
            else icon = R.drawable.ic_battery_full_24_color;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, "amps_notification");
        builder.notification.icon = icon;
        // The notification reuses the view objects updated above, so the new bars and texts appear
        // only once this notification is posted.
        builder.contentView = collapsedViews;
        builder.bigContentView = expandedViews;
        builder.contentIntent = pIntent;
        builder.priority = Notification.PRIORITY_MAX;
        builder.silent = true;
        Notification notification = builder.build();

        NotificationHelper notificationHelper = new NotificationHelper(appContext);
        // Without POST_NOTIFICATIONS the method returns after updating the views and posts
        // nothing.
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Id 1 matches startForeground, so this post replaces the content of the foreground
        // notification.
        notificationHelper.show(1, notification);
    }

    /**
     * Sets both bars and the current text on collapsedViews. Nothing is shown until a notification
     * built from these views is posted.
     */
    public static void updateCollapsedViews(int dischargingProgressBound, int dischargingProgressValue,
                                            int chargingProgressBound, int chargingProgressValue,
                                            String ampsTxt
    ) {
        collapsedViews.setProgressBar(R.id.cnl_discharging_progress, dischargingProgressBound, dischargingProgressValue, false);
        collapsedViews.setProgressBar(R.id.cnl_charging_progress, chargingProgressBound, chargingProgressValue, false);
        collapsedViews.setTextViewText(R.id.cnl_amps_txt, ampsTxt);
    }

    /**
     * Does the same as updateCollapsedViews on expandedViews, plus the charging-at and
     * estimated-time lines.
     */
    public static void updateExpandedViews(int dischargingProgressBound, int dischargingProgressValue,
                                           int chargingProgressBound, int chargingProgressValue,
                                           String ampsTxt,
                                           String chargingAt,
                                           String estimatedTime
    ) {
        expandedViews.setProgressBar(R.id.enl_discharging_progress, dischargingProgressBound, dischargingProgressValue, false);
        expandedViews.setProgressBar(R.id.enl_charging_progress, chargingProgressBound, chargingProgressValue, false);
        expandedViews.setTextViewText(R.id.enl_amps_txt, ampsTxt);
        expandedViews.setTextViewText(R.id.enl_charging_at_txt, chargingAt);
        expandedViews.setTextViewText(R.id.enl_estimated_time_txt, estimatedTime);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        appContext = getApplicationContext();
        super.onCreate();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        isRunning = false;
        // Unregisters only when onStartCommand registered the receiver, then clears the flag.
        if (receiverRegistered) {
            unregisterReceiver(batteryReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Intent clickIntent = new Intent(this, MainActivity.class);
        PendingIntent pIntent = PendingIntent.getActivity(this, 0,
                clickIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // New views on each start command: bound 100 and value 0 leave both bars empty, with
        // "measuring" text shown until the first update.
        collapsedViews = new RemoteViews(getPackageName(), R.layout.collapsed_notification_layout);
        updateCollapsedViews(
                100,
                0,
                100,
                0,
                getString(R.string.measuring)
        );

        expandedViews = new RemoteViews(getPackageName(), R.layout.expanded_notification_layout);
        updateExpandedViews(
                100,
                0,
                100,
                0,
                getString(R.string.measuring),
                getString(R.string.calculating),
                getString(R.string.calculating)
        );

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "amps_notification");
        builder.notification.icon = R.drawable.ic_battery_charge_color;
        builder.contentView = collapsedViews;
        builder.bigContentView = expandedViews;
        builder.contentIntent = pIntent;
        builder.priority = Notification.PRIORITY_MAX;
        builder.silent = true;
        Notification notification = builder.build();
        // FLAG_NO_CLEAR keeps the foreground notification from being cleared by the user.
        notification.flags |= Notification.FLAG_NO_CLEAR;

        App.ensureNotificationChannels(this);
        try {
            // A refused foreground start, such as the IllegalStateException subclass thrown from
            // the background on newer Android versions, stops the service and returns
            // START_NOT_STICKY so it is not recreated.
            startForeground(1, notification);
        } catch (RuntimeException e) {
            Log.w(this.getClass().getSimpleName(), "Not allowed to run in the foreground now", e);
            isRunning = false;
            stopSelf();
            return START_NOT_STICKY;
        }
        isRunning = true;

        // The flag prevents a second registration when Android delivers several start commands to
        // the same instance.
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            ReceiverUtils.register(this, batteryReceiver, filter);
            receiverRegistered = true;
        }

        // Removing before posting keeps just one pending run from these calls. A second start
        // command 2 s after the first pushes the update to 3 s after the second.
        updateHandler.removeCallbacks(updateTask);
        updateHandler.postDelayed(updateTask, 3000);

        return START_STICKY;
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        // A restart is attempted only when the service is not running and ReminderHelper.canStart
        // allows it. No action extra is needed, because onStartCommand reads none.
        if (!isRunning && ReminderHelper.canStart(this)) {
            Intent intent = new Intent(this, NotificationService.class);
            try {
                // Background starts can be refused with IllegalStateException; the refusal is
                // logged instead of thrown.
                startService(intent);
            } catch (IllegalStateException e) {
                Log.w("NotificationService", "Not allowed to start now", e);
            }
        }
        super.onTaskRemoved(rootIntent);
    }
}
