/*
 * Runs a foreground service that shows a silent, low-priority, non-clearable notification for the
 * low-battery reminder level, while a receiver listens for battery-changed and screen on/off
 * broadcasts. startReminder checks ReminderHelper.canStart and then sends ACTION_START.
 * onStartCommand answers with startForeground under id 3 and a one-time receiver registration. The
 * context, sound holder and running flag are static and shared beyond the instance. onDestroy
 * releases any held player and unregisters the receiver.
 */
package dev.km.android.chargemeter.Services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import dev.km.android.chargemeter.Activities.MainActivity;
import dev.km.android.chargemeter.R;
import dev.km.android.chargemeter.Utilities.App;

import unnamed.BatteryChangedReceiver;
import unnamed.ReceiverUtils;
import unnamed.ReminderHelper;
import unnamed.TypedHolder;

public class LowBatteryReminderService extends Service {
    /**
     * Filled in onCreate, which runs before onStartCommand, where it resolves the title, the text
     * and the reminder level.
     */
    public static Context appContext;
    public static final TypedHolder player = new TypedHolder((byte) 1, false);
    public static int batteryPercent;
    /**
     * Volatile static flag: true only once startForeground has succeeded, false after a refused
     * start or in onDestroy, so other threads and classes see the current state.
     */
    public static volatile boolean isRunning = false;
    public final BatteryChangedReceiver batteryReceiver = new BatteryChangedReceiver((byte) 1);
    /**
     * Keeps repeated ACTION_START commands from registering the receiver again and lets onDestroy
     * skip unregistering when nothing was registered.
     */
    public boolean receiverRegistered = false;

    public static void startReminder(Context ctxt) {
        if (!ReminderHelper.canStart(ctxt)) {
            return;
        }

        Intent intent = new Intent(ctxt, LowBatteryReminderService.class);
        intent.putExtra("ACTION_TYPE", "ACTION_START");
        // When Android forbids a background start it throws IllegalStateException; the attempt is
        // then only logged.
        try {
            ctxt.startService(intent);
        } catch (IllegalStateException e) {
            Log.w("LowBatteryReminderService", "Not allowed to start now", e);
        }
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
        // Release the reminder sound, if one is held
        MediaPlayer mediaPlayer = (MediaPlayer) player.value;
        // The static holder is cleared first, so it never keeps a released MediaPlayer.
        player.value = null;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // IllegalArgumentException here means the receiver was not registered; it is logged and
        // teardown goes on.
        try {
            if (receiverRegistered) {
                unregisterReceiver(batteryReceiver);
                receiverRegistered = false;
            }
        } catch (IllegalArgumentException e) {
            Log.e("low battery reminder", "unregister on destroy");
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        String action = "ACTION_START";
        // The extra is read once; a null result, from a missing extra, joins the empty string in
        // the fallback below. A null intent from a sticky restart keeps ACTION_START.
        if (intent != null) {
            action = intent.getStringExtra("ACTION_TYPE");
        }
        if (action == null || action.isEmpty()) {
            action = "ACTION_START";
        }
        if (action.equals("ACTION_STOP")) {
            // Stopping itself makes Android run onDestroy, which releases the sound and the
            // receiver.
            stopService(new Intent(this, LowBatteryReminderService.class));
        } else if (action.equals("ACTION_START")) {
            PendingIntent pIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, MainActivity.class),
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "reminder_waiting_notification");
            builder.notification.icon = R.drawable.ic_battery_50_percent_24_color;
            builder.contentTitle = NotificationCompat.Builder.limitLength(appContext.getString(R.string.low_battery_reminder));
            builder.contentText = NotificationCompat.Builder.limitLength(
                    appContext.getString(R.string.reminder_standing, ReminderHelper.getDischargingReminderLevel(appContext)));
            builder.contentIntent = pIntent;
            builder.priority = Notification.PRIORITY_LOW;
            builder.silent = true;
            Notification notification = builder.build();
            // Set after build so the built notification cannot be cleared by the user.
            notification.flags |= Notification.FLAG_NO_CLEAR;

            App.ensureNotificationChannels(this);
            try {
                // Id 3 keeps this notification separate from the charging reminder (2) and the
                // current notification (1).
                startForeground(3, notification);
            } catch (RuntimeException e) {
                Log.w(this.getClass().getSimpleName(), "Not allowed to run in the foreground now", e);
                isRunning = false;
                stopSelf();
                return START_NOT_STICKY;
            }
            isRunning = true;

            if (!receiverRegistered) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_BATTERY_CHANGED);
                filter.addAction(Intent.ACTION_SCREEN_ON);
                filter.addAction(Intent.ACTION_SCREEN_OFF);
                ReceiverUtils.register(this, batteryReceiver, filter);
                receiverRegistered = true;
            }
        }
        return START_STICKY;
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        // When the task is removed, a start is requested only if the service is not already
        // running.
        if (!isRunning) {
            startReminder(this);
        }
        super.onTaskRemoved(rootIntent);
    }
}
