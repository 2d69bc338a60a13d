package dev.km.android.chargemeter.Activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import dev.km.android.chargemeter.R;

import unnamed.BatteryRepository;

import static dev.km.android.chargemeter.Start.deliverBattery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences settings = app.getSharedPreferences("SettingsPreferences", Context.MODE_PRIVATE);

    private SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void unpaidReminderSwitchStaysOffAndOpensProfile() {
        SettingsActivity activity = open();
        activity.chargingReminderSwitch.performClick();

        assertFalse(activity.chargingReminderSwitch.isChecked());
        assertFalse(settings.getBoolean("charging_reminder", false));
        assertEquals(View.VISIBLE, activity.chargingReminderPremium.getVisibility());
        assertEquals(ProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void premiumReminderAsksForPermissionsThenStoresAndStartsTheService() {
        app.getSharedPreferences("PremiumPreference", Context.MODE_PRIVATE).edit().putBoolean("premium_user", true).commit();
        SettingsActivity activity = open();
        activity.dischargingReminderSwitch.performClick();
        assertFalse(activity.dischargingReminderSwitch.isChecked());
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        activity.dischargingReminderSwitch.performClick();
        assertFalse(activity.dischargingReminderSwitch.isChecked());
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(activity).getNextStartedActivity().getAction());

        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        activity.dischargingReminderSwitch.performClick();
        assertTrue(settings.getBoolean("discharging_reminder", false));
        assertTrue(activity.dischargingReminderLevel.active);
        assertEquals("dev.km.android.chargemeter.Services.LowBatteryReminderService",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void storedLevelsAreClampedAndASliderStepIsStored() {
        settings.edit().putInt("charging_reminder_level", 30).putInt("discharging_reminder_level", 80).commit();
        SettingsActivity activity = open();
        assertEquals("Unplug at 50%", activity.chargingReminderSubtitle.getText().toString());
        assertEquals("Plug in at 49%", activity.dischargingReminderSubtitle.getText().toString());

        activity.chargingReminderLevel.performAccessibilityAction(AccessibilityAction.ACTION_SCROLL_FORWARD.getId(), null);
        assertEquals("Unplug at 51%", activity.chargingReminderSubtitle.getText().toString());
        assertEquals(51, settings.getInt("charging_reminder_level", 0));
    }

    @Test
    public void rowsShowStoredThemeLanguageAndProfile() {
        settings.edit().putInt("theme_mode", 2).putString("selected_language", "de").commit();
        app.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE).edit()
                .putString("user_id", "1").putString("profile_email", "you@example.com").commit();
        SettingsActivity activity = open();
        assertEquals("Dark", activity.chooseModeSubtitle.getText().toString());
        assertEquals("Deutsch", activity.chooseLanguageSubtitle.getText().toString());
        assertEquals("Profile", activity.profileTitle.getText().toString());
        assertEquals("you@example.com", activity.profileSubtitle.getText().toString());
        assertEquals(View.GONE, activity.privacyOptionsCard.getVisibility());
    }

    @Test
    public void choosingAThemeStoresItAndScreensTakeItsNightResources() {
        SettingsActivity activity = open();
        activity.chooseModeClick.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(2);
        assertEquals(2, settings.getInt("theme_mode", 0));
        assertEquals(Configuration.UI_MODE_NIGHT_YES, open().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        unnamed.ThemeMode.apply(-1);
    }

    @Test
    public void twoCellsRowShowsAfterATwoCellReadingAndStoresTheCellCount() {
        deliverBattery("55,7800,300,3,0,-500000");
        BatteryRepository.read(app);
        SettingsActivity activity = open();
        View row = activity.findViewById(R.id.settings_act_two_cells_click);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        assertTrue(activity.twoCellsSwitch.isChecked());
        assertEquals(2, settings.getInt("battery_cells", 0));
        row.performClick();
        assertEquals(1, settings.getInt("battery_cells", 0));
    }

    @Test
    public void measureAgainForgetsTheSamplesButKeepsTheCalculationVersion() {
        SharedPreferences calibration = app.getSharedPreferences("BatteryCalibration", Context.MODE_PRIVATE);
        calibration.edit().putInt("samples", 3).commit();
        open().findViewById(R.id.settings_act_measure_again_click).performClick();
        assertFalse(calibration.contains("samples"));
        assertEquals(2, calibration.getInt("calc_version", 1));
    }
}
