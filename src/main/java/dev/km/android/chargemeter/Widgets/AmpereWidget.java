/*
 * Shows the battery's present current in milliamps on a home-screen widget and saves the largest
 * magnitude seen as a peak in shared preferences. Each update registers a battery-changed receiver
 * that copies the charge status into STATUS, reads the current from BatteryManager, signs it by
 * that status, records any new peak, and pushes the views to the widget manager. Tapping a widget
 * sends an update broadcast for that widget id alone. In performance mode each update posts a
 * one-second delayed runnable that sends the same broadcast, so updates chain into a loop per
 * widget, tracked in refreshes and removed when the widget is deleted.
 */
package dev.km.android.chargemeter.Widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.RemoteViews;

import dev.km.android.chargemeter.Preferences.SaveSharedPreferences;
import dev.km.android.chargemeter.R;

import unnamed.ReceiverUtils;

/**
 * Implementation of App Widget functionality.
 */
public class AmpereWidget extends AppWidgetProvider {

    public static final String ACTION_AUTO_UPDATE = "AUTO_UPDATE";
    /**
     * One receiver is shared by every widget, and its only job is to copy the battery status into
     * STATUS.
     */
    public static final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onReceivedBroadcast(intent);
        }
    };

    /**
     * STATUS starts at 1, which matches none of getCurrent's cases, so the raw reading keeps its
     * sign until a battery broadcast with a present battery arrives.
     */
    public static int STATUS = 1, COUNT = 60;
    /**
     * The refresh that performance mode has queued for each widget, so that the next update
     * replaces it and deleting the widget takes it off.
     */
    public static final SparseArray<Runnable> refreshes = new SparseArray<>();
    /**
     * The handler runs on the main looper, so the refresh runnables run on the UI thread and can
     * be removed by identity through refreshes.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    static void updateAppWidget(final Context context, final AppWidgetManager appWidgetManager,
                                final int appWidgetId) {

        // Construct the RemoteViews object
        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.ampere_widget);

        // This placeholder is overwritten by runRunnable below before the views are pushed,
        // because RemoteViews applies its actions in the order they were added.
        views.setTextViewText(R.id.amps_widget_amps_txt, "");
        views.setTextViewText(R.id.amps_widget_amps_unit_txt, "measuring");

        // Registering the same receiver again on every update, after taking off the earlier
        // registration, refreshes STATUS from the sticky battery broadcast.
        ReceiverUtils.unregister(context.getApplicationContext(), broadcastReceiver);
        context.getApplicationContext().registerReceiver(broadcastReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // An unset background preference reads as TRANSPARENT. Any other value keeps the
        // background view and turns the three texts black.
        if (AmpereWidgetConfigureActivity.getBgPref(context, appWidgetId).equals(AmpereWidgetConfigureActivity.TRANSPARENT)) {
            views.setViewVisibility(R.id.amps_widget_bg, View.GONE);
        } else {
            views.setTextColor(R.id.amps_widget_amps_head, Color.BLACK);
            views.setTextColor(R.id.amps_widget_amps_txt, Color.BLACK);
            views.setTextColor(R.id.amps_widget_amps_unit_txt, Color.BLACK);
        }

        // Display number
        runRunnable(context, views);

        // Set Click listener
        Intent updateIntent = new Intent(context, AmpereWidget.class);
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId});
        // Using the widget id as the request code keeps each widget's PendingIntent separate, so
        // FLAG_UPDATE_CURRENT only replaces that widget's own extras.
        PendingIntent pendingUpdate = PendingIntent.getBroadcast(context, appWidgetId, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.amps_widget_amps_click, pendingUpdate);

        // getModePref defaults to PERFORMANCE, so a widget with no saved mode also refreshes on
        // this loop.
        if (AmpereWidgetConfigureActivity.getModePref(context, appWidgetId) == AmpereWidgetConfigureActivity.PERFORMANCE) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent update = new Intent(context, AmpereWidget.class);
                        update.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                        update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId});
                        PendingIntent pendingUpdate = PendingIntent.getBroadcast(context, appWidgetId, update, PendingIntent.FLAG_UPDATE_CURRENT);

                        pendingUpdate.send();
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                    }
                }
            };

            // The widget's earlier refresh is taken off, so one loop runs per widget.
            handler.removeCallbacks(refreshes.get(appWidgetId));
            refreshes.put(appWidgetId, r);
            // After one second the runnable sends an update broadcast, onUpdate calls back into
            // this method, and a new runnable is posted, so the widget refreshes about once a
            // second.
            handler.postDelayed(r, 1000);
        }

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {

    }

    @Override
    public void onDisabled(Context context) {
        // The last widget is gone, so the battery is no longer watched.
        ReceiverUtils.unregister(context.getApplicationContext(), broadcastReceiver);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // When the user deletes the widget, delete the background and mode preference associated with it, and its queued refresh.
        for (int appWidgetId : appWidgetIds) {
            handler.removeCallbacks(refreshes.get(appWidgetId));
            refreshes.remove(appWidgetId);
            AmpereWidgetConfigureActivity.deleteBgPref(context, appWidgetId);
            AmpereWidgetConfigureActivity.deleteModePref(context, appWidgetId);
        }
    }

    /**
     * The sign is made to match status: positive while charging or full, negative while
     * discharging or not charging, and the device's sign for any other status. The result is 0 if
     * there is no BatteryManager. Any magnitude above 6000 is divided by 1000, so -1,250,000
     * becomes -1250, while readings within ±6000 are left as they are.
     */
    public static float getCurrent(int status, Context context) {
        float current = 0.0f;
        try {
            BatteryManager mBatteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            if (mBatteryManager != null) {
                current = mBatteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
                switch (status) {
                    case BatteryManager.BATTERY_STATUS_FULL:
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        if (current < 0) {
                            current *= -1;
                        }
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        if (current > 0) {
                            current *= -1;
                        }
                }

            }
            if (current > 6000 || current < -6000)
                current /= 1000;
        } catch (ArithmeticException ignored) {

        }
        return current;
    }

    /**
     * The magnitude is saved, rounded to an int, only when it exceeds the stored peak rounded up
     * by roundOffTo1000. With 2300 stored the threshold is 3000, so 2800 is ignored and 3100 is
     * saved.
     */
    public static void saveMaxAps(Context context, float current) {
        if (current < 0)
            current *= -1;

        if (current > roundOffTo1000(new SaveSharedPreferences(context).getMaxChargeAmps()))
            new SaveSharedPreferences(context).saveMaxChargeAmps(Math.round(current));
    }

    /**
     * It reads and signs the current, records any new peak, then writes the rounded value and unit
     * over the placeholders; for example, 1249.6 shows as "1250 ".
     */
    public static void runRunnable(Context context, RemoteViews views) {
        float current = getCurrent(STATUS, context);
        saveMaxAps(context, current);

        views.setTextViewText(R.id.amps_widget_amps_txt, Math.round(current) + " ");
        views.setTextViewText(R.id.amps_widget_amps_unit_txt, "mA");
    }

    public static void onReceivedBroadcast(Intent intent) {
        boolean present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
        Bundle extras = intent.getExtras();

        // The status is taken only when the intent reports a battery present and carries extras;
        // otherwise STATUS keeps its earlier value.
        if (present && extras != null)
            STATUS = extras.getInt(BatteryManager.EXTRA_STATUS);
    }

    // Rounding the MAXIMUM displayed value up to the next step of 1000
    public static int roundOffTo1000(int number) {
        // Values above 10000 all map to 11000, values of 2000 or less map to 2000, and exact
        // multiples stay the same, so 3000 gives 3000 and 3001 gives 4000.
        if (number > 10000)
            return 11000;
        if (number > 9000)
            return 10000;
        if (number > 8000)
            return 9000;
        if (number > 7000)
            return 8000;
        if (number > 6000)
            return 7000;
        if (number > 5000)
            return 6000;
        if (number > 4000)
            return 5000;
        if (number > 3000)
            return 4000;
        if (number > 2000)
            return 3000;
        else
            return 2000;
    }
}
