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

import dev.km.android.chargemeter.R;

import unnamed.ReceiverUtils;

/**
 * Implementation of App Widget functionality.
 */
public class LevelWidget extends AppWidgetProvider {

    public static final String ACTION_AUTO_UPDATE = "AUTO_UPDATE";
    /**
     * Shown until the first battery broadcast arrives; it is shared by every LevelWidget instance.
     */
    public static String LEVEL = "Tap";
    /**
     * The refresh that performance mode has queued for each widget, so that the next update
     * replaces it and deleting the widget takes it off.
     */
    public static final SparseArray<Runnable> refreshes = new SparseArray<>();
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onReceivedBroadcast(intent);
        }
    };


    static void updateAppWidget(final Context context, AppWidgetManager appWidgetManager,
                                final int appWidgetId) {

        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.level_widget);

        // Display Level value
        views.setTextViewText(R.id.level_widget_level_txt, LEVEL);

        // Registering here, after taking off the earlier registration, delivers the sticky battery
        // broadcast, but LEVEL has already been written to the views above, so a new value shows
        // only on the next update.
        ReceiverUtils.unregister(context.getApplicationContext(), broadcastReceiver);
        context.getApplicationContext().registerReceiver(broadcastReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // Set background visibility as per user preference
        if (LevelWidgetConfigureActivity.getBgPref(context, appWidgetId).equals(LevelWidgetConfigureActivity.TRANSPARENT)) {
            // Hide white background image
            views.setViewVisibility(R.id.level_widget_bg, View.GONE);

        } else {
            views.setTextColor(R.id.level_widget_level_head, Color.BLACK);
            views.setTextColor(R.id.level_widget_level_txt, Color.BLACK);
        }

        // Set Click listener
        Intent updateIntent = new Intent(context, LevelWidget.class);
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId});
        // The same PendingIntent, with its per-widget request code, serves as both the tap action
        // and the timed refresh.
        final PendingIntent pendingUpdate = PendingIntent.getBroadcast(context, appWidgetId, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.level_widget_click_btn, pendingUpdate);

        // Performance mode
        if (LevelWidgetConfigureActivity.getModePref(context, appWidgetId) == LevelWidgetConfigureActivity.PERFORMANCE) {
            Runnable r = new Runnable() {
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
            handler.removeCallbacks(refreshes.get(appWidgetId));
            refreshes.put(appWidgetId, r);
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
        ReceiverUtils.unregister(context.getApplicationContext(), broadcastReceiver);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // When the user deletes the widget, delete the background and mode preference associated with it, and its queued refresh.
        for (int appWidgetId : appWidgetIds) {
            handler.removeCallbacks(refreshes.get(appWidgetId));
            refreshes.remove(appWidgetId);
            LevelWidgetConfigureActivity.deleteBgPref(context, appWidgetId);
            LevelWidgetConfigureActivity.deleteModePref(context, appWidgetId);
        }
    }

    public static void onReceivedBroadcast(Intent intent) {
        // If level is missing it defaults to 0, and if scale is missing it defaults to 100, so a
        // missing level shows 0%.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        boolean present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
        Bundle extras = intent.getExtras();

        if (present && extras != null)
            LEVEL = (level * 100 / scale) + "%";
        else
            LEVEL = "-";
    }
}
