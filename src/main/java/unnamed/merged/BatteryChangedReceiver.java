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
            case 3:
                Accumulator accumulator = WidgetRemoteViews.smoother;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (elapsedRealtime - WidgetRegistry.lastUpdate >= 15000L) {
                    WidgetRegistry.lastUpdate = elapsedRealtime;
                    AppWidgetManager instance = AppWidgetManager.getInstance(context);
                    Class[] clsArr = {AmpereWidget.class, AmpereLongWidget.class, LevelWidget.class, TempWidget.class, VoltWidget.class};
                    for (int i = 0; i < 5; i++) {
                        Class cls = clsArr[i];
                        int[] appWidgetIds = instance.getAppWidgetIds(new ComponentName(context, (Class<?>) cls));
                        for (int widgetId : appWidgetIds) {
                            WidgetRemoteViews.refreshWidget(context, instance, widgetId, cls);
                        }
                    }
                }
                return;
            case 4:
                ScreenMonitor monitor = ScreenMonitor.INSTANCE;
                if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                    monitor.update(true, monitor.current);
                    monitor.screenOff = true;
                } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                    monitor.update(false, monitor.current);
                    monitor.screenOff = false;
                }
                return;
            case 5:
                if ("android.media.action.HDMI_AUDIO_PLUG".equals(intent.getAction())) {
                    int intExtra7 = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1);
                    if (intExtra7 == 0) {
                        CursorUtils.audioPlugState = 1;
                    } else if (intExtra7 == 1) {
                        CursorUtils.audioPlugState = 2;
                    }
                }
                return;
            default:
                synchronized (AdDebugSettings.lock) {
                    AdDebugSettings.checked = false;
                    AdDebugSettings.enabled = false;
                    AdLog.i("Ad debug logging enablement is out of date.");
                }
                SchemaUtils.update(context);
                return;
        }
    }
}
