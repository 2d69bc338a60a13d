package unnamed;

import android.content.Context;

import dev.km.android.chargemeter.R;

import java.util.Locale;

/**
 * The charge speed and the time to full or to empty, from the average current: "Charging at" and
 * "N% per hour", "Estimated charging time" and "H h M min". Not available until the average holds
 * its window, nor without a current.
 */
public final class ReadingExtra {
    public boolean available;
    public String chargingAtLabel = "";
    public String chargingAtValue = "";
    public String estimatedTimeLabel = "";
    public String estimatedTimeValue = "";

    public static ReadingExtra fromReading(Context context, BatteryReading reading, Accumulator currents) {
        ReadingExtra extra = new ReadingExtra();
        if (!reading.present || !reading.currentReported) return extra;
        if (reading.isFull()) {
            extra.estimatedTimeValue = context.getString(R.string.battery_fully_charged);
            return extra;
        }
        float average = currents.average();
        boolean charging = currents.values.isEmpty() ? reading.currentMa > 0f : average > 0f;
        if (!currents.ready() || average == 0f) {
            extra.estimatedTimeLabel = context.getString(charging ? R.string.calculating_estimated_charging_time : R.string.calculating_estimated_backup_time);
            extra.chargingAtLabel = context.getString(charging ? R.string.calculating_charging_speed : R.string.calculating_discharge_speed);
            return extra;
        }
        CapacityInfo capacity = reading.capacity;
        float full = capacity.fullMah > 0f ? capacity.fullMah : capacity.designMah;
        if (!(full > 0f) || reading.level < 0) return extra;
        float now = capacity.nowMah > 0f ? capacity.nowMah : full * reading.level / 100f;
        // Minutes to full or to empty at the average current; for example (4000 - 3000) / 1000 mA
        // is one hour.
        int minutes = Math.round((charging ? full - now : now) / Math.abs(average) * 60f);
        extra.available = true;
        extra.estimatedTimeLabel = context.getString(charging ? R.string.estimated_charging_time : R.string.estimated_backup_time);
        extra.estimatedTimeValue = String.format(Locale.getDefault(), "%d h %d min", minutes / 60, minutes % 60);
        extra.chargingAtLabel = context.getString(charging ? R.string.charging_at : R.string.discharging_at);
        extra.chargingAtValue = String.format(Locale.getDefault(), "%d%% per hour", Math.round(Math.abs(average) / full * 100f));
        return extra;
    }
}
