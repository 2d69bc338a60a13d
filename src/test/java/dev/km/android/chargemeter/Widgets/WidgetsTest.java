package dev.km.android.chargemeter.Widgets;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import dev.km.android.chargemeter.Activities.ProfileActivity;
import dev.km.android.chargemeter.Preferences.LoginPreferences;
import dev.km.android.chargemeter.Preferences.SaveSharedPreferences;
import dev.km.android.chargemeter.R;

import java.time.Duration;

import static dev.km.android.chargemeter.Start.deliverBattery;
import static dev.km.android.chargemeter.Start.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);

    private Activity configure(Class<? extends Activity> screen, int widgetId, int... clicks) {
        Activity activity = Robolectric.buildActivity(screen, new Intent(app, screen)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get();
        for (int id : clicks) activity.findViewById(id).performClick();
        idle();
        return activity;
    }

    private View widget(int widgetId) {
        return shadowOf(manager).getViewFor(widgetId);
    }

    @Test
    public void voltConfigureSavesChoiceAndShowsVoltage() {
        deliverBattery("80,4200,315,2,1");
        int id = shadowOf(manager).createWidget(VoltWidget.class, R.layout.volt_widget);
        Activity activity = configure(VoltWidgetConfigureActivity.class, id,
                R.id.widget_configure_white, R.id.widget_configure_mode_1, R.id.widget_configure_done_btn);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(VoltWidgetConfigureActivity.WHITE, VoltWidgetConfigureActivity.getBgPref(app, id));
        assertEquals(VoltWidgetConfigureActivity.POWER_SAVING, VoltWidgetConfigureActivity.getModePref(app, id));
        assertEquals("4.2V", ((TextView) widget(id).findViewById(R.id.volt_widget_volt_txt)).getText().toString());
        assertEquals(Color.BLACK, ((TextView) widget(id).findViewById(R.id.volt_widget_volt_txt)).getCurrentTextColor());

        new VoltWidget().onDeleted(app, new int[]{id});
        assertEquals(VoltWidgetConfigureActivity.TRANSPARENT, VoltWidgetConfigureActivity.getBgPref(app, id));
    }

    @Test
    public void ampereConfigureNeedsPremium() {
        Activity activity = configure(AmpereWidgetConfigureActivity.class, 5);
        assertTrue(activity.isFinishing());
        assertEquals(ProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Get premium to use this feature", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ampereShowsChargingCurrentInMilliamps() {
        new LoginPreferences(app).savePurchaseDetails(true);
        deliverBattery("80,4200,315,2,1,-1250000");
        int id = shadowOf(manager).createWidget(AmpereWidget.class, R.layout.ampere_widget);
        Activity activity = configure(AmpereWidgetConfigureActivity.class, id,
                R.id.widget_configure_transparent, R.id.widget_configure_mode_1, R.id.widget_configure_done_btn);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("1250 ", ((TextView) widget(id).findViewById(R.id.amps_widget_amps_txt)).getText().toString());
        assertEquals(View.GONE, widget(id).findViewById(R.id.amps_widget_bg).getVisibility());
    }

    @Test
    public void currentSignFollowsStatusAndMaximumMovesInSteps() {
        deliverBattery("50,3900,300,3,0,900");
        assertEquals(-900f, AmpereWidget.getCurrent(3, app), 0f);
        assertEquals(900f, AmpereWidget.getCurrent(2, app), 0f);

        SaveSharedPreferences prefs = new SaveSharedPreferences(app);
        prefs.saveMaxChargeAmps(2400);
        AmpereWidget.saveMaxAps(app, -2900);
        assertEquals(2400, prefs.getMaxChargeAmps());
        AmpereWidget.saveMaxAps(app, -3100);
        assertEquals(3100, prefs.getMaxChargeAmps());
    }

    private long updatesSent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(intent -> AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())).count();
    }

    @Test
    public void performanceModeQueuesOneRefreshPerWidgetUntilItIsDeleted() {
        int amps = shadowOf(manager).createWidget(AmpereLongWidget.class, R.layout.ampere_long_widget);
        new AmpereLongWidget().onUpdate(app, manager, new int[]{amps, amps});
        new AmpereLongWidget().onDeleted(app, new int[]{amps});
        int volt = shadowOf(manager).createWidget(VoltWidget.class, R.layout.volt_widget);
        new VoltWidget().onUpdate(app, manager, new int[]{volt, volt});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, updatesSent());
    }

    private long registered(BroadcastReceiver receiver) {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.broadcastReceiver == receiver).count();
    }

    @Test
    public void batteryReceiverIsRegisteredOnceAndDroppedWithTheLastWidget() {
        int temp = shadowOf(manager).createWidget(TempWidget.class, R.layout.temp_widget);
        int amps = shadowOf(manager).createWidget(AmpereWidget.class, R.layout.ampere_widget);
        new TempWidget().onUpdate(app, manager, new int[]{temp, temp});
        new AmpereWidget().onUpdate(app, manager, new int[]{amps, amps});
        assertEquals(1, registered(TempWidget.broadcastReceiver));
        assertEquals(1, registered(AmpereWidget.broadcastReceiver));

        new TempWidget().onDisabled(app);
        new AmpereWidget().onDisabled(app);
        assertEquals(0, registered(TempWidget.broadcastReceiver));
        assertEquals(0, registered(AmpereWidget.broadcastReceiver));
    }
}
