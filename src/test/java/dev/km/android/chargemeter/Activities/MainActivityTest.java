package dev.km.android.chargemeter.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dev.km.android.chargemeter.R;

import java.time.Duration;

import static dev.km.android.chargemeter.Start.deliverBattery;
import static dev.km.android.chargemeter.Start.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity open(String battery) {
        deliverBattery(battery);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void mainScreenShowsEachBatteryStateThatArrives() {
        MainActivity activity = open("80,4200,315,2,1,1200000");
        assertEquals("1200 mA", activity.ampText.getText().toString());
        assertEquals("4.20 V", activity.voltText.getText().toString());
        assertEquals("31.5 °C", activity.tempText.getText().toString());

        deliverBattery("40,3800,280,3,0,-800000");
        assertEquals("-800 mA", activity.ampText.getText().toString());
        assertEquals("3.80 V", activity.voltText.getText().toString());
    }

    @Test
    public void theScreenPollsTheCurrentBetweenBroadcasts() {
        MainActivity activity = open("80,4200,315,2,1,1200000");
        shadowOf(activity.getSystemService(BatteryManager.class)).setLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, 900000L);
        // a reading already under way when the current changes may still bring the old value
        for (int poll = 0; poll < 4 && !"900 mA".contentEquals(activity.ampText.getText()); poll++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            idle();
        }
        assertEquals("900 mA", activity.ampText.getText().toString());
    }

    @Test
    public void aFreshLaunchStartsTheServicesThatSettingsSwitchedOn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("SettingsPreferences", Context.MODE_PRIVATE).edit().putBoolean("notification_visible", true).commit();
        open("80,4200,315,2,1,1200000");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("dev.km.android.chargemeter.Services.NotificationService", started.getComponent().getClassName());
    }

    @Test
    public void withoutCurrentTheScreenSaysTheDeviceReportsNone() {
        MainActivity activity = open("15,3600,250,3,0");
        assertEquals(activity.getString(R.string.current_not_reported), activity.ampText.getText().toString());
    }

    @Test
    public void cardTapOpensItsDetailSheet() {
        MainActivity activity = open("80,4200,315,2,1,1200000");
        activity.tempCard.performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertTrue(sheet == activity.activeDialog.sheet);
    }

    @Test
    public void pictureInPictureShowsThePanelWithTheCurrent() {
        MainActivity activity = open("52,3950,301,2,1,700000");
        activity.findViewById(R.id.main_act_pip_mode).performClick();
        assertTrue(activity.isInPictureInPictureMode());
        activity.onPictureInPictureModeChanged(true, activity.getResources().getConfiguration());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_act_pip_panel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main_act_scroll).getVisibility());
        assertEquals("700 mA", activity.pipCurrentText.getText().toString());
    }
}
