/*
 * Schedules and cancels a repeating broadcast that delivers an "AUTO_UPDATE" action to
 * AmpereLongWidget every three seconds. startAlarm registers the alarm and stopAlarm removes it.
 * Both methods build the same Intent and request code, so the PendingIntent in stopAlarm matches
 * the one startAlarm registered.
 */
package dev.km.android.chargemeter.Widgets.Alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import dev.km.android.chargemeter.Widgets.AmpereLongWidget;

import java.util.Calendar;

public class AmpereLongWidgetAlarm {
    private Context mContext;

    /**
     * Request code for the PendingIntent. startAlarm and stopAlarm must use the same value, or
     * cancel will not find the scheduled alarm.
     */
    private final int ALARM_ID = 1;

    private final int INTERVAL_MILLIS = 3000;

    public AmpereLongWidgetAlarm(Context context) {
        this.mContext = context;
    }

    public void startAlarm() {

        Calendar cal = Calendar.getInstance();

        // The first firing is one interval ahead of now: started at time t, the alarm fires at t+3
        // s, then t+6 s, and so on.
        cal.add(Calendar.MILLISECOND, INTERVAL_MILLIS);

        Intent intent = new Intent(mContext, AmpereLongWidget.class);

        intent.setAction("AUTO_UPDATE");
        PendingIntent pIntents = PendingIntent.getBroadcast(mContext, ALARM_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC, cal.getTimeInMillis(), INTERVAL_MILLIS, pIntents);
    }

    public void stopAlarm() {

        Intent intent = new Intent(mContext, AmpereLongWidget.class);
        intent.setAction("AUTO_UPDATE");
        PendingIntent pIntents = PendingIntent.getBroadcast(mContext, ALARM_ID, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pIntents);
    }

}
