package unnamed;

import android.content.Context;

/** The highest charging and discharging currents, in mA, that this process has read. */
public final class AmpsRecorder {
    public static int maxChargingAmps;
    public static int maxDischargingAmps;

    public static void record(Context context, BatteryReading reading, Object unusedFirst, Object unusedSecond) {
        if (!reading.currentReported) return;
        int ma = Math.round(reading.currentMa);
        if (ma > 0) maxChargingAmps = Math.max(maxChargingAmps, ma);
        else maxDischargingAmps = Math.max(maxDischargingAmps, -ma);
    }
}
