/*
 * Shows the battery temperature in a home-screen widget. A static battery receiver keeps the
 * latest reading as text in TEMPERATURE. updateAppWidget draws that text, applies the background
 * stored by TempWidgetConfigureActivity and wires a tap to resend the update broadcast for that
 * one widget. In performance mode it also schedules the same broadcast after 10 s, so the widget
 * keeps redrawing itself. The handler and the refreshes map are shared by all widgets; onDeleted
 * clears per-widget state and onDisabled takes the receiver off.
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

public class TempWidget extends AppWidgetProvider {
    public static final String ACTION_AUTO_UPDATE = "AUTO_UPDATE" ;
    /**
     * Shared by every widget id. Holds "Tap" until the first battery broadcast is handled, and "-"
     * while no battery is reported.
     */
    public static String TEMPERATURE = "Tap";
    /**
     * The refresh that performance mode has queued for each widget, so that the next update
     * replaces it and deleting the widget takes it off.
     */
    public static final SparseArray<Runnable> refreshes = new SparseArray<>();
    /**
     * Bound to the main looper, so queued refreshes run on the UI thread and last only as long as
     * the process.
     */
    public static final Handler pendingHandle = new Handler(Looper.getMainLooper());

    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.temp_widget);
        // The text comes from the last broadcast already handled. The very first draw therefore
        // shows "Tap", and the sticky delivery from the registration below only feeds later draws.
        views.setTextViewText(R.id.temp_widget_temp_txt, TEMPERATURE);

        // ACTION_BATTERY_CHANGED is sticky, so registering also delivers the current state at once
        // and fills TEMPERATURE; the earlier registration is taken off first.
        ReceiverUtils.unregister(context.getApplicationContext(), broadcastReceiver);
        context.getApplicationContext().registerReceiver(broadcastReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // Transparent hides the background view; white keeps it and switches both text views to
        // black.
        if(TempWidgetConfigureActivity.getBgPref(context,appWidgetId).equals(TempWidgetConfigureActivity.TRANSPARENT)) {
            views.setViewVisibility(R.id.temp_widget_bg, View.GONE);
        }
        else {
            views.setTextColor(R.id.temp_widget_temp_head,Color.BLACK);
            views.setTextColor(R.id.temp_widget_temp_txt,Color.BLACK);
        }

        Intent intentUpdate = new Intent(context, TempWidget.class);
        intentUpdate.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        int[] idArray = new int[]{appWidgetId};
        intentUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,idArray);
        // Using the widget id as request code gives each widget its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes its id extra. A tap or a send() delivers
        // ACTION_APPWIDGET_UPDATE for this id alone to onUpdate, which calls back into this
        // method.
        final PendingIntent pendingUpdate = PendingIntent.getBroadcast(context, appWidgetId, intentUpdate,
                PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.temp_widget_click_btn,pendingUpdate);
        // Performance mode forms a loop: the runnable fires after 10000 ms, the broadcast reaches
        // onUpdate, and this method queues the next runnable, so the widget redraws about every 10
        // s.
        if(TempWidgetConfigureActivity.getModePref(context,appWidgetId)== TempWidgetConfigureActivity.PERFORMANCE) {
            final Runnable pendingUpdateRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        pendingUpdate.send();
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                    }
                }
            };
            // The widget's earlier refresh is taken off, so one loop runs per widget.
            pendingHandle.removeCallbacks(refreshes.get(appWidgetId));
            refreshes.put(appWidgetId, pendingUpdateRunnable);
            pendingHandle.postDelayed(pendingUpdateRunnable,10000);
        }
        // The views are pushed last, after text, colours and click target are all set.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    public static void setTempCard(Context context,Bundle extras) {
        SaveSharedPreferences savePref = new SaveSharedPreferences(context);
        // The battery reports tenths of a degree Celsius. For example, 315 gives 31.5, shown as
        // "31.5 ℃", or in Fahrenheit 9 × 31.5 / 5 + 32 = 88.7. A missing key reads as 0 and shows
        // 0.0.
        float temp = extras.getInt("temperature") / 10f;
        if (savePref.isCelsius()) {
            TEMPERATURE = temp + " " + "\u2103";
        } else {
            TEMPERATURE = (((9f * temp) / 5f) + 32f) + " " + "\u2109";
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Removes the stored settings and the queued refresh of the deleted widgets so new ids
        // start from the defaults.
        for (int appWidgetId : appWidgetIds) {
            pendingHandle.removeCallbacks(refreshes.get(appWidgetId));
            refreshes.remove(appWidgetId);
            TempWidgetConfigureActivity.deleteBgPref(context,appWidgetId);
            TempWidgetConfigureActivity.deleteModePref(context,appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
        // Runs once the last TempWidget is removed, using the same application context the
        // receiver was registered with.
        ReceiverUtils.unregister(context.getApplicationContext(), broadcastReceiver);
    }

    /**
     * A single static instance, so the object passed to unregister is the same one registered
     * earlier.
     */
    public static final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            onReceivedBroadcast(context, intent);
        }
    };

    public static void onReceivedBroadcast(Context context, Intent intent) {
        // A battery reported absent, or an intent without extras, yields "-" instead of a reading.
        // Only TEMPERATURE changes; the widget shows it on its next update.
        boolean present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
        Bundle extras = intent.getExtras();
        if (present && extras != null) {
            setTempCard(context,extras);
        } else {
            TEMPERATURE = "-";
        }
    }
}
