/*
 * Runs a home-screen widget that shows the battery current in mA, the charge or drain rate as a
 * percentage of capacity per hour, and an estimated charging or backup time. One receiver,
 * registered on the application context, copies the battery status and charge counter from each
 * ACTION_BATTERY_CHANGED broadcast into static fields. Each widget update reads the current
 * through getCurrent, adds it to a rolling average in runRunnable and writes the texts into
 * RemoteViews. A tap sends an update broadcast back to this provider, and in performance mode
 * every update also queues that broadcast about a second later, so the refreshes chain. All
 * averaging state is static, so every placed widget adds to and reads the same samples.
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

import java.util.ArrayList;

import unnamed.ReceiverUtils;

public class AmpereLongWidget extends AppWidgetProvider {
    public static final String ACTION_AUTO_UPDATE = "AUTO_UPDATE";
    /**
     * Held in a static field so that the same instance can be unregistered before each new
     * registration and again in onDisabled.
     */
    public static final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onReceivedBroadcast(intent);
        }
    };

    /**
     * STATUS and COUNT are written only by onReceivedBroadcast. STATUS picks the sign rule in
     * getCurrent, and COUNT is the charge counter divided by 1000, which the time estimates use as
     * the charge now held.
     */
    public static int STATUS = BatteryManager.BATTERY_STATUS_UNKNOWN, COUNT = 0;
    /**
     * Each average doubles as a mode flag: while one of them is 0, that mode has not produced an
     * estimate yet, and the next sample in that mode clears the other mode's state.
     */
    public static float Average_COUNT = 0, Average_STAND_COUNT = 0;
    /**
     * Magnitudes of recent readings, always stored positive. Both modes share the list, and a
     * switch of mode clears it.
     */
    public static ArrayList<Float> average_mah_values = new ArrayList<>();

    /**
     * Kept between updates, so a pass that computes no new estimate shows the last texts again.
     */
    public static String estimate = "", estimate_head = "", estimate_percent = "", estimate_percent_head = "";
    /**
     * round counts charging samples and sround counts discharging samples. A switch into one mode
     * resets the other's, so each mode estimates only once it has had ten samples of its own.
     */
    public static int round = 0, sround = 0;
    /**
     * The refresh that performance mode has queued for each widget, so that the next update
     * replaces it and deleting the widget takes it off.
     */
    public static final SparseArray<Runnable> refreshes = new SparseArray<>();
    /**
     * Bound to the main looper, so the queued refreshes run on the main thread whichever thread
     * posted them.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    
    /**
     * Update App Widget
     * @param context : The context
     * @param appWidgetManager : App Widget Manager
     * @param appWidgetId : Widget Id to update
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {

        // The placeholder texts set here are overwritten by runRunnable below before the views are
        // pushed. The field layout is therefore always filled in by runRunnable.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.ampere_long_widget);

        views.setTextViewText(R.id.amps_2_widget_amps_txt, "");
        views.setTextViewText(R.id.amps_2_widget_amps_unit_txt, "Measuring");
        views.setTextViewText(R.id.amps_2_widget_percent_head, "Calculating");
        views.setTextViewText(R.id.amps_2_widget_percent_txt, "");
        views.setTextViewText(R.id.amps_2_widget_est_head, "Calculating");
        views.setTextViewText(R.id.amps_2_widget_est_txt, "");

        // This registers again on every update, after taking off the earlier registration. Until
        // the first sticky battery broadcast is handled, STATUS is still UNKNOWN, so getCurrent
        // keeps the raw sign of the reading.
        ReceiverUtils.unregister(context.getApplicationContext(), broadcastReceiver);
        context.getApplicationContext().registerReceiver(broadcastReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // A widget with no saved background reads as TRANSPARENT, which hides the background view
        // and keeps the default text colours.
        if (AmpereLongWidgetConfigureActivity.getBgPref(context, appWidgetId).equals(AmpereLongWidgetConfigureActivity.TRANSPARENT)) {
            views.setViewVisibility(R.id.amps_2_widget_bg, View.GONE);
        } else {
            views.setTextColor(R.id.amps_2_widget_amps_txt, Color.BLACK);
            views.setTextColor(R.id.amps_2_widget_amps_unit_txt, Color.BLACK);
            views.setTextColor(R.id.amps_2_widget_percent_head, Color.BLACK);
            views.setTextColor(R.id.amps_2_widget_percent_txt, Color.BLACK);
            views.setTextColor(R.id.amps_2_widget_est_head, Color.BLACK);
            views.setTextColor(R.id.amps_2_widget_est_txt, Color.BLACK);
        }

        // Takes a reading and adds it to the shared average on every update, including updates
        // started by a tap or by the performance loop.
        runRunnable(context, views);

        Intent intent = new Intent(context, AmpereLongWidget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId});
        // Using the widget id as the request code gives each widget its own PendingIntent. Because
        // the intents differ only in their extras, the same request code would otherwise return
        // one shared PendingIntent for every widget. FLAG_UPDATE_CURRENT puts the current id array
        // into the extras.
        final PendingIntent pendingUpdate = PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.amps_2_widget_amps_click, pendingUpdate);

        // Only PERFORMANCE starts automatic refreshes. Every other mode value updates only on a
        // tap or on a system update request.
        if (AmpereLongWidgetConfigureActivity.getModePref(context, appWidgetId) == AmpereLongWidgetConfigureActivity.PERFORMANCE) {
            Runnable refreshRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        pendingUpdate.send();
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                    }
                }
            };

            // The widget's earlier refresh is taken off, so each update leaves one send queued about
            // 1000 ms later, which triggers the next update.
            handler.removeCallbacks(refreshes.get(appWidgetId));
            refreshes.put(appWidgetId, refreshRunnable);
            handler.postDelayed(refreshRunnable, 1000);
        }

        // Pushed last, after the click intent is attached, so the host gets both the texts and the
        // tap handler in one update.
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
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Stops the widget's pending refresh before dropping it from the map, then removes both
        // stored preferences, so an id that is later reused starts from the defaults.
        for (int appWidgetId : appWidgetIds) {
            handler.removeCallbacks(refreshes.get(appWidgetId));
            refreshes.remove(appWidgetId);
            AmpereLongWidgetConfigureActivity.deleteBgPref(context, appWidgetId);
            AmpereLongWidgetConfigureActivity.deleteModePref(context, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
        // onDisabled runs when the last instance of this widget is removed, so the shared receiver
        // stays registered while any widget remains.
        ReceiverUtils.unregister(context.getApplicationContext(), broadcastReceiver);
    }

    /**
     * Get current now
     * @param status : Battery Status, charging or discharging
     * @param context : The context
     * @return : Current now
     */
    public static float getCurrent(int status, Context context) {
        // If the BatteryManager service is unavailable, current stays 0, and runRunnable treats
        // that as discharging.
        float current = 0;
        try {
            BatteryManager mBatteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            if (mBatteryManager != null) {
                current = mBatteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);

                // The sign follows the reported status: charging or full forces a positive value,
                // and discharging or not charging forces a negative one. Any other status,
                // including UNKNOWN before the first broadcast, keeps the sign as read.
                switch (status) {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                    case BatteryManager.BATTERY_STATUS_FULL:
                        if (current < 0)
                            current = current * -1;
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        if (current > 0)
                            current = current * -1;
                        break;
                }
            }

            // Readings beyond ±6000 are divided by 1000 and taken as microamps. For example,
            // -450000 becomes -450. Readings within ±6000 are already taken as mA.
            if (current > 6000 || current < -6000) {
                current = current / 1000;
            }
        } catch (ArithmeticException ignored) {

        }
        return current;
    }

    public static void saveMaxAps(Context context, float current){
        if(current < 0)
            current = current * -1;
        // The new reading is saved only when it beats the stored maximum rounded up to the next
        // thousand. For example, with 2400 stored the threshold is 3000, so 2800 is not saved and
        // 3100 is.
        if(current > roundOffTo1000(new SaveSharedPreferences(context).getMaxChargeAmps()))
            new SaveSharedPreferences(context).saveMaxChargeAmps(Math.round(current));
    }

    /**
     * Update widget amps and estimated time remaining
     * @param views : The widget views
     */
    public static void runRunnable(Context context, RemoteViews views){
        float current = getCurrent(STATUS, context);
        saveMaxAps(context, current);
        views.setTextViewText(R.id.amps_2_widget_amps_txt, Math.round(current)+ " ");
        views.setTextViewText(R.id.amps_2_widget_amps_unit_txt, "mA");

        SaveSharedPreferences preferences = new SaveSharedPreferences(context);
        float maxCapacity = preferences.getMaxCapacity();
        // Rate as a percentage of capacity per hour, made positive below. For example, 1500 mA
        // with a capacity of 3000 gives 50.
        float percentCharging = (current / maxCapacity) * 100;

        if(percentCharging < 0){
            percentCharging = percentCharging * -1;
        }
        // Only a strictly positive reading counts as charging. A reading of 0 goes to the
        // discharging branch.
        if(current > 0){
            saveChargingAmps(context, current);
            if(COUNT < maxCapacity ) {

                // The first charging sample after discharging, or after startup, clears the
                // discharge state and shows the "Calculating" texts.
                if (Average_COUNT == 0) {
                    Average_STAND_COUNT = 0;
                    sround = 0;
                    average_mah_values.clear();
                    estimate = "";
                    estimate_head = "Calculating charging time";
                    estimate_percent = "";
                    estimate_percent_head = "Calculating charging speed";
                }

                average_mah_values.add(current);
                // Adding the tenth value drops the oldest, so the list holds at most nine values
                // when they are averaged.
                if (average_mah_values.size() == 10) {
                    average_mah_values.remove(0);
                }
                round++;
                // round counts every charging sample since the last switch of mode, so the
                // eleventh onward skip the "Calculating" stage.
                if (round > 9) {
                    float mSum = 0;

                    int i = 0;
                    while (i < average_mah_values.size()) {
                        if (i < 10)
                            mSum = mSum + average_mah_values.get(i);
                        i++;
                    }
                    // The estimate is (capacity − COUNT) / average hours. For example, with
                    // capacity 4000, COUNT 2500 and an average of 1000, that is 90 minutes, shown
                    // as "1hrs 30mins".
                    Average_COUNT = mSum / (float) average_mah_values.size();
                    int mTimeRemaining = getTimeRemaining(Average_COUNT, COUNT, maxCapacity);
                    estimate = mTimeRemaining / 60 + "hrs " + mTimeRemaining % 60 + "mins";
                    estimate_head = "Estimated charging time : ";
                    estimate_percent = Math.round(percentCharging) + "% per hour";
                    estimate_percent_head = "Charging at ";
                }
            }else{
                // Reached once COUNT is at or above maxCapacity. The charging samples are not
                // added here, and the average is left as it was.
                estimate = "Battery fully charged";
                estimate_head = "";
                estimate_percent = "";
                estimate_percent_head = "";
            }

        }else{
            saveDischargingAmps(context, current);
            // The first draining sample clears the charging state, including round, so charging
            // has to collect ten samples again after any drain.
            if(Average_STAND_COUNT == 0){
                Average_COUNT = 0;
                round = 0;
                average_mah_values.clear();
                estimate  = "";
                estimate_head = "Calculating backup time";
                estimate_percent = "";
                estimate_percent_head = "Calculating discharge speed";
            }

            // Stored as a positive magnitude. For example, -450 mA is added as 450.
            average_mah_values.add(current * (-1) );
            if(average_mah_values.size() == 10)
                average_mah_values.remove(0);
            sround ++;
            if(sround > 9) {
                float mSum = 0;

                for(int i = 0; i < average_mah_values.size(); i++) {
                    mSum = mSum+average_mah_values.get(i);
                }
                Average_STAND_COUNT = mSum / (float)average_mah_values.size();

                // With no drain there is no backup time to estimate.
                if (Average_STAND_COUNT > 0) {
                    int mTimeRemaining = getStandbyTime(Average_STAND_COUNT, COUNT);
                    estimate  = mTimeRemaining/60+"hrs "+mTimeRemaining % 60+"mins";
                    estimate_head = "Estimated backup time : ";
                    estimate_percent  = Math.round(percentCharging)+"% per hour";
                    estimate_percent_head = "Discharging at ";
                }
            }
        }

        views.setTextViewText(R.id.amps_2_widget_percent_head, estimate_percent_head);
        views.setTextViewText(R.id.amps_2_widget_percent_txt, estimate_percent);
        views.setTextViewText(R.id.amps_2_widget_est_head, estimate_head);
        views.setTextViewText(R.id.amps_2_widget_est_txt, estimate);
    }

    public static int getTimeRemaining(float average, float current, float maxCapacity) {
        // Subtracts the charge held from the capacity, then divides by the average rate to get
        // hours.
        float percentRemaining = maxCapacity - current;
        float timeInHours = percentRemaining / average;
        float timeInMins = timeInHours * 60;
        return Math.round(timeInMins);
    }

    public static int getStandbyTime(float average, int current) {
        // The charge left divided by the average drain gives hours. For example, 2000 / 500 = 4 h,
        // which is 240 minutes; runRunnable asks only with an average above 0.
        float timeInHours = (float)current / average;
        float timeInMins = timeInHours * 60;
        return Math.round(timeInMins);
    }

    /**
     * @param current : Current now
     */
    public static void saveChargingAmps(Context context, float current) {
        // The stored minimum and maximum are read once, and then each is overwritten only by a
        // reading beyond it.
        int highestAmps = new SaveSharedPreferences(context).getMaxChargeAmps();
        int lowestAmps = new SaveSharedPreferences(context).getMinChargeAmps();
        if (current > highestAmps)
            new SaveSharedPreferences(context).saveMaxChargeAmps(Math.round(current));
        if (current < lowestAmps)
            new SaveSharedPreferences(context).saveMinChargeAmps(Math.round(current));
    }

    /**
     * @param current : Current now
     */
    public static void saveDischargingAmps(Context context, float current) {
        // Discharge readings arrive negative and are compared as positive magnitudes, so the
        // stored maximum is the strongest drain seen.
        float tempCurrent = current * -1;
        int highestAmps = new SaveSharedPreferences(context).getMaxDischargeAmps();
        int lowestAmps = new SaveSharedPreferences(context).getMinDischargeAmps();
        if (tempCurrent > highestAmps)
            new SaveSharedPreferences(context).saveMaxDischargeAmps(Math.round(tempCurrent));
        if (tempCurrent < lowestAmps)
            new SaveSharedPreferences(context).saveMinDischargeAmps(Math.round(tempCurrent));
    }

    /**
     *
     * @param intent : Intent info of broadcast
     */
    public static void onReceivedBroadcast(Intent intent) {
        boolean present = intent.getBooleanExtra("present", false);
        Bundle extras = intent.getExtras();
        // A broadcast that reports no battery, or carries no extras, leaves STATUS and COUNT as
        // they were.
        if (present && extras != null) {
            STATUS = extras.getInt("status");
            // The integer division truncates. For example, a counter of 2500999 gives a COUNT of
            // 2500.
            COUNT = extras.getInt("charge_counter", 0) / 1000;
        }
    }

    public static int roundOffTo1000(int n){
        // Rounds up to the next multiple of 1000 within 2000 to 11000. For example, 3500 becomes
        // 4000, 3000 stays 3000, 1200 becomes 2000, and anything above 10000 becomes 11000.
        if (n > 10000) {
            n = 11000;
        } else if (n > 9000) {
            n = 10000;
        } else if (n > 8000) {
            n = 9000;
        } else if (n > 7000) {
            n = 8000;
        } else if (n > 6000) {
            n = 7000;
        } else if (n > 5000) {
            n = 6000;
        } else if (n > 4000) {
            n = 5000;
        } else if (n > 3000) {
            n = 4000;
        } else if (n > 2000) {
            n = 3000;
        }else{
            n = 2000;
        }return n;
    }
}
