/*
 * Runs a foreground service that keeps a silent, low-priority, non-clearable notification for the
 * charging reminder level, while a receiver listens for battery-changed and screen on/off
 * broadcasts. startReminder checks ReminderHelper.canStart and then sends an ACTION_START intent.
 * onStartCommand answers that intent by posting the notification through startForeground and
 * registering the receiver once. The application context, the sound holder and the running flag
 * are static, so code outside an instance can reach them. onDestroy undoes this work: it releases
 * any held sound and unregisters the receiver.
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

public class ChargingReminderService extends Service {
    /**
     * Set in onCreate, which Android runs before onStartCommand, so the resource lookups in
     * onStartCommand can rely on it.
     */
    public static Context appContext;
    public static final TypedHolder player = new TypedHolder((byte) 1, false);
    public static int batteryPercent;
    /**
     * Static and volatile so the running state can be read without an instance and across threads.
     * It becomes true only after startForeground returns, and false on a refused start or in
     * onDestroy.
     */
    public static volatile boolean isRunning = false;
    public final BatteryChangedReceiver batteryReceiver = new BatteryChangedReceiver((byte) 0);
    /**
     * Repeated start commands reach the same instance, so this flag stops a second registration of
     * the same receiver and tells onDestroy whether there is anything to unregister.
     */
    public boolean receiverRegistered = false;

    public static void startReminder(Context ctxt) {
        if (!ReminderHelper.canStart(ctxt)) {
            return;
        }
        Intent intent = new Intent(ctxt, ChargingReminderService.class);
        intent.putExtra("ACTION_TYPE", "ACTION_START");
        // Newer Android versions refuse background service starts with IllegalStateException; such
        // a request is logged and dropped instead of crashing the caller.
        try {
            ctxt.startService(intent);
        } catch (IllegalStateException e) {
            Log.w("ChargingReminderService", "Not allowed to start now", e);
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
        // The shared static holder is emptied before the player is released, so it no longer
        // points at a released MediaPlayer.
        player.value = null;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the throw is logged so teardown still finishes.
        try {
            if (receiverRegistered) {
                unregisterReceiver(batteryReceiver);
                receiverRegistered = false;
            }
        } catch (IllegalArgumentException e) {
            Log.e("charging reminder", "unregister on destroy");
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which Android passes when it recreates a sticky service, falls back to
        // ACTION_START, as does a missing or empty extra. An unknown action changes nothing and
        // still returns START_STICKY.
        String action = "ACTION_START";
        if (intent != null && intent.getStringExtra("ACTION_TYPE") != null) {
            action = intent.getStringExtra("ACTION_TYPE");
        }
        if (action.isEmpty()) {
            action = "ACTION_START";
        }
        if (action.equals("ACTION_STOP")) {
            // Stopping the service leads Android to call onDestroy, which does the cleanup.
            stopService(new Intent(this, ChargingReminderService.class));
        } else if (action.equals("ACTION_START")) {
            PendingIntent pIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, MainActivity.class),
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "reminder_waiting_notification");
            builder.notification.icon = R.drawable.ic_battery_charging_24_color;
            builder.contentTitle = NotificationCompat.Builder.limitLength(appContext.getString(R.string.charging_reminder));
            builder.contentText = NotificationCompat.Builder.limitLength(
                    appContext.getString(R.string.reminder_standing, ReminderHelper.getChargingReminderLevel(appContext)));
            builder.contentIntent = pIntent;
            builder.priority = Notification.PRIORITY_LOW;
            builder.silent = true;
            Notification notification = builder.build();
            // FLAG_NO_CLEAR stops "clear all" from dismissing the reminder while the service runs.
            notification.flags |= Notification.FLAG_NO_CLEAR;

            App.ensureNotificationChannels(this);
            try {
                // Id 2 differs from NotificationService (1) and LowBatteryReminderService (3), so
                // each service keeps its own notification.
                startForeground(2, notification);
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
        // startReminder is sent only when the flag says the service is not running, so a running
        // reminder gets no second start when the app's task is swiped away.
        if (!isRunning) {
            startReminder(this);
        }
        super.onTaskRemoved(rootIntent);
    }
}
