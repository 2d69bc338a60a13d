/*
 * Starts and stops a repeating alarm that broadcasts "AUTO_UPDATE" to AmpereWidget every three
 * seconds. The two methods share one Intent shape (component plus action) and one request code.
 * That match lets AlarmManager.cancel in stopAlarm remove what setRepeating in startAlarm
 * scheduled.
 */
package dev.km.android.chargemeter.Widgets.Alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import dev.km.android.chargemeter.Widgets.AmpereWidget;

import java.util.Calendar;

public class AmpereWidgetAlarm {
    private Context mContext;

    private final int ALARM_ID = 0;

    private final int INTERVAL_MILLIS = 3000;

    public AmpereWidgetAlarm(Context context){
        this.mContext = context;
    }

    public void startAlarm(){

        Calendar cal = Calendar.getInstance();

        cal.add(Calendar.MILLISECOND, INTERVAL_MILLIS);

        Intent intent = new Intent(mContext, AmpereWidget.class);

        intent.setAction("AUTO_UPDATE");
        PendingIntent pIntents = PendingIntent.getBroadcast(mContext, ALARM_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
        // RTC follows wall-clock time and does not wake a sleeping device. Calling startAlarm
        // again with the same PendingIntent replaces the earlier alarm instead of adding a second
        // one.
        alarmManager.setRepeating(AlarmManager.RTC, cal.getTimeInMillis(), INTERVAL_MILLIS, pIntents);
    }

    public void stopAlarm(){

        Intent intent = new Intent(mContext, AmpereWidget.class);
        intent.setAction("AUTO_UPDATE");
        PendingIntent pIntents = PendingIntent.getBroadcast(mContext, ALARM_ID, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager alarmManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pIntents);
    }

}
