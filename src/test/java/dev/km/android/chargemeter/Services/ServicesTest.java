package dev.km.android.chargemeter.Services;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dev.km.android.chargemeter.Activities.ReminderActivity;
import dev.km.android.chargemeter.R;

import static dev.km.android.chargemeter.Start.deliverBattery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    private static String text(Notification notification, int id) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        return ((TextView) notification.contentView.apply(RuntimeEnvironment.getApplication(), parent).findViewById(id)).getText().toString();
    }

    @Test
    public void liveNotificationShowsTheCurrent() {
        deliverBattery("80,4200,315,2,1,1200000");
        NotificationService service = Robolectric.buildService(NotificationService.class).create().startCommand(0, 1).get();
        Notification foreground = shadowOf(service).getLastForegroundNotification();
        assertEquals(app.getString(R.string.measuring), text(foreground, R.id.cnl_amps_txt));

        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        NotificationService.updateNotification();
        assertEquals("1200 mA", text(shadowOf(manager).getNotification(1), R.id.cnl_amps_txt));
    }

    @Test
    public void chargingReminderFiresOnceAtItsLevel() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        app.getSharedPreferences("SettingsPreferences", Context.MODE_PRIVATE).edit().putBoolean("charging_reminder", true).putInt("charging_reminder_level", 80).commit();
        deliverBattery("70,4100,300,2,1");
        Robolectric.buildService(ChargingReminderService.class).create().startCommand(0, 1);
        deliverBattery("79,4100,300,2,1");
        // below the level only the waiting notification, with the same id, stands
        assertEquals(app.getString(R.string.reminder_standing, 80), shadowOf(shadowOf(manager).getNotification(2)).getContentText().toString());

        deliverBattery("80,4200,300,2,1");
        Notification reminder = shadowOf(manager).getNotification(2);
        assertEquals(app.getString(R.string.reminder_alert_full, 80), shadowOf(reminder).getContentText().toString());
        assertEquals(ReminderActivity.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
        assertFalse(app.getSharedPreferences("SettingsPreferences", Context.MODE_PRIVATE).getBoolean("charging_reminder_active", true));
    }

    @Test
    public void lowBatteryReminderFiresWhenDischargingReachesItsLevel() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        app.getSharedPreferences("SettingsPreferences", Context.MODE_PRIVATE).edit().putBoolean("discharging_reminder", true).putInt("discharging_reminder_level", 20).commit();
        deliverBattery("21,3700,300,3,0");
        Robolectric.buildService(LowBatteryReminderService.class).create().startCommand(0, 1);
        assertEquals(app.getString(R.string.reminder_standing, 20), shadowOf(shadowOf(manager).getNotification(3)).getContentText().toString());

        deliverBattery("20,3650,300,3,0");
        assertEquals(app.getString(R.string.reminder_alert_low, 20), shadowOf(shadowOf(manager).getNotification(3)).getContentText().toString());
    }
}
