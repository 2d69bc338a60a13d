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
 * Home-screen widget showing battery voltage. The text comes from the shared static VOLTAGE, so
 * every widget instance shows the same last reading, and it is filled only by the battery
 * broadcast receiver below.
 */
public class VoltWidget extends AppWidgetProvider {
    
    public static final String ACTION_AUTO_UPDATE = "AUTO_UPDATE";
    /**
     * Shown until the first battery broadcast arrives. It is replaced by a value like "4.2V", or
     * by "-" when no battery is reported.
     */
    public static String VOLTAGE = "Tap";
    /**
     * The refresh that performance mode has queued for each widget, so that the next update
     * replaces it and deleting the widget takes it off.
     */
    public static final SparseArray<Runnable> refreshes = new SparseArray<>();
    public static final Handler handler = new Handler(Looper.getMainLooper());
    
    static void updateAppWidget(final Context context, final AppWidgetManager appWidgetManager,
                                final int appWidgetId) {
        
        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.volt_widget);
    
        views.setTextViewText(R.id.volt_widget_volt_txt, VOLTAGE);
        
        // An id with no stored background falls back to TRANSPARENT in getBgPref, so an
        // unconfigured widget hides its background and keeps the layout's text colours.
        if (VoltWidgetConfigureActivity.getBgPref(context, appWidgetId)
                .equals(VoltWidgetConfigureActivity.TRANSPARENT))
            views.setViewVisibility(R.id.volt_widget_bg, View.GONE);
        else {
            // Black text is set only when the background view stays visible, so it reads against
            // that background.
            views.setTextColor(R.id.volt_widget_volt_head, Color.BLACK);
            views.setTextColor(R.id.volt_widget_volt_txt, Color.BLACK);
        }
        
        // Registered on the application context so the receiver is not tied to this call's
        // context, once: the earlier registration is taken off first. ACTION_BATTERY_CHANGED is
        // sticky, so registering also delivers the current battery state at once and fills VOLTAGE.
        ReceiverUtils.unregister(context.getApplicationContext(), broadcastReceiver);
        context.getApplicationContext()
            .registerReceiver(broadcastReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        
        final Intent updateIntent = new Intent(context, VoltWidget.class);
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // Only this widget's id is sent, so a tap refreshes just this instance through onUpdate.
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId});
        
        // The widget id is the request code, which keeps one PendingIntent per widget. With
        // FLAG_UPDATE_CURRENT, a repeat call for the same id reuses that PendingIntent and updates
        // its extras.
        final PendingIntent pendingUpdate = PendingIntent.getBroadcast(context, appWidgetId, updateIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        
        views.setOnClickPendingIntent(R.id.volt_widget_click_btn, pendingUpdate);
        
        // Only PERFORMANCE mode refreshes itself. It sends the same update broadcast 5 s later,
        // and that update schedules the next one, which makes a repeating loop. Every other mode
        // refreshes only when tapped.
        if (VoltWidgetConfigureActivity.getModePref(context, appWidgetId) == VoltWidgetConfigureActivity.PERFORMANCE) {
            
            final Runnable start = new Runnable() {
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
            refreshes.put(appWidgetId, start);
            
            handler.postDelayed(start, 5000);
        }
        
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
    
    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        
        for (final int appWidgetId : appWidgetIds) updateAppWidget(context, appWidgetManager, appWidgetId);
    }
    
    @Override
    public void onEnabled(final Context context) {
    
    }
    
    @Override
    public void onDisabled(final Context context) {
        ReceiverUtils.unregister(context.getApplicationContext(), broadcastReceiver);
    }
    
    @Override
    public void onDeleted(final Context context, final int[] appWidgetIds) {
        
        // Clears both stored settings for each removed widget, so a later widget that gets the
        // same id starts from the defaults, and takes off its queued refresh.
        for (final int appWidgetId : appWidgetIds) {
            handler.removeCallbacks(refreshes.get(appWidgetId));
            refreshes.remove(appWidgetId);
            VoltWidgetConfigureActivity.deleteBgPref(context, appWidgetId);
            VoltWidgetConfigureActivity.deleteModePref(context, appWidgetId);
        }
    }
    
    public static final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            
            onReceivedBroadcast(intent);
        }
    };
    
    /**
     * Expects an ACTION_BATTERY_CHANGED intent. With a missing or false EXTRA_PRESENT, VOLTAGE
     * becomes "-".
     */
    public static void onReceivedBroadcast(final Intent intent) {
        
        final boolean present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
        final Bundle extras = intent.getExtras();
        
        //If battery present store the voltage text.
        //Else the widget will show a dash.
        if (present && extras != null) setVoltCard(extras);
        else VOLTAGE = "-";
    }
    
    public static void setVoltCard(final Bundle b) {
        // EXTRA_VOLTAGE is in millivolts, and dividing by 1000 as a float gives volts, e.g. 4123
        // becomes "4.123V". When the extra is absent, getInt returns 0 and the text is "0.0V".
        VOLTAGE = (b.getInt(BatteryManager.EXTRA_VOLTAGE) / (float) 1000) + "V";
    }
}
