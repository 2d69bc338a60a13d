/*
 * Sets up process-wide state once when the application starts, before any component runs. onCreate
 * installs a crash handler that keeps the previous default handler, applies the stored theme mode,
 * starts StartupHelper, and fills empty profile fields from the last Google sign-in. It then
 * creates the notification channels, loads the Calibration repository and wipes stale stored data
 * once per calculation version. ensureNotificationChannels is public and static, so other
 * components can also create the channels from any Context.
 */
package dev.km.android.chargemeter.Utilities;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import unnamed.BatteryRepository;
import unnamed.Calibration;
import unnamed.CrashHandler;
import unnamed.StartupHelper;
import unnamed.ThemeMode;

public class App extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();

        // Install uncaught-exception handler
        Context appContext = getApplicationContext();
        // Read the current default handler before replacing it, so CrashHandler gets the previous
        // handler rather than itself.
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(appContext, defaultHandler, (byte) 2));

        // Apply the user's preferred theme
        switch (StartupHelper.readThemeMode(this)) {
            case 1: ThemeMode.apply(1); break;
            case 2: ThemeMode.apply(2); break;
            default: ThemeMode.apply(-1); break;
        }

        // Initialize the startup helper
        StartupHelper.initialize(this);

        // Seed profile fields when user_id is stored but name/email were never populated.
        SharedPreferences loginPrefs = getSharedPreferences("LoginPreferences", MODE_PRIVATE);
        // Runs only when an id is stored and both name and email are empty, so profile fields that
        // are already filled are never overwritten.
        if (!loginPrefs.getString("user_id", "").isEmpty()
                && loginPrefs.getString("profile_name", "").isEmpty()
                && loginPrefs.getString("profile_email", "").isEmpty()) {
            // Use the last signed-in Google account, if one is stored.
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
            // With no cached Google account nothing is written, and the check runs again on the
            // next launch.
            if (account != null) {
                String uid   = loginPrefs.getString("user_id", "");
                String name  = account.getDisplayName();
                String email = account.getEmail();
                Uri photoUri = account.getPhotoUrl();
                // A missing photo becomes an empty string, the same as the null name and email
                // handling below.
                String photo = (photoUri == null) ? "" : photoUri.toString();
                loginPrefs.edit()
                        .putString("user_id",       uid)
                        .putString("profile_name",  name  != null ? name  : "")
                        .putString("profile_email", email != null ? email : "")
                        .putString("profile_photo", photo)
                        .apply();
            }
        }

        ensureNotificationChannels(this);

        // Touch the shared repository so its class is initialised early.
        BatteryRepository repository = Calibration.repository;

        // Discard data stored by calculation versions older than 2.
        SharedPreferences calibrationPrefs = getApplicationContext().getSharedPreferences("BatteryCalibration", MODE_PRIVATE);
        // A missing key reads as 1, so a fresh install also clears once. For example, with nothing
        // stored: 1 < 2, so the clear runs and 2 is written, and the next launch skips this block.
        if (calibrationPrefs.getInt("calc_version", 1) < 2) {
            // This clears a different preferences file from the one holding calc_version, so the
            // version marker is kept.
            getSharedPreferences("SharedPreferences", MODE_PRIVATE).edit().clear().apply();
            calibrationPrefs.edit().putInt("calc_version", 2).apply();
        }
    }

    public static void ensureNotificationChannels(Context context) {
        // Notification channels exist only from API 26, so older devices skip this method
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel channelAmps = new NotificationChannel("amps_notification", "Charge Meter Notification", NotificationManager.IMPORTANCE_HIGH);
            channelAmps.setDescription("Shows charging and discharging info of your device battery");
            final NotificationChannel channelChargingReminder = new NotificationChannel("charging_reminder_notification", "Charging Reminder", NotificationManager.IMPORTANCE_HIGH);
            channelChargingReminder.setDescription("Reminds you to disconnect the charger");
            final NotificationChannel channelLowBatteryReminder = new NotificationChannel("low_battery_reminder_notification", "Low Battery Reminder", NotificationManager.IMPORTANCE_HIGH);
            channelLowBatteryReminder.setDescription("Reminds you to plug in the charger");
            final NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            // Creating a channel whose ID already exists does not add a duplicate, so calling this
            // on every launch is harmless.
            notificationManager.createNotificationChannel(channelAmps);
            notificationManager.createNotificationChannel(channelChargingReminder);
            notificationManager.createNotificationChannel(channelLowBatteryReminder);
            // The reminder services wait in the foreground on this channel.
            notificationManager.createNotificationChannel(new NotificationChannel("reminder_waiting_notification", "Reminder Waiting", NotificationManager.IMPORTANCE_LOW));
        }
    }
}
