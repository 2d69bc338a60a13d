/*
 * Runnable whose kind chooses one of four jobs: 0 refreshes a battery widget, 1 reports an error
 * to an overlay session, 2 publishes a precache-complete event, and any other kind re-renders a
 * view. The fields hold untyped objects that are cast in run, so what each constructor stores must
 * match its kind. The typed constructors fix kinds 2 and 3, while the first constructor takes any
 * kind. For kind 0, first is a Context, second an AppWidgetManager, third the widget provider
 * class and value the widget id.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.SizeF;
import android.view.View;
import android.widget.RemoteViews;

import dev.km.android.chargemeter.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class WidgetActionTask implements Runnable {
    public final byte kind;
    public final Object first;
    public final Object second;
    /**
     * Holds the widget id for kind 0, the error code for kind 1 and the total bytes for kind 2;
     * other kinds pass it to render less one.
     */
    public final int value;
    public final Object third;

    public WidgetActionTask(Object first, Object second, int value, Serializable third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.value = value;
        this.third = third;
    }

    public WidgetActionTask(PrecacheCallback precacheCallback, String str, String str2, int i) {
        this.kind = (byte) 2;
        this.first = str;
        this.second = str2;
        this.value = i;
        this.third = precacheCallback;
    }

    public WidgetActionTask(ViewRenderer viewRenderer, View view, RenderOptions renderOptions, int i) {
        this.kind = (byte) 3;
        this.first = viewRenderer;
        this.second = view;
        this.third = renderOptions;
        this.value = i;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        int i = this.value;
        Object third = this.third;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (b) {
            case 0:
                Context applicationContext = ((Context) obj2).getApplicationContext();
                AppWidgetManager appWidgetManager = (AppWidgetManager) obj;
                Class cls = (Class) third;
                Handler handler = WidgetRegistry.handler;

                // The background comes from the SharedPreferences named after the provider class,
                // under the key appwidget_bg_ plus the id. Only the exact value
                // widget_bg_transparent gives true, and a missing key falls back to white, so it
                // gives false.
                boolean equals = applicationContext.getSharedPreferences(cls.getName(), Context.MODE_PRIVATE).getString("appwidget_bg_" + i, "widget_bg_white").equals("widget_bg_transparent");
                BatteryReading read = BatteryRepository.read(applicationContext);
                int widgetTypeId = WidgetRemoteViews.widgetTypeId(cls);
                // Only widget types 1 and 2 refresh the data store before the views are built.
                if (widgetTypeId == 1 || widgetTypeId == 2) {
                    WidgetDataStore.refresh(applicationContext, read, null, null);
                }
                Intent intent = new Intent(applicationContext, cls);
                intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{i});
                // This broadcast and the plain update below both use ACTION_APPWIDGET_UPDATE, and
                // this extra is what marks the broadcast as a tap.
                intent.putExtra("dev.km.android.chargemeter.widget_tap", true);
                // The request code (i * 2) + 1 is always odd, so the tap intent never shares a
                // slot with the plain update intent, which uses the even i * 2. For example,
                // widget 5 uses 11 for taps and 10 for updates.
                PendingIntent broadcast = PendingIntent.getBroadcast(applicationContext, (i * 2) + 1, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                RemoteViews buildRemoteViews = WidgetRemoteViews.buildRemoteViews(applicationContext, widgetTypeId, equals, read, false);
                // The click target is attached only when getBroadcast returned a PendingIntent.
                if (broadcast != null) {
                    buildRemoteViews.setOnClickPendingIntent(R.id.widget_root, broadcast);
                }
                // On Android 12 and later, a second layout built with the last argument true joins
                // the first in a size map, so the launcher picks one by widget size in dp. Type 2
                // maps 180x40 to the second layout and 180x96 to the first; other types use 40x40
                // and 96x96.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    RemoteViews buildRemoteViews2 = WidgetRemoteViews.buildRemoteViews(applicationContext, widgetTypeId, equals, read, true);
                    if (broadcast != null) {
                        buildRemoteViews2.setOnClickPendingIntent(R.id.widget_root, broadcast);
                    }
                    HashMap hashMap = new HashMap();
                    if (widgetTypeId == 2) {
                        hashMap.put(new SizeF(180.0f, 40.0f), buildRemoteViews2);
                        hashMap.put(new SizeF(180.0f, 96.0f), buildRemoteViews);
                    } else {
                        hashMap.put(new SizeF(40.0f, 40.0f), buildRemoteViews2);
                        hashMap.put(new SizeF(96.0f, 96.0f), buildRemoteViews);
                    }
                    buildRemoteViews = WidgetSizeMapper.create(hashMap);
                }
                appWidgetManager.updateAppWidget(i, buildRemoteViews);
                BatteryChangedReceiver batteryChangedReceiver = WidgetRegistry.batteryReceiver;
                // The battery receiver is registered only when add reports it as newly added, so
                // later updates do not register it again.
                if (WidgetRegistry.receivers.add(batteryChangedReceiver)) {
                    ReceiverUtils.register(applicationContext.getApplicationContext(), batteryChangedReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                }
                int stateFor = WidgetRegistry.stateFor(applicationContext, cls, i);
                Long l = (Long) WidgetRegistry.deadlines.get(cls.getName() + i);
                // Schedules a follow-up update when the state is 104, or when it is 102 or 103 and
                // a stored deadline has not passed. With a deadline of 5000 ms, an elapsedRealtime
                // of 4000 schedules and 6000 does not; with no stored deadline, 102 and 103 never
                // schedule.
                if (stateFor == 104 || ((stateFor == 102 || stateFor == 103) && l != null && SystemClock.elapsedRealtime() < l)) {
                    Intent intent2 = new Intent(applicationContext, cls);
                    intent2.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                    intent2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{i});
                    PendingIntent broadcast2 = PendingIntent.getBroadcast(applicationContext, i * 2, intent2, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    // The earlier pending task for this widget is cancelled before the new one
                    // replaces it in pendingTasks, under the key class name plus id.
                    WidgetRegistry.cancelPending(i, cls);
                    UiActionTask uiActionTask = new UiActionTask(broadcast2, (byte) 24);
                    WidgetRegistry.pendingTasks.put(cls.getName() + i, uiActionTask);
                    handler.postDelayed(uiActionTask, 1000);
                    return;
                }
                return;
            case 1:
                // Removing the session from the ConcurrentHashMap claims it, so a second error for
                // the same package finds nothing and only logs a warning.
                OverlaySession obj3 = (OverlaySession) ((ConcurrentHashMap) ((OverlayRegistry) ((OverlayRequest) obj2).registry).sessions).remove((String) obj);
                if (obj3 == null) {
                    Log.w("HsdpClientImpl", "No active overlay for target package: " + ((String) obj) + ". Cannot report error.");
                    return;
                }
                String str = (String) third;
                Bundle bundle = new Bundle();
                bundle.putString("targetPackage", (String) obj);
                bundle.putInt("errorCode", i);
                bundle.putString("errorMessage", str);
                obj3.callback.reportError(bundle);
                return;
            case 2:
                HashMap hashMap2 = new HashMap();
                hashMap2.put("event", "precacheComplete");
                hashMap2.put("src", (String) obj2);
                hashMap2.put("cachedSrc", (String) obj);
                // Every map value is a String, so the byte count goes in as text, for example 2048
                // as "2048".
                hashMap2.put("totalBytes", Integer.toString(i));
                ((PrecacheCallback) third).publish(hashMap2);
                return;
            default:
                ((ViewRenderer) obj2).render((View) obj, (RenderOptions) third, i - 1);
                return;
        }
    }
}
