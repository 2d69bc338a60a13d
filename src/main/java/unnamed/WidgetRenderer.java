/*
 * Renders battery readings into app widgets. updateWidget takes one battery snapshot, records it
 * for the current-type widgets, builds a full layout and, from Android 12, a compact one keyed by
 * size, and pushes the result to AppWidgetManager. It also registers a battery-change receiver
 * when WidgetRefresh's set reports it as new and, for some refresh modes, posts a runnable
 * carrying this widget's update broadcast one second later. buildViews picks a wide or small, card
 * or clear layout and fills icon, label, value, unit, hint, colour and bar per widget kind.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.SizeF;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import dev.km.android.chargemeter.R;
import dev.km.android.chargemeter.Widgets.AmpereLongWidget;
import dev.km.android.chargemeter.Widgets.AmpereWidget;
import dev.km.android.chargemeter.Widgets.TempWidget;
import dev.km.android.chargemeter.Widgets.VoltWidget;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the per-widget {@link RemoteViews} ({@link #buildViews}) and pushes them to the
 * {@link AppWidgetManager} ({@link #updateWidget}).
 */
public abstract class WidgetRenderer {

    public static void updateWidget(Context context, AppWidgetManager widgetManager, int appWidgetId, Class type) {
        Handler handler = WidgetRefresh.handler;
        // The background choice is stored per widget id in preferences named after the widget
        // class; only the transparent value selects the clear look, and a missing entry defaults
        // to white, giving the card look.
        boolean transparent = context.getSharedPreferences(type.getName(), Context.MODE_PRIVATE).getString("appwidget_bg_" + appWidgetId, "widget_bg_white").equals("widget_bg_transparent");
        // One snapshot feeds every layout built below, so full and compact views show the same
        // reading.
        BatteryReading transferState = BatteryInfoProvider.snapshot(context);
        int widgetType = WidgetRenderer.widgetType(type);

        // Only widget kinds 1 and 2, the two current widgets, pass the snapshot to
        // AmpsRecorder.record.
        if (widgetType == 1 || widgetType == 2)
            AmpsRecorder.record(context, transferState, null, null);

        Intent tapIntent = new Intent(context, type);
        tapIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        tapIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId});
        tapIntent.putExtra("dev.km.android.chargemeter.widget_tap", true);
        // Request code is appWidgetId*2+1, e.g. 11 for widget 5; FLAG_UPDATE_CURRENT replaces the
        // extras of an existing matching PendingIntent instead of creating another, and the
        // widget_tap extra marks this broadcast as a tap.
        PendingIntent tapAction = PendingIntent.getBroadcast(context, appWidgetId * 2 + 1, tapIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        RemoteViews views = buildViews(context, widgetType, transparent, transferState, false);
        if (tapAction != null) views.setOnClickPendingIntent(R.id.widget_root, tapAction);

        // From Android 12 a widget can carry several layouts keyed by size and the launcher picks
        // the best fit; older versions receive only the full layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RemoteViews compact = buildViews(context, widgetType, transparent, transferState, true);
            // Each sized layout is its own RemoteViews, so the tap action has to be set on the
            // compact one as well.
            if (tapAction != null) compact.setOnClickPendingIntent(R.id.widget_root, tapAction);
            Map<SizeF, RemoteViews> sizeViews = new HashMap<>();
            // Sizes are in dp: the wide widget maps a 40dp-high cell to the compact layout and
            // 96dp to the full one, the square widgets do the same at 40x40 and 96x96.
            if (widgetType == 2) {
                sizeViews.put(new SizeF(180f, 40f), compact);
                sizeViews.put(new SizeF(180f, 96f), views);
            } else {
                sizeViews.put(new SizeF(40f, 40f), compact);
                sizeViews.put(new SizeF(96f, 96f), views);
            }
            views = SizedViewsHelper.create(sizeViews);
        }

        widgetManager.updateAppWidget(appWidgetId, views);

        BatteryChangedReceiver battReceiver = WidgetRefresh.batteryReceiver;
        // Registration happens only when add reports the receiver as newly added, and it uses the
        // application context so the registration is not tied to the caller's context.
        if (WidgetRefresh.registeredReceivers.add(battReceiver))
            ReceiverUtils.register(context.getApplicationContext(), battReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        int state = WidgetRefresh.refreshMode(context, type, appWidgetId);
        // The deadline is keyed by class name plus widget id, the same key used for
        // pendingRefreshes, and is compared with elapsedRealtime, so it is milliseconds since
        // boot.
        Long endTime = (Long) WidgetRefresh.refreshDeadlines.get(type.getName() + appWidgetId);

        // Mode 104 schedules unconditionally; modes 102 and 103 schedule only while a stored
        // deadline exists and is still in the future, and any other mode schedules nothing.
        if (state == 104 || ((state == 102 || state == 103) && endTime != null && SystemClock.elapsedRealtime() < endTime)) {
            Intent retryIntent = new Intent(context, type);
            retryIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            retryIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId});
            // The even request code appWidgetId*2 keeps the retry apart from every widget's odd tap
            // code.
            PendingIntent retryAction = PendingIntent.getBroadcast(context, appWidgetId * 2, retryIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // Runs before put replaces the stored runnable for this key, letting WidgetRefresh
            // deal with the one already queued for this widget.
            WidgetRefresh.cancelRefresh(appWidgetId, type);
            ActionRunnable retryRunnable = new ActionRunnable(retryAction, (byte) 24);
            WidgetRefresh.pendingRefreshes.put(type.getName() + appWidgetId, retryRunnable);
            // The runnable fires after 1000 ms on WidgetRefresh's handler, the same handler whose
            // queue cancelRefresh works against.
            WidgetRefresh.handler.postDelayed(retryRunnable, 1000);
        }
    }

    public static void scheduleUpdate(final Context context, final AppWidgetManager widgetManager, final int appWidgetId, final Class type) {
        // Posts a WidgetUpdateTask carrying all four arguments to BatteryInfoProvider's handler,
        // so the work runs there rather than on the calling thread.
        BatteryInfoProvider.handler().post(new WidgetUpdateTask(context, widgetManager, appWidgetId, type, (byte) 1));
    }

    public static String hintFor(Context context, ReadingLevel level) {
        // Switches on the enum ordinal, so reordering ReadingLevel changes the text: ordinals 0 to
        // 5 give temperature words, 13 to 22 level words, and every other ordinal, including 6 to
        // 12, an empty string; 2 and 14 share the normal text.
        switch (level.ordinal()) {
            case 0:
                return context.getString(R.string.d_v_too_cold);
            case 1:
                return context.getString(R.string.d_v_cool);
            case 2:
                return context.getString(R.string.d_v_normal);
            case 3:
                return context.getString(R.string.d_v_warm);
            case 4:
                return context.getString(R.string.d_v_hot);
            case 5:
                return context.getString(R.string.d_v_too_hot);
            case 13:
                return context.getString(R.string.d_v_low);
            case 14:
                return context.getString(R.string.d_v_normal);
            case 15:
                return context.getString(R.string.d_v_nearly_full);
            case 16:
                return context.getString(R.string.d_v_high);
            case 17:
                return context.getString(R.string.d_v_too_high);
            case 18:
                return context.getString(R.string.d_v_very_low);
            case 19:
                return context.getString(R.string.d_v_low_level);
            case 20:
                return context.getString(R.string.d_v_good);
            case 21:
                return context.getString(R.string.d_v_almost_full);
            case 22:
                return context.getString(R.string.d_v_full);
            default:
                return "";
        }
    }

    /**
     * Matches the exact class, so a subclass or any unlisted class falls through to 3.
     */
    public static int widgetType(Class type) {
        if (type == AmpereWidget.class) return 1;
        if (type == AmpereLongWidget.class) return 2;
        if (type == TempWidget.class) return 4;
        if (type == VoltWidget.class) return 5;
        return 3;
    }

    public static String joinNonEmpty(String first, String second) {
        // Null counts as empty and both parts are trimmed: (" a ", null) gives "a", (" a", "b ")
        // gives "a b", and two empty parts give "".
        String head = first == null ? "" : first.trim();
        String tail = second == null ? "" : second.trim();
        if (head.isEmpty()) return tail;
        if (tail.isEmpty()) return head;
        return head + " " + tail;
    }

    /**
     * Static and shared, so every render of any wide current widget adds its sample to this one
     * averager.
     */
    public static final Accumulator currentSmoother = new Accumulator((byte) 1);

    public static int colorFor(int level, boolean transparent) {
        // Branches on ordinalOf(level), not on level itself: cases 0, 2 and 3 give green, amber
        // and red and every other value blue, each in a lighter tone when the background is
        // transparent.
        switch (CompatUtils.ordinalOf(level)) {
            case 0:
                return transparent ? 0xFF7CE495 : 0xFF2E9E44;
            case 2:
                return transparent ? 0xFFFFC266 : 0xFFD9860B;
            case 3:
                return transparent ? 0xFFFF8A8F : 0xFFE5484D;
            default:
                return transparent ? 0xFF9CC9FF : 0xFF3B82D6;
        }
    }

    public static RemoteViews buildViews(Context context, int widgetType, boolean transparent, BatteryReading transferState, boolean compact) {
        // Only kind 2 uses the wide layout; the transparent flag then picks the clear or card
        // variant of either size.
        boolean isLong = widgetType == 2;
        int layoutRes;
        if (isLong)
            layoutRes = transparent ? R.layout.widget_wide_clear : R.layout.widget_wide_card;
        else
            layoutRes = transparent ? R.layout.widget_small_clear : R.layout.widget_small_card;

        RemoteViews views = new RemoteViews(context.getPackageName(), layoutRes);

        // With a valid reading, charging means positive current, e.g. scale 850 is charging and
        // -300 is not; without one, totalBytes equal to 2 is taken as charging.
        boolean charging = transferState.currentReported ? transferState.currentMa > 0.0f : transferState.status == 2;

        // Cases 0 and 1 render current, 2 battery percent, 3 temperature and 4 voltage; which
        // widgetType reaches each case depends on CompatUtils.ordinalOf.
        switch (CompatUtils.ordinalOf(widgetType)) {
            case 0:
            case 1:
                views.setImageViewResource(R.id.widget_icon, R.drawable.ic_baseline_power_24);
                views.setInt(R.id.widget_icon, "setColorFilter", transparent ? 0xFFFFFFFF : 0xFF3B82D6);
                views.setTextViewText(R.id.widget_label, context.getString(R.string.w_current));
                if (transferState.currentReported) {
                    // closed marks the reading as approximate with a leading ≈; the value is
                    // rounded and grouped, e.g. 1234.6 becomes 1,235 in an English locale.
                    String sign = transferState.currentEstimated ? "≈" : "";
                    views.setTextViewText(R.id.widget_value, sign + String.format(Locale.getDefault(), "%,d", Math.round(transferState.currentMa)));
                    views.setTextViewText(R.id.widget_unit, "mA");
                    views.setTextViewText(R.id.widget_hint, context.getString(charging ? R.string.charging : R.string.discharging));
                    views.setTextColor(R.id.widget_hint, colorFor(charging ? 1 : 4, transparent));
                } else {
                    // Without a reading the value shows a dash and the unit is blanked rather than
                    // left as mA.
                    views.setTextViewText(R.id.widget_value, "—");
                    views.setTextViewText(R.id.widget_unit, "");
                    views.setTextViewText(R.id.widget_hint, context.getString(R.string.w_unknown));
                }
                if (isLong) {
                    Accumulator smoother = currentSmoother;
                    // Only valid readings are added, so an unknown state does not pull the average
                    // toward zero.
                    if (transferState.currentReported) smoother.add(transferState.currentMa);

                    ReadingExtra status = ReadingExtra.fromReading(context, transferState, smoother);
                    // If the shared averager is not ready yet, status is recomputed with a fresh
                    // one-sample averager so the wide widget still shows text for the present
                    // reading.
                    if (!status.available && transferState.currentReported) {
                        Accumulator tmp = new Accumulator(1);
                        tmp.add(transferState.currentMa);
                        status = ReadingExtra.fromReading(context, transferState, tmp);
                    }
                    String line1 = joinNonEmpty(status.chargingAtLabel, status.chargingAtValue);
                    String line2 = joinNonEmpty(status.estimatedTimeLabel, status.estimatedTimeValue);
                    views.setTextViewText(R.id.widget_line1, line1);
                    views.setTextViewText(R.id.widget_line2, line2);

                    int pct = transferState.level;
                    // The bar runs 0 to 100 and a negative percentage is clamped to 0, e.g. 73
                    // fills 73 percent.
                    views.setProgressBar(R.id.widget_bar, 100, Math.max(0, pct), false);
                }
                break;
            case 2: {
                views.setImageViewResource(R.id.widget_icon, R.drawable.ic_battery_full_24_color);
                views.setTextViewText(R.id.widget_label, context.getString(R.string.w_battery));
                int pct = transferState.level;
                // A negative percentage means unknown and shows a dash, while the bar below clamps
                // it to 0.
                views.setTextViewText(R.id.widget_value, pct >= 0 ? String.valueOf(pct) : "—");
                views.setTextViewText(R.id.widget_unit, "%");
                ReadingLevel level = AbstractKey.batteryLevel(transferState.level, charging, transferState.isFull());
                // When not charging, severity 1 shows the neutral on-battery text instead of a
                // level hint; charging always shows the charging text with colour code 1.
                boolean showHint = level.severity != 1 || charging;
                views.setTextViewText(R.id.widget_hint, charging ? context.getString(R.string.charging) : (showHint ? hintFor(context, level) : context.getString(R.string.on_battery)));
                views.setTextColor(R.id.widget_hint, charging ? colorFor(1, transparent) : colorFor(level.severity, transparent));
                // Shown explicitly here; compact mode hides it again further down.
                views.setViewVisibility(R.id.widget_bar, View.VISIBLE);
                views.setProgressBar(R.id.widget_bar, 100, Math.max(0, pct), false);
                break;
            }
            case 3:
                views.setImageViewResource(R.id.widget_icon, R.drawable.ic_baseline_whatshot_24);
                views.setInt(R.id.widget_icon, "setColorFilter", transparent ? 0xFFFFFFFF : 0xFFD9860B);
                views.setTextViewText(R.id.widget_label, context.getString(R.string.temperature_str));
                // retryCount holds tenths of a degree Celsius, e.g. 312 gives 31.2 °C, and
                // Fahrenheit is 31.2*9/5+32 = 88.16, printed as 88.
                float celsius = transferState.temperature / 10.0f;
                // A missing preference means Celsius.
                boolean useC = context.getSharedPreferences("TemperaturePreferences", Context.MODE_PRIVATE).getBoolean("temperature_preference", true);
                views.setTextViewText(R.id.widget_value, useC ? String.format(Locale.getDefault(), "%.1f", celsius) : String.format(Locale.getDefault(), "%.0f", celsius * 9 / 5 + 32));
                views.setTextViewText(R.id.widget_unit, useC ? "°C" : "°F");
                ReadingLevel tlevel = AbstractKey.temperatureLevel(celsius);
                views.setTextViewText(R.id.widget_hint, hintFor(context, tlevel));
                views.setTextColor(R.id.widget_hint, colorFor(tlevel.severity, transparent));
                break;

            case 4:
                views.setImageViewResource(R.id.widget_icon, R.drawable.ic_battery_charging_24_color);
                views.setTextViewText(R.id.widget_label, context.getString(R.string.voltage_str));
                // durationMs holds millivolts here, e.g. 4200 shows 4.20 V; zero or negative shows
                // a dash, while voltageLevel still receives the raw value.
                views.setTextViewText(R.id.widget_value, transferState.voltage > 0 ? String.format(Locale.getDefault(), "%.2f", transferState.voltage / 1000f) : "—");
                views.setTextViewText(R.id.widget_unit, "V");
                ReadingLevel vlevel = AbstractKey.voltageLevel(transferState.voltage, charging);
                views.setTextViewText(R.id.widget_hint, hintFor(context, vlevel));
                views.setTextColor(R.id.widget_hint, colorFor(vlevel.severity, transparent));
                break;
        }

        // Compact layouts drop the label row and bar; small widgets also drop the unit, while the
        // wide compact layout keeps it.
        if (compact) {
            views.setViewVisibility(R.id.widget_label_row, View.GONE);
            views.setViewVisibility(R.id.widget_bar, View.GONE);
            if (!isLong) views.setViewVisibility(R.id.widget_unit, View.GONE);
        }

        // Only compact small widgets count as very compact; the wide compact layout keeps
        // full-size value and hint text.
        boolean veryCompact = compact && !isLong;
        // Sizes are set in dip, which ignores the user's font scale, so the scale is applied by
        // hand and capped at 1.15, e.g. a scale of 1.3 gives a small full value size of 26*1.15 =
        // 29.9dp.
        float fontScale = Math.min(context.getResources().getConfiguration().fontScale, 1.15f);

        views.setTextViewTextSize(R.id.widget_label, TypedValue.COMPLEX_UNIT_DIP, 12f * fontScale);
        views.setTextViewTextSize(R.id.widget_value, TypedValue.COMPLEX_UNIT_DIP, (veryCompact ? 19f : (isLong ? 28f : 26f)) * fontScale);
        views.setTextViewTextSize(R.id.widget_unit, TypedValue.COMPLEX_UNIT_DIP, (isLong ? 14f : 13f) * fontScale);
        views.setTextViewTextSize(R.id.widget_hint, TypedValue.COMPLEX_UNIT_DIP, (veryCompact ? 10f : 12f) * fontScale);
        if (isLong) {
            views.setTextViewTextSize(R.id.widget_line1, TypedValue.COMPLEX_UNIT_DIP, 13f * fontScale);
            views.setTextViewTextSize(R.id.widget_line2, TypedValue.COMPLEX_UNIT_DIP, 13f * fontScale);
        }

        return views;
    }
}
