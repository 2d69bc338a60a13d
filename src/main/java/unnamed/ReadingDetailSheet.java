/*
 * Builds and fills a Material bottom sheet, 85% of the screen tall, that explains one battery
 * reading of the kind chosen by detailType. The constructor inflates the layout and keeps its
 * views. It then does the fixed setup for that kind: icon, title, range-bar bands, static note and
 * optional button. bind takes a BatteryReading and an optional ReadingExtra and runs the same
 * detailType − 1 switch to fill the value, verdict pill, bar position, detail rows and advice
 * text, with verdict levels turned into colours by colorForLevel. It also reads shared figures
 * from the SampleHistory singleton and, for level readings, smoothed values from the host.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import dev.km.android.chargemeter.Activities.MainActivity;
import dev.km.android.chargemeter.R;
import dev.km.android.chargemeter.Views.RangeBarView;

import java.util.Locale;

/**
 * The reading detail sheet: a bottom sheet presenting one reading as a verdict with context — a
 * level-coloured <b>verdict pill</b>, the <b>value</b>, a <b>range bar</b> with coloured bands, a
 * detail table, and a <b>"what it means"</b> box with a short advice line.
 *
 * <p>Call {@link #bind(BatteryReading, ReadingExtra)} to fill it from a reading.
 */
public final class ReadingDetailSheet {

    /**
     * Context for inflating the layout, resolving strings and colours, reading the unit preference
     * and building the dialog.
     */
    public final Activity activity;
    /**
     * Created, sized and set to expanded in the constructor, but not shown there.
     */
    public final BottomSheetDialog sheet;

    /**
     * Kind of reading, counted from 1: 1 voltage, 2 temperature, 3 level, 4 power, 5 status, 6
     * plugged, 7 health, 8 technology, 9 cycles, 10 device. Both switches use it minus 1, and any
     * other value skips both of them.
     */
    public final int detailType;
    public final TextView valueView;
    public final TextView subValueView;
    public final TextView verdictView;
    public final RangeBarView rangeBar;
    public final LinearLayout rowsContainer;
    public final TextView noteView;
    /**
     * The constructor makes it visible for temperature, and bind shows or hides it for level on
     * each call. No other type touches its visibility.
     */
    public final Button actionButton;
    /**
     * The "what it means" box. setVerdict sets its background tint from the verdict level, and the
     * status and health branches of bind re-tint it afterwards.
     */
    public final View adviceBox;
    /**
     * Advice text inside adviceBox (detail_advice), set by every detail type's bind branch. It is
     * separate from noteView, which setNote shows or hides.
     */
    public final TextView noteText;
    /**
     * Second box, used only by the temperature branch of bind to show the trend line, tinted from
     * the trend's level.
     */
    public final View advice2Box;
    public final TextView advice2Title;
    public final TextView advice2Text;

    /**
     * Cast to MainActivity wherever the smoothed level or capacity is read (levelText and the
     * level branch of bind). For types 3 and 5 it must be a MainActivity, or those casts throw
     * ClassCastException.
     */
    public final DetailHost host;

    /** The bound reading. {@code null} until {@link #bind(BatteryReading, ReadingExtra)} is called. */
    public BatteryReading current;
    /**
     * Extra data from the last bind call, possibly null. Only the level branch reads it, for its
     * estimated-time row.
     */
    public ReadingExtra extra;

    /**
     * Creates the sheet (the dialog is built but not shown).
     */
    public ReadingDetailSheet(Activity activity, int detailType, DetailHost host) {
        this.activity = activity;
        this.detailType = detailType;
        this.host = host;

        // Inflated without a parent, so the root's own layout parameters are not applied. The
        // explicit MATCH_PARENT × height params passed to setContentView below take their place.
        View content = LayoutInflater.from(activity).inflate(R.layout.sheet_reading_detail, null);
        // icon, title and adviceTitle stay local because only the constructor ever sets them.
        ImageView icon = content.findViewById(R.id.detail_icon);
        TextView title = content.findViewById(R.id.detail_title);
        verdictView = content.findViewById(R.id.detail_verdict);
        valueView = content.findViewById(R.id.detail_value);
        subValueView = content.findViewById(R.id.detail_subvalue);
        rangeBar = content.findViewById(R.id.detail_range);
        rowsContainer = content.findViewById(R.id.detail_rows);
        adviceBox = content.findViewById(R.id.detail_advice_box);
        TextView adviceTitle = content.findViewById(R.id.detail_advice_title);
        noteText = content.findViewById(R.id.detail_advice);
        advice2Box = content.findViewById(R.id.detail_advice2_box);
        advice2Title = content.findViewById(R.id.detail_advice2_title);
        advice2Text = content.findViewById(R.id.detail_advice2);
        noteView = content.findViewById(R.id.detail_note);
        actionButton = content.findViewById(R.id.detail_action);

        // Full width, 85% of the screen height.
        sheet = new BottomSheetDialog(activity);
        // Example: a display 2400 px tall gives Math.round(2040.0) = 2040 px.
        int height = Math.round(activity.getResources().getDisplayMetrics().heightPixels * 0.85f);
        sheet.setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        // With skipCollapsed set, dragging the expanded sheet down hides it instead of stopping at
        // the collapsed peek height.
        sheet.getBehavior().skipCollapsed = true;
        sheet.setOnDismissListener(new DismissHandler(this, (byte) 1));

        // Open fully expanded.
        sheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

        // The switch goes by detailType - 1, not by detailType itself, so these case numbers are
        // positions counted from 0, and bind must use the same mapping.
        switch (detailType - 1) {
            // Voltage. Band edges 3.0, 3.4, 4.25, 4.5 and 4.7 V with levels 3, 1, 2 and 4 colour
            // 3.0–3.4 warning, 3.4–4.25 positive, 4.25–4.5 brand and 4.5–4.7 negative. The three
            // labels mark only the interior edges.
            case 0:
                icon.setImageResource(R.drawable.ic_battery_charging_24_color);
                title.setText(R.string.voltage_str);
                // As in every setBands call here, the edges array is one longer than the colours
                // array, which is one longer than the labels array.
                rangeBar.setBands(
                        new float[]{3.0f, 3.4f, 4.25f, 4.5f, 4.7f},
                        new int[]{
                                colorForLevel(3),
                                colorForLevel(1), colorForLevel(2), colorForLevel(4),
                        },
                        new String[]{"3.4 V", "4.25 V", "4.5 V"});
                // Two resource strings joined by a space. With no arguments resolveString calls
                // plain getString, so no format substitution is applied.
                setNote(resolveString(new Object[0], R.string.d_n_volt) + " " + resolveString(new Object[0], R.string.d_n_volt_battery));
                break;
            // Level, on a 0–100 % scale: 0–5 negative, 5–20 warning, 20–80 positive, 80–100 brand.
            case 2:
                icon.setImageResource(R.drawable.ic_battery_full_24_color);
                title.setText(R.string.level_str);
                rangeBar.setBands(
                        new float[]{0, 5, 20, 80, 100},
                        new int[]{
                                colorForLevel(4), colorForLevel(3),
                                colorForLevel(1), colorForLevel(2),
                        },
                        new String[]{"5%", "20%", "80%"});
                break;
            // Temperature. The bands and the button label both depend on the unit preference, so
            // they are set in showTemperatureRange, which reads that preference at construction
            // time.
            case 1:
                icon.setImageResource(R.drawable.ic_baseline_whatshot_24);
                icon.setImageTintList(ColorStateList.valueOf(activity.getColor(R.color.cm_warning)));
                title.setText(R.string.temperature_str);
                setNote(resolveString(new Object[0], R.string.d_n_temp));
                actionButton.setVisibility(View.VISIBLE);
                // Tag 0 is attached to the temperature button here. bind's level branch attaches
                // the same listener class with tag 1 for its reminder.
                actionButton.setOnClickListener(new ActionClickListener(this, (byte) 0));
                showTemperatureRange();
                break;
            // Power sets no bands here, because bind picks the charging or discharging band set on
            // every call.
            case 3:
                icon.setImageResource(R.drawable.ic_baseline_power_24);
                icon.setImageTintList(ColorStateList.valueOf(activity.getColor(R.color.cm_brand)));
                title.setText(R.string.power);
                setNote(resolveString(new Object[0], R.string.d_n_power) + " " + resolveString(new Object[0], R.string.d_n_power_battery));
                break;
            case 4:
                icon.setImageResource(R.drawable.ic_battery_charge_color);
                title.setText(R.string.status_str);
                // Status, plugged, health, technology, cycles and device have no numeric scale.
                // Their bar is set GONE here, and bind never shows it again for these types.
                rangeBar.setVisibility(View.GONE);
                break;
            case 5:
                icon.setImageResource(R.drawable.ic_plug_color);
                title.setText(R.string.plugged_str);
                rangeBar.setVisibility(View.GONE);
                break;
            case 6:
                icon.setImageResource(R.drawable.ic_cardiogram_color);
                title.setText(R.string.health_str);
                rangeBar.setVisibility(View.GONE);
                setNote(resolveString(new Object[0], R.string.d_n_health));
                break;
            case 7:
                icon.setImageResource(R.drawable.ic_technology_color);
                title.setText(R.string.technology_str);
                rangeBar.setVisibility(View.GONE);
                break;
            case 8:
                icon.setImageResource(R.drawable.ic_battery_color);
                title.setText(R.string.cap_cycles);
                rangeBar.setVisibility(View.GONE);
                break;
            case 9:
                icon.setImageResource(R.drawable.ic_smartphone_color);
                title.setText(R.string.d_title_device);
                rangeBar.setVisibility(View.GONE);
                break;
            // Unknown types keep whatever icon and title the inflated layout carries.
            default:
                break;
        }

        // One heading for every type; only the text under it changes in bind.
        adviceTitle.setText(R.string.d_what_it_means);
    }

    /** "V · A · W" summary of the charger's maximum, or {@code null} when it is not reported. */
    public static String chargerSummary(BatteryReading entity) {
        // All three are needed: a plug source plus a positive maximum voltage and current.
        // Otherwise it returns null, and both callers use that to leave out the charger row.
        if (entity.plugged != 0 && entity.maxChargingVoltage > 0 && entity.maxChargingCurrent > 0) {
            float volts = entity.maxChargingVoltage / 1000f;
            float amps = entity.maxChargingCurrent / 1000f;
            // Example: maxChargingVoltage 9000 and maxChargingCurrent 2000 become 9 and 2 after
            // dividing by 1000 and print as "9 V · 2 A · 18 W". The watt figure is volts × amps
            // rounded to a whole number.
            return String.format(Locale.getDefault(), "%s V \u00b7 %s A \u00b7 %d W",
                    formatCompact(volts), formatCompact(amps), Math.round(volts * amps));
        }
        return null;
    }

    public static String formatMilliAmpHours(float mah) {
        // Rounds to whole mAh and groups digits by the default locale, so 4321.6 becomes "4,322
        // mAh" in an English locale.
        return String.format(Locale.getDefault(), "%,d mAh", Math.round(mah));
    }

    /** A whole number when the value is (nearly) integral, else two decimals without a trailing zero. */
    public static String formatCompact(float value) {
        // Values within 0.005 of an integer print whole. For example, 4.999 is 0.001 from 5 and
        // prints as "5".
        if (Math.abs(value - Math.round(value)) < 0.005f) {
            return String.valueOf(Math.round(value));
        }
        // Otherwise it prints two decimals and strips one trailing zero: 4.5 gives "4.50" and then
        // "4.5", while 1.23 stays "1.23". The regex only looks at the final character, so it
        // behaves the same with a comma separator.
        return String.format(Locale.getDefault(), "%.2f", value).replaceAll("0$", "");
    }

    /**
     * Static twin of colorForLevel with the same mapping (1 positive, 3 warning, 4 negative,
     * anything else brand). It needs no sheet instance, only a MainActivity.
     */
    public static int verdictColor(MainActivity activity, Verdict verdict) {
        switch (verdict.level - 1) {
            case 0:
                return activity.getColor(R.color.cm_positive);
            case 2:
                return activity.getColor(R.color.cm_warning);
            case 3:
                return activity.getColor(R.color.cm_negative);
            default:
                return activity.getColor(R.color.cm_brand);
        }
    }

    /** The short verdict label shown in the pill. */
    public static String verdictText(Activity activity, Verdict verdict) {
        // Trend values have no pill label and fall to the empty string; TEMP_NORMAL and
        // VOLT_NORMAL share the "normal" label, as does CHARGE_NORMAL.
        switch (verdict) {
            // Switching on an enum needs a non-null verdict, since a switch on null throws
            // NullPointerException. Each label comes straight from getString.
            case TEMP_TOO_COLD:
                return activity.getString(R.string.d_v_too_cold);
            case TEMP_COOL:
                return activity.getString(R.string.d_v_cool);
            case TEMP_NORMAL:
            case VOLT_NORMAL:
                return activity.getString(R.string.d_v_normal);
            case TEMP_WARM:
                return activity.getString(R.string.d_v_warm);
            case TEMP_HOT:
                return activity.getString(R.string.d_v_hot);
            case TEMP_TOO_HOT:
                return activity.getString(R.string.d_v_too_hot);
            case VOLT_LOW:
                return activity.getString(R.string.d_v_low);
            case VOLT_NEARLY_FULL:
                return activity.getString(R.string.d_v_nearly_full);
            case VOLT_HIGH:
                return activity.getString(R.string.d_v_high);
            case VOLT_TOO_HIGH:
                return activity.getString(R.string.d_v_too_high);
            case LEVEL_VERY_LOW:
                return activity.getString(R.string.d_v_very_low);
            case LEVEL_LOW:
                return activity.getString(R.string.d_v_low_level);
            case LEVEL_GOOD:
                return activity.getString(R.string.d_v_good);
            case LEVEL_ALMOST_FULL:
                return activity.getString(R.string.d_v_almost_full);
            case LEVEL_FULL:
                return activity.getString(R.string.d_v_full);
            case CHARGE_SLOW:
                return activity.getString(R.string.d_v_slow);
            case CHARGE_TOPPING_OFF:
                return activity.getString(R.string.d_v_topping_off);
            case CHARGE_NORMAL:
                return activity.getString(R.string.d_v_normal);
            case CHARGE_FAST:
                return activity.getString(R.string.d_v_fast);
            case CHARGE_VERY_FAST:
                return activity.getString(R.string.d_v_very_fast);
            case CHARGE_SUPER_FAST:
                return activity.getString(R.string.d_v_super_fast);
            case CHARGE_ULTRA_FAST:
                return activity.getString(R.string.d_v_ultra_fast);
            case USE_LIGHT:
                return activity.getString(R.string.d_v_light);
            case USE_NORMAL:
                return activity.getString(R.string.d_v_normal_use);
            case USE_HEAVY:
                return activity.getString(R.string.d_v_heavy);
            case USE_VERY_HEAVY:
                return activity.getString(R.string.d_v_very_heavy);
            default:
                return "";
        }
    }

    /** Millivolts as volts with three decimals. */
    public static String formatVolts(int millivolts) {
        // Example: 4123 mV prints as "4.123 V". The decimal separator follows the default locale.
        return String.format(Locale.getDefault(), "%.3f V", millivolts / 1000f);
    }

    public static String formatWatts(float watts) {
        // Always three decimals, e.g. 12.3456 prints as "12.346 W".
        return String.format(Locale.getDefault(), "%.3f W", watts);
    }

    /**
     * Binds the sheet to a reading. Rebuilds the value, verdict pill, range bar, detail table and
     * advice from {@code entity}. Does nothing if {@code entity} is {@code null}.
     */
    public final void bind(BatteryReading entity, ReadingExtra extra) {
        // A null reading returns before anything is stored, so the previous reading, extra and all
        // views stay as they were.
        if (entity == null) {
            return;
        }
        // current and extra are stored before any branch runs, so they are set even when the power
        // branch returns early.
        current = entity;
        this.extra = extra;
        // Shared history supplying the min/max voltage and temperature, the peak charge and use
        // watts, and the temperature samples.
        SampleHistory history = SampleHistory.INSTANCE;
        // When current is reported, charging means currentMa above 0, so 0 mA counts as not
        // charging; otherwise the broadcast status decides. This flag feeds the voltage, level and
        // temperature-trend decisions.
        boolean charging = entity.currentReported
                ? entity.currentMa > 0f
                : (entity.status == BatteryManager.BATTERY_STATUS_CHARGING);

        switch (detailType - 1) {
            // Voltage. The verdict comes from the raw pack voltage and the charging flag, and the
            // value line shows an em dash when the voltage is 0 or negative.
            case 0: {
                Verdict verdict = VerdictClassifier.forVoltage(entity.voltage, charging);
                valueView.setText(entity.voltage > 0 ? formatVolts(entity.voltage)
                        : resolveString(new Object[0], R.string.em_dash));
                // verdict.level chooses both the pill colour and the advice-box tint inside
                // setVerdict.
                setVerdict(verdictText(activity, verdict), verdict.level);

                // On a two-cell pack, show the per-cell voltage as well.
                setSubValue(ReadingMath.isTwoCellVoltage(entity.voltage)
                        ? resolveString(new Object[]{formatVolts(ReadingMath.perCellVoltage(entity.voltage))}, R.string.d_sub_two_cells)
                        : null);

                // The bar's bands are per-cell volts, so a two-cell reading goes through
                // perCellVoltage before the millivolt-to-volt step.
                rangeBar.setValue(ReadingMath.perCellVoltage(entity.voltage) / 1000f);

                // Lowest and highest come from history and show an em dash until a positive value
                // has been recorded. The typical row is fixed text.
                String[] low = {resolveString(new Object[0], R.string.d_row_lowest),
                        history.minVoltage > 0 ? formatVolts(history.minVoltage)
                                : resolveString(new Object[0], R.string.em_dash)};
                String[] high = {resolveString(new Object[0], R.string.d_row_highest),
                        history.maxVoltage > 0 ? formatVolts(history.maxVoltage)
                                : resolveString(new Object[0], R.string.em_dash)};
                String[] typical = {resolveString(new Object[0], R.string.d_row_typical), "3.4 \u2013 4.4 V"};
                setRows(new String[][]{low, high, typical});

                noteText.setText(adviceFor(verdict, entity));
                break;
            }
            case 2: {
                // Level. The classifier gets the integer level, the charging flag and isFull().
                Verdict verdict = VerdictClassifier.forLevel(entity.level, charging, entity.isFull());
                valueView.setText(levelText(entity));
                setVerdict(verdictText(activity, verdict), verdict.level);

                // Use the fractional live level when it agrees with the integer level.
                float liveLevel = ((MainActivity) host).smoothedLevel;
                // Example: smoothedLevel 57.342 with level 57 puts the bar at 57.342. With level
                // 58, or a NaN smoothed level, the bar sits at the integer level instead.
                rangeBar.setValue(Float.isNaN(liveLevel) || (int) Math.floor(liveLevel) != entity.level
                        ? entity.level : liveLevel);

                // Capacity rows: charge now and full capacity; sources 1 and 2 are measured,
                // anything else is marked as approximate.
                CapacityInfo capacity = entity.capacity;
                boolean measured = capacity.source == 1 || capacity.source == 2;
                // Only these two verdicts bring up the reminder action further down.
                boolean mustConfirm = verdict == Verdict.LEVEL_ALMOST_FULL
                        || verdict == Verdict.LEVEL_FULL;
                java.util.List<String[]> rows = new java.util.ArrayList<>();
                // Both capacity rows need a positive full capacity. With fullMah 0 the table holds
                // at most the time row, and setRows hides it when nothing is left.
                if (capacity.fullMah > 0) {
                    // If the smoothed capacity is not NaN, it replaces nowMah and prints with one
                    // decimal. An unmeasured source then shows, for example, "≈ 3,210.4 mAh".
                    rows.add(new String[]{
                            resolveString(new Object[0], R.string.cap_now),
                            (measured ? "" : "\u2248 ") + (Float.isNaN(((MainActivity) host).smoothedCapacity)
                                    ? formatMilliAmpHours(capacity.nowMah)
                                    : String.format(Locale.getDefault(), "%,.1f mAh",
                                            ((MainActivity) host).smoothedCapacity))});
                    // Full capacity is printed only for a measured source; otherwise the
                    // not-measured text takes its place.
                    rows.add(new String[]{
                            resolveString(new Object[0], R.string.cap_full),
                            measured ? formatMilliAmpHours(capacity.fullMah)
                                    : resolveString(new Object[0], R.string.cap_not_measured)});
                }
                // The time row needs extra to be non-null, available and carrying a non-empty
                // value. An empty label falls back to d_row_now.
                if (extra != null && extra.available && !extra.estimatedTimeValue.isEmpty()) {
                    rows.add(new String[]{
                        extra.estimatedTimeLabel.isEmpty() ? resolveString(new Object[0], R.string.d_row_now) : extra.estimatedTimeLabel,
                        extra.estimatedTimeValue
                    });
                }
                // toArray with a zero-length array returns a right-sized String[][].
                setRows(rows.toArray(new String[0][]));

                noteText.setText(adviceFor(verdict, entity));

                // Near full, offer a reminder action.
                if (mustConfirm) {
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText(R.string.d_act_reminder);
                    actionButton.setOnClickListener(new ActionClickListener(this, (byte) 1));
                } else {
                    actionButton.setVisibility(View.GONE);
                }
                break;
            }
            case 1: {
                // The raw value is tenths of a degree Celsius: 352 becomes 35.2. Every later
                // comparison and the bar use Celsius.
                float value = entity.temperature / 10f;
                Verdict verdict = VerdictClassifier.forTemperature(value);
                valueView.setText(formatTemperature(value));
                setVerdict(verdictText(activity, verdict), verdict.level);
                rangeBar.setValue(value);

                // Change over the last minutes: the average of the first 20 s of the window
                // against the average of the last 20 s. Needs at least two minutes of samples.
                long nowMs = SystemClock.elapsedRealtime();
                float change = Float.NaN;
                // Both passes over history.samples run under history's monitor, so a writer that
                // also locks it cannot change the list during them.
                synchronized (history) {
                    TemperatureSample first = null;
                    // The window starts at the first sample at or after now − 180 s. The loop
                    // stops at the first match, which is the oldest such sample as long as samples
                    // are stored in time order.
                    for (TemperatureSample sample : history.samples) {
                        if (sample.time >= nowMs - 180000L) {
                            first = sample;
                            break;
                        }
                    }
                    // The window start must be at least 120 s before now; otherwise change stays
                    // NaN and the change row shows an em dash.
                    if (first != null && nowMs - first.time >= 120000L) {
                        float earlySum = 0f;
                        int earlyCount = 0;
                        float lateSum = 0f;
                        int lateCount = 0;
                        for (TemperatureSample sample : history.samples) {
                            // Early slice: from the window start to 20 s later. Late slice: the
                            // last 20 s. The 120 s minimum keeps them apart, since first + 20 s is
                            // at most now − 100 s, so no sample counts in both.
                            if (sample.time >= first.time) {
                                if (sample.time <= first.time + 20000L) {
                                    earlySum += sample.value;
                                    earlyCount++;
                                }
                                if (sample.time >= nowMs - 20000L) {
                                    lateSum += sample.value;
                                    lateCount++;
                                }
                            }
                        }
                        if (earlyCount != 0 && lateCount != 0) {
                            // Example: early readings 34.0 and 34.2 average 34.1 and late readings
                            // 35.0 and 35.2 average 35.1, so change is +1.0 °C.
                            change = lateSum / lateCount - earlySum / earlyCount;
                        }
                    }
                }
                // History min and max use NaN for "not yet recorded" and show an em dash in that
                // case.
                setRows(new String[][]{
                        {resolveString(new Object[0], R.string.d_row_lowest),
                                Float.isNaN(history.minTemperature)
                                        ? resolveString(new Object[0], R.string.em_dash)
                                        : formatTemperature(history.minTemperature)},
                        {resolveString(new Object[0], R.string.d_row_highest),
                                Float.isNaN(history.maxTemperature)
                                        ? resolveString(new Object[0], R.string.em_dash)
                                        : formatTemperature(history.maxTemperature)},
                        {resolveString(new Object[0], R.string.d_row_change),
                                Float.isNaN(change)
                                        ? resolveString(new Object[0], R.string.em_dash)
                                        : formatDelta(change)},
                });

                noteText.setText(adviceFor(verdict, entity));

                // The change in °C is classified as follows. NaN waits, and −0.4 or less is
                // cooling. Below +0.4 is steady, or staying hot from 40 °C. +0.4 and up is
                // warming, reported as warming-hot from 40 °C while charging or from 38 °C
                // otherwise. Example: +1.0 at 35.2 °C, not charging, gives TREND_WARMING. The
                // initial value is overwritten on every path.
                Verdict band = Verdict.TREND_WARMING_HOT;
                if (Float.isNaN(change)) {
                    band = Verdict.TREND_WAITING;
                } else if (change <= -0.4f) {
                    band = Verdict.TREND_COOLING;
                } else if (change < 0.4f) {
                    band = value >= 40f ? Verdict.TREND_STAYING_HOT : Verdict.TREND_STEADY;
                } else if (charging) {
                    band = value >= 40f ? Verdict.TREND_WARMING_HOT
                            : Verdict.TREND_WARMING_CHARGING;
                } else {
                    band = value >= 38f ? Verdict.TREND_WARMING_HOT : Verdict.TREND_WARMING;
                }
                // Cooling shows the size of the drop without its sign.
                String trendTitle = resolveString(new Object[0], R.string.d_trend_title);
                // delta is empty only in the waiting case, and the default branch does not use it.
                String delta = Float.isNaN(change) ? "" : formatDelta(change);
                String trend;
                // Any other band, including waiting, uses the waiting text.
                switch (band) {
                    case TREND_COOLING:
                        // The absolute value makes formatDelta start with "+", which substring(1)
                        // drops. A change of −0.8 gives "+0.8 °C" and then "0.8 °C".
                        trend = resolveString(new Object[]{formatDelta(Math.abs(change)).substring(1)}, R.string.d_t_cooling);
                        break;
                    case TREND_STEADY:
                        trend = resolveString(new Object[]{delta}, R.string.d_t_steady);
                        break;
                    case TREND_STAYING_HOT:
                        trend = resolveString(new Object[]{delta}, R.string.d_t_staying_hot);
                        break;
                    case TREND_WARMING_CHARGING:
                        trend = resolveString(new Object[]{delta}, R.string.d_t_warming_charging);
                        break;
                    case TREND_WARMING:
                        trend = resolveString(new Object[]{delta}, R.string.d_t_warming);
                        break;
                    case TREND_WARMING_HOT:
                        trend = resolveString(new Object[]{delta}, R.string.d_t_warming_hot);
                        break;
                    default:
                        trend = resolveString(new Object[0], R.string.d_t_waiting);
                        break;
                }
                // The trend level colours the second box through colorForLevel, just as the
                // verdict level colours the first.
                int trendLevel = band.level;
                if (trend == null) {
                    advice2Box.setVisibility(View.GONE);
                } else {
                    advice2Box.setVisibility(View.VISIBLE);
                    advice2Title.setText(trendTitle);
                    advice2Text.setText(trend);
                    // mutate() gives this view its own drawable state, so the tint does not spread
                    // to other views sharing the background resource. The call mixes 10% of the
                    // trend colour into cm_surface_alt, the same form used for the main advice
                    // box.
                    Drawable bg = advice2Box.getBackground().mutate();
                    bg.setTint(ColorMath.blend(0.10f, activity.getColor(R.color.cm_surface_alt),
                            colorForLevel(trendLevel)));
                }
                break;
            }
            case 3: {
                // Without a reported current or a positive voltage, the branch shows a dash and
                // the not-reported line, empties and hides the table, and hides the bar, then
                // returns. Null pill text hides the pill and resets the advice tint, and the level
                // argument is not used.
                if (!entity.currentReported || entity.voltage <= 0) {
                    valueView.setText(R.string.em_dash);
                    setVerdict(null, 2);
                    setSubValue(resolveString(new Object[0], R.string.current_not_reported));
                    setRows(new String[0][]);
                    noteText.setText(R.string.d_n_power);
                    rangeBar.setVisibility(View.GONE);
                    return;
                }
                // Despite its name, this value is the signed power from entity.watts(), formatted
                // as watts; positive means charging.
                float amps = entity.watts();
                // The classifier sees the level and the signed power, where positive means
                // charging.
                Verdict verdict = VerdictClassifier.forPower(entity.level, amps);
                // 0.05 W dead band. Above it the reading counts as charging; within ±0.05 with
                // isFull() it counts as full; anything else is shown as using. Example: −2.3 W is
                // "using" and its absolute value 2.3 falls in the 1–3 W band.
                boolean onCharge = amps > 0.05f;
                boolean full = entity.isFull() && Math.abs(amps) <= 0.05f;

                valueView.setText(formatWatts(Math.abs(amps)));
                setSubValue(full ? null
                        : resolveString(new Object[0], onCharge ? R.string.d_sub_charging : R.string.d_sub_using));
                // A full battery gets level 1 with the generic full label instead of the
                // classifier's verdict, plus no sub-line and no bar.
                if (full) {
                    setVerdict(resolveString(new Object[0], R.string.d_v_full), 1);
                } else {
                    setVerdict(verdictText(activity, verdict), verdict.level);
                }
                rangeBar.setVisibility(full ? View.GONE : View.VISIBLE);
                // Bands and scale are replaced on every bind, since the sign of the power can
                // change between readings on the same sheet. While charging, 0–5 W is warning and
                // 5–240 W is positive.
                if (onCharge) {
                    // Charging spans a wide range, so the bar uses a square-root scale.
                    rangeBar.setSqrtScale(true);
                    rangeBar.setBands(
                            new float[]{0, 5, 10, 25, 65, 120, 240},
                            new int[]{colorForLevel(3),
                                    colorForLevel(1), colorForLevel(1),
                                    colorForLevel(1), colorForLevel(1),
                                    colorForLevel(1)},
                            new String[]{"5", "10", "25", "65", "120 W"});
                } else {
                    // On battery the scale is linear: 0–3 W positive, 3–6 W brand, 6–10 W warning.
                    rangeBar.setSqrtScale(false);
                    rangeBar.setBands(
                            new float[]{0, 1, 3, 6, 10},
                            new int[]{colorForLevel(1), colorForLevel(1),
                                    colorForLevel(2), colorForLevel(3)},
                            new String[]{"1 W", "3 W", "6 W"});
                }
                rangeBar.setValue(Math.abs(amps));

                java.util.ArrayList<String[]> rows = new java.util.ArrayList<>();
                // Rounded current keeps its sign, e.g. 1523.6 becomes "1524 mA", unlike the
                // headline power, which is shown as an absolute value.
                rows.add(new String[]{resolveString(new Object[0], R.string.d_row_current), Math.round(entity.currentMa) + " mA"});
                rows.add(new String[]{resolveString(new Object[0], R.string.voltage_str), formatVolts(entity.voltage)});
                String chargerMax = chargerSummary(entity);
                if (chargerMax != null) {
                    rows.add(new String[]{resolveString(new Object[0], R.string.d_row_charger_max), chargerMax});
                }
                // Each peak row shows an em dash until history records a positive peak.
                rows.add(new String[]{resolveString(new Object[0], R.string.d_row_peak_charge),
                        history.peakChargeWatts > 0 ? formatWatts(history.peakChargeWatts)
                                : resolveString(new Object[0], R.string.em_dash)});
                rows.add(new String[]{resolveString(new Object[0], R.string.d_row_peak_use),
                        history.peakUseWatts > 0 ? formatWatts(history.peakUseWatts)
                                : resolveString(new Object[0], R.string.em_dash)});
                setRows(rows.toArray(new String[0][]));

                // Full replaces the classifier's advice with the status-full text, matching the
                // pill override above.
                if (full) {
                    noteText.setText(R.string.d_a_status_full);
                } else {
                    noteText.setText(adviceFor(verdict, entity));
                }
                break;
            }
            case 4: {
                // Status is checked in this order: full, then charging status, then plugged but
                // not charging, then discharging, giving levels 1, 1, 3 and 2. Example: plugged
                // in, status not charging and not full gives not_charging with the warning tint.
                boolean full = entity.isFull();
                boolean plugged = entity.plugged != 0;
                String status;
                int level = 2;
                int adviceRes;
                if (full) {
                    status = resolveString(new Object[0], R.string.full);
                    level = 1;
                    adviceRes = R.string.d_a_status_full;
                } else if (entity.status == BatteryManager.BATTERY_STATUS_CHARGING) {
                    status = resolveString(new Object[0], R.string.charging);
                    adviceRes = R.string.d_a_status_charging;
                    level = 1;
                } else if (plugged) {
                    status = resolveString(new Object[0], R.string.not_charging);
                    adviceRes = R.string.d_a_status_paused;
                    level = 3;
                } else {
                    status = resolveString(new Object[0], R.string.discharging);
                    adviceRes = R.string.d_a_status_discharging;
                }
                valueView.setText(status);
                // Null text hides the pill and resets the advice tint, so the branch applies its
                // level tint afterwards; doing it in the reverse order would lose it.
                setVerdict(null, level);
                // levelText casts host to MainActivity, so this type needs a MainActivity host as
                // well.
                setRows(new String[][]{{resolveString(new Object[0], R.string.level_str), levelText(entity)}});
                noteText.setText(adviceRes);
                Drawable bg = adviceBox.getBackground().mutate();
                bg.setTint(ColorMath.blend(0.10f, activity.getColor(R.color.cm_surface_alt), colorForLevel(level)));
                break;
            }
            case 5: {
                // The source comes from the BatteryManager plug constant. AC and USB are literal
                // labels, the rest are resources, and 0 or any unlisted value reads as on battery.
                String source;
                int descRes;
                switch (entity.plugged) {
                    case BatteryManager.BATTERY_PLUGGED_AC:
                        source = "AC";
                        descRes = R.string.d_a_plug_ac;
                        break;
                    case BatteryManager.BATTERY_PLUGGED_USB:
                        source = "USB";
                        descRes = R.string.d_a_plug_usb;
                        break;
                    case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                        source = resolveString(new Object[0], R.string.plug_wireless);
                        descRes = R.string.d_a_plug_wireless;
                        break;
                    case BatteryManager.BATTERY_PLUGGED_DOCK:
                        source = resolveString(new Object[0], R.string.plug_dock);
                        descRes = R.string.d_a_plug_dock;
                        break;
                    case 0:
                    default:
                        source = resolveString(new Object[0], R.string.on_battery);
                        descRes = R.string.d_a_plug_none;
                        break;
                }
                valueView.setText(source);
                setVerdict(null, 2);

                java.util.ArrayList<String[]> rows = new java.util.ArrayList<>();
                // The live power row needs a plug, a reported positive current and a positive
                // voltage, so it shows only while current is flowing in.
                if (entity.plugged != 0 && entity.currentReported && entity.voltage > 0
                        && entity.currentMa > 0) {
                    rows.add(new String[]{resolveString(new Object[0], R.string.power),
                            formatWatts(entity.watts())});
                }
                String maxProvided = chargerSummary(entity);
                if (maxProvided != null) {
                    rows.add(new String[]{resolveString(new Object[0], R.string.d_row_charger_max), maxProvided});
                }
                // Unlike the power sheet, an unrecorded peak leaves the row out instead of showing
                // an em dash.
                if (history.peakChargeWatts > 0) {
                    rows.add(new String[]{resolveString(new Object[0], R.string.d_row_peak_charge),
                            formatWatts(history.peakChargeWatts)});
                }
                // On battery with no charger data and no peak the list is empty, and setRows hides
                // the table.
                setRows(rows.toArray(new String[0][]));
                noteText.setText(descRes);
                break;
            }
            case 6: {
                // Level and advice start at 2 and the unknown text, which the default case keeps
                // for any health value not listed below.
                int level = 2, adviceRes = R.string.d_a_health_unknown;
                switch (entity.health) {
                    case BatteryManager.BATTERY_HEALTH_GOOD:
                        level = 1;
                        adviceRes = R.string.d_a_health_good;
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                        level = 4;
                        adviceRes = R.string.d_a_health_overheat;
                        break;
                    case BatteryManager.BATTERY_HEALTH_COLD:
                        level = 3;
                        adviceRes = R.string.d_a_health_cold;
                        break;
                    case BatteryManager.BATTERY_HEALTH_DEAD:
                    case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                    case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                        level = 4;
                        adviceRes = R.string.d_a_health_problem;
                        break;
                    default:
                        adviceRes = R.string.d_a_health_unknown;
                        break;
                }
                // The capacity percentage leads when known; otherwise the health state.
                int pct = entity.healthPercent();
                // Capacity bands: 80 and up is good (level 1), 60–79 worn (3), below 60 very worn
                // (4). Example: 72 gives worn in the warning colour. A value of 0 or below shows
                // the health-state label with no pill.
                if (pct > 0) {
                    valueView.setText(pct + "%");
                    String healthVerdict = pct >= 80 ? resolveString(new Object[0], R.string.d_v_good)
                            : pct >= 60 ? resolveString(new Object[0], R.string.d_v_worn) : resolveString(new Object[0], R.string.d_v_very_worn);
                    setVerdict(healthVerdict,
                            pct >= 80 ? 1 : pct >= 60 ? 3 : 4);
                    setNote(resolveString(new Object[0], R.string.d_n_health_capacity));
                } else {
                    valueView.setText(healthLabel(entity.health));
                    setVerdict(null, level);
                }
                // This tint comes after setVerdict and overrides the advice colour it set, so the
                // box follows the BatteryManager health state rather than the percentage. Example:
                // GOOD health at 55 % gives a negative pill over a positive box.
                Drawable bg = adviceBox.getBackground().mutate();
                bg.setTint(ColorMath.blend(0.10f, activity.getColor(R.color.cm_surface_alt), colorForLevel(level)));
                setRows(new String[][]{
                        {resolveString(new Object[0], R.string.d_row_capacity_health),
                                pct > 0 ? pct + "%" : resolveString(new Object[0], R.string.cap_not_measured)},
                        {resolveString(new Object[0], R.string.status_str), healthLabel(entity.health)},
                });
                noteText.setText(adviceRes);
                break;
            }
            case 7:
                // An empty technology string shows the unknown label.
                valueView.setText(entity.technology.isEmpty()
                        ? resolveString(new Object[0], R.string.unknown) : entity.technology);
                setVerdict(null, 2);
                setRows(new String[0][]);
                noteText.setText(R.string.d_a_tech);
                break;
            case 8:
                // On API level 34 (UPSIDE_DOWN_CAKE) and later the no-count text is
                // d_a_cycles_not_shared; earlier versions get d_a_cycles_unknown.
                int unsharedRes = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                        ? R.string.d_a_cycles_not_shared
                        : R.string.d_a_cycles_unknown;
                CycleInfo cycles = entity.cycleInfo;
                // Three outcomes, checked in order: a reported positive count, an estimate tracked
                // from a start time, or an em dash. The first and last clear the note, while the
                // estimate puts the API-dependent text there.
                if (entity.cycleCount > 0) {
                    valueView.setText(String.format(Locale.getDefault(), "%,d", entity.cycleCount));
                    setVerdict(null, 2);
                    setRows(new String[0][]);
                    noteText.setText(R.string.d_a_cycles);
                    setNote(null);
                    break;
                }
                if (cycles != null && cycles.since > 0) {
                    // Estimated cycles print with one decimal, e.g. "≈ 12.3". percentUsed is
                    // rounded and grouped, so 1234.6 prints as "1,235%".
                    valueView.setText(String.format(Locale.getDefault(), "\u2248 %.1f", cycles.estimatedCycles));
                    setVerdict(resolveString(new Object[0], R.string.cyc_estimated), 2);
                    // cycles.since goes to formatDateTime as epoch milliseconds and shows as an
                    // abbreviated date with the year.
                    setRows(new String[][]{
                            {resolveString(new Object[0], R.string.cyc_counting_since),
                                    DateUtils.formatDateTime(activity, cycles.since,
                                            DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
                                                    | DateUtils.FORMAT_ABBREV_MONTH)},
                            {resolveString(new Object[0], R.string.cyc_battery_used),
                                    String.format(Locale.getDefault(), "%,d%%", Math.round(cycles.percentUsed))},
                    });
                    noteText.setText(R.string.d_a_cycles_estimate);
                    setNote(resolveString(new Object[0], unsharedRes));
                    break;
                }
                valueView.setText(R.string.em_dash);
                setVerdict(null, 2);
                setRows(new String[0][]);
                noteText.setText(unsharedRes);
                setNote(null);
                break;
            case 9:
                // The model is the value, and the manufacturer, with its first letter upper-cased
                // in the root locale, is the sub-line.
                valueView.setText(Build.MODEL);
                String manufacturer = Build.MANUFACTURER;
                setSubValue(manufacturer.substring(0, 1).toUpperCase(Locale.ROOT) + manufacturer.substring(1));
                setVerdict(null, 2);
                // The design capacity comes from the reading; 0 or less shows the not-shared text.
                setRows(new String[][]{
                        {resolveString(new Object[0], R.string.d_row_android), Build.VERSION.RELEASE},
                        {resolveString(new Object[0], R.string.d_row_api), String.valueOf(Build.VERSION.SDK_INT)},
                        {resolveString(new Object[0], R.string.d_row_patch), Build.VERSION.SECURITY_PATCH},
                        {resolveString(new Object[0], R.string.d_row_device), Build.DEVICE},
                        {resolveString(new Object[0], R.string.cap_design),
                                entity.capacity.designMah > 0 ? formatMilliAmpHours(entity.capacity.designMah)
                                        : resolveString(new Object[0], R.string.cap_not_shared)},
                });
                noteText.setText(R.string.d_a_device);
                break;
            default:
                break;
        }
    }

    /** The "what it means" sentence for a verdict. */
    public final String adviceFor(Verdict verdict, BatteryReading entity) {
        // Trend values get no advice line here; they are shown in the second box instead.
        switch (verdict) {
            // Temperature
            case TEMP_TOO_COLD:
                return resolveString(new Object[0], R.string.d_a_temp_freezing);
            case TEMP_COOL:
                return resolveString(new Object[0], R.string.d_a_temp_cool);
            case TEMP_NORMAL:
                return resolveString(new Object[0], R.string.d_a_temp_normal);
            case TEMP_WARM:
                return resolveString(new Object[0], R.string.d_a_temp_warm);
            case TEMP_HOT:
                return resolveString(new Object[0], R.string.d_a_temp_hot);
            case TEMP_TOO_HOT:
                return resolveString(new Object[0], R.string.d_a_temp_too_hot);
            // Voltage
            case VOLT_LOW:
                return resolveString(new Object[0], R.string.d_a_volt_low);
            case VOLT_NORMAL:
                return resolveString(new Object[0], R.string.d_a_volt_normal);
            case VOLT_NEARLY_FULL:
                return resolveString(new Object[0], R.string.d_a_volt_near_full);
            case VOLT_HIGH:
                return resolveString(new Object[0], R.string.d_a_volt_high);
            case VOLT_TOO_HIGH:
                return resolveString(new Object[0], R.string.d_a_volt_too_high);
            // Level
            case LEVEL_VERY_LOW:
                return resolveString(new Object[0], R.string.d_a_level_very_low);
            case LEVEL_LOW:
                return resolveString(new Object[0], R.string.d_a_level_low);
            case LEVEL_GOOD:
                return resolveString(new Object[0], R.string.d_a_level_good);
            case LEVEL_ALMOST_FULL:
                return resolveString(new Object[0], R.string.d_a_level_almost_full);
            case LEVEL_FULL:
                return resolveString(new Object[0], R.string.d_a_level_full);
            // Charging
            case CHARGE_SLOW:
                return resolveString(new Object[0], R.string.d_a_slow);
            case CHARGE_TOPPING_OFF:
                return resolveString(new Object[0], R.string.d_a_slow_near_full);
            case CHARGE_NORMAL:
                // Normal charging gives the normal advice below 80 % and the near-full slow text
                // from 80 % on. For example, level 85 picks d_a_slow_near_full.
                return resolveString(new Object[0], entity.level < 80 ? R.string.d_a_charge_normal
                        : R.string.d_a_slow_near_full);
            case CHARGE_FAST:
                return resolveString(new Object[0], R.string.d_a_fast);
            case CHARGE_VERY_FAST:
            // Very fast and super fast share one advice line, though their pill labels differ.
            case CHARGE_SUPER_FAST:
                return resolveString(new Object[0], R.string.d_a_very_fast);
            case CHARGE_ULTRA_FAST:
                return resolveString(new Object[0], R.string.d_a_ultra_fast);
            // Use
            case USE_LIGHT:
                return resolveString(new Object[0], R.string.d_a_light);
            case USE_NORMAL:
                return resolveString(new Object[0], R.string.d_a_use_normal);
            case USE_HEAVY:
                return resolveString(new Object[0], R.string.d_a_heavy);
            case USE_VERY_HEAVY:
                return resolveString(new Object[0], R.string.d_a_very_heavy);
            default:
                return "";
        }
    }

    /**
     * Reads the private TemperaturePreferences file on each call, and a missing key counts as
     * Celsius. formatDelta calls it twice per value.
     */
    public final boolean useCelsius() {
        return activity.getSharedPreferences("TemperaturePreferences", Context.MODE_PRIVATE)
                .getBoolean("temperature_preference", true);
    }

    public final int dpToPx(float dp) {
        // Example: 48 dp at density 2.625 gives Math.round(126.0) = 126 px.
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    /** {@link BatteryManager#EXTRA_HEALTH} → label. */
    public final String healthLabel(int health) {
        // Labels for BatteryManager health constants. Any other value, unknown included, maps to
        // the unknown text.
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return resolveString(new Object[0], R.string.good);
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return resolveString(new Object[0], R.string.over_heat);
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return resolveString(new Object[0], R.string.dead);
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return resolveString(new Object[0], R.string.over_voltage);
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return resolveString(new Object[0], R.string.failure);
            case BatteryManager.BATTERY_HEALTH_COLD:
                return resolveString(new Object[0], R.string.health_cold);
            default:
                return resolveString(new Object[0], R.string.unknown);
        }
    }

    /** Percent level, with three decimals when the live level agrees with the integer level. */
    public final String levelText(BatteryReading entity) {
        // Example: smoothedLevel 57.342 with level 57 prints "57.342%". A NaN smoothed value, a
        // negative level or a mismatch such as level 58 prints the plain integer, e.g. "58%".
        float liveLevel = ((MainActivity) host).smoothedLevel;
        return !Float.isNaN(liveLevel)
                && entity.level >= 0
                && (int) Math.floor(liveLevel) == entity.level
                ? String.format(Locale.getDefault(), "%.3f%%", liveLevel)
                : entity.level + "%";
    }

    /** Shows a short explanatory note, or hides it when {@code null}. */
    public final void setNote(String note) {
        // Visibility and text both come from the same argument, so null hides the view and clears
        // its text.
        noteView.setVisibility(note == null ? View.GONE : View.VISIBLE);
        noteView.setText(note);
    }

    /**
     * Fills the detail table from {@code rows} — each row a {@code {label, value}} pair —
     * joined by 1dp dividers. The views are reused and only re-created when the row count changes.
     */
    public final void setRows(String[][] rows) {
        // A divider between each pair of rows — row i sits at child index 2i, with dividers
        // at the odd indices between.
        int children = Math.max(0, rows.length * 2 - 1);
        // Three rows need five children: rows at 0, 2 and 4 with dividers at 1 and 3. Zero rows
        // need none, and max(0, …) stops the −1 from 0 × 2 − 1. The tree is rebuilt only when this
        // count differs, so binds with the same row count reuse the views.
        if (rowsContainer.getChildCount() != children) {
            rowsContainer.removeAllViews();
            for (int i = 0; i < rows.length; i++) {
                Context context = activity;
                // No divider goes before the first row, so dividers only ever sit between rows.
                if (i > 0) {
                    View divider = new View(context);
                    divider.setBackgroundColor(context.getColor(R.color.cm_outline));
                    rowsContainer.addView(divider,
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(1)));
                }

                LinearLayout row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setMinimumHeight(dpToPx(48));
                row.setPadding(0, dpToPx(10), 0, dpToPx(10));

                TextView label = new TextView(context);
                label.setTextColor(context.getColor(R.color.cm_text_secondary));
                label.setTextSize(14);
                // The label takes weight 1 of the free width, so it absorbs the slack and pushes
                // the value to the end of the row.
                row.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

                TextView value = new TextView(context);
                value.setTextColor(context.getColor(R.color.cm_text));
                value.setTextSize(15);
                value.setTypeface(value.getTypeface(), Typeface.BOLD);
                // tnum asks the font for tabular figures, so digits keep the same width as values
                // change.
                value.setFontFeatureSettings("tnum");
                value.setGravity(Gravity.END);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMarginStart(dpToPx(12));
                row.addView(value, lp);

                rowsContainer.addView(row);
            }
        }
        for (int i = 0; i < rows.length; i++) {
            // Rows are at even indices. The casts rely on the tree built above, with the label at
            // child 0 and the value at child 1.
            LinearLayout row = (LinearLayout) rowsContainer.getChildAt(i * 2);
            ((TextView) row.getChildAt(0)).setText(rows[i][0]);
            ((TextView) row.getChildAt(1)).setText(rows[i][1]);
        }
        // An empty table is removed from the layout rather than left as a blank block.
        rowsContainer.setVisibility(rows.length == 0 ? View.GONE : View.VISIBLE);
    }

    /** Shows {@code subValue} in the small line under the value, or hides it when {@code null}. */
    public final void setSubValue(String subValue) {
        subValueView.setVisibility(subValue == null ? View.GONE : View.VISIBLE);
        subValueView.setText(subValue);
    }

    /**
     * Sets the verdict pill's text and level colour. Pass {@code null} to hide the pill; the
     * advice box then takes the plain {@code cm_surface_alt} tint. Otherwise the pill is tinted
     * with a 14% mix of the level colour onto {@code cm_surface} and the advice box with a 10% mix
     * onto {@code cm_surface_alt}.
     */
    public final void setVerdict(String text, int level) {
        // With null text the level argument is ignored.
        if (text == null) {
            verdictView.setVisibility(View.GONE);
            adviceBox.getBackground().mutate().setTint(activity.getColor(R.color.cm_surface_alt));
            return;
        }
        // The accent also colours the pill text. Level 2 and unlisted levels give the brand
        // colour.
        int accent = colorForLevel(level);
        verdictView.setVisibility(View.VISIBLE);
        verdictView.setText(text);
        verdictView.setTextColor(accent);
        // mutate() keeps the tint on this view's own drawable state, so other views using the same
        // background resource stay unchanged.
        verdictView.getBackground().mutate().setTint(
                ColorMath.blend(0.14f, activity.getColor(R.color.cm_surface), accent));
        adviceBox.getBackground().mutate()
                .setTint(ColorMath.blend(0.10f, activity.getColor(R.color.cm_surface_alt), accent));
    }

    public final String resolveString(Object[] args, int resId) {
        // With no arguments, plain getString is used and the resource is never run through format
        // substitution. With arguments, getString(resId, args) formats them in.
        return args.length == 0
                ? activity.getString(resId) : activity.getString(resId, args);
    }

    /** Formats {@code celsius} in the user's preferred unit with one decimal. */
    public final String formatTemperature(float celsius) {
        if (useCelsius()) {
            return String.format(Locale.getDefault(), "%.1f °C", celsius);
        }
        // Example: 35.2 °C gives 35.2 × 9 / 5 + 32 = 95.36, printed as "95.4 °F".
        float fahrenheit = celsius * 9f / 5f + 32f;
        return String.format(Locale.getDefault(), "%.1f °F", fahrenheit);
    }

    /** A signed temperature change in the user's unit, e.g. "+2.5 °C". */
    public final String formatDelta(float celsiusDelta) {
        // A difference takes no +32 offset, so +2.5 °C becomes +4.5 °F. The sign is "+" for zero
        // and up and the Unicode minus otherwise, and the magnitude prints separately.
        float d = useCelsius() ? celsiusDelta : celsiusDelta * 9f / 5f;
        String sign = d >= 0 ? "+" : "−";
        return String.format(Locale.getDefault(), "%s%.1f %s", sign, Math.abs(d),
                useCelsius() ? "°C" : "°F");
    }

    public final void showTemperatureRange() {
        // The unit is read once, so the labels and the button text always agree.
        boolean c = useCelsius();
        // Celsius breakpoints; the five interior ones are labelled in the user's unit.
        float[] b = {-10, 0, 15, 35, 40, 45, 55};
        String[] labels = new String[5];
        // Labels cover only the interior edges b[1]..b[5]: 0, 15, 35, 40 and 45 °C, or in
        // Fahrenheit 32, 59, 95, 104 and 113, each rounded and followed by "°". The edges stay in
        // Celsius because bind sets the bar value in Celsius.
        for (int i = 1; i <= 5; i++) {
            float hi;
            if (c) {
                hi = b[i];
            } else {
                hi = b[i] * 9f / 5f + 32f;
            }
            labels[i - 1] = Math.round(hi) + "°";
        }
        // Colours from cold to hot: −10–0 negative, 0–15 brand, 15–35 positive, 35–40 brand, 40–45
        // warning, 45–55 negative.
        rangeBar.setBands(b,
                new int[]{colorForLevel(4),
                        colorForLevel(2), colorForLevel(1),
                        colorForLevel(2), colorForLevel(3),
                        colorForLevel(4)},
                labels);

        // The button offers the unit that is not currently shown.
        actionButton.setText(c ? R.string.d_act_show_f : R.string.d_act_show_c);
    }

    /** Maps a verdict level to its accent colour; unmapped levels take the brand colour. */
    public final int colorForLevel(int level) {
        // Case numbers are one less than the level, so level 2 and anything unmapped take the
        // brand colour.
        switch (level - 1) {
            case 0:
                return activity.getColor(R.color.cm_positive);
            case 2:
                return activity.getColor(R.color.cm_warning);
            case 3:
                return activity.getColor(R.color.cm_negative);
            default:
                return activity.getColor(R.color.cm_brand);
        }
    }
}
