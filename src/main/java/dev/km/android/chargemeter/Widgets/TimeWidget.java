/*
 * Draws a widget from the time_widget layout with no data and no click handling; each update
 * reapplies the same static layout to every id it is given.
 */
package dev.km.android.chargemeter.Widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import dev.km.android.chargemeter.R;

/**
 * Implementation of App Widget functionality.
 */
public class TimeWidget extends AppWidgetProvider {

    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {
        // Fresh RemoteViews are built on each call and pushed unchanged, so the layout alone
        // decides what the widget shows.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.time_widget);
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each id in the batch is drawn on its own; an empty array does nothing.
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }
}
