package dev.km.android.chargemeter.Utilities;

import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startCreatesChannelsAndRaisesCalcVersion() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel("amps_notification"));
        assertNotNull(manager.getNotificationChannel("charging_reminder_notification"));
        assertNotNull(manager.getNotificationChannel("low_battery_reminder_notification"));
        assertEquals(2, app.getSharedPreferences("BatteryCalibration", Context.MODE_PRIVATE).getInt("calc_version", 1));
    }
}
