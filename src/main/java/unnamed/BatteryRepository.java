package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/** Reads battery state off the main thread. */
public final class BatteryRepository {
    private static Handler handler;

    /** The one background thread that readings are taken on. */
    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("BatteryRepository");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    /** Takes a reading in the background and hands it to the callback on the main thread. */
    public static void enqueue(ResultCallback callback, Context context, boolean userInitiated) {
        Context appContext = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        getHandler().post(() -> {
            try {
                BatteryReading reading = read(appContext);
                main.post(() -> callback.onSuccess(reading));
            } catch (RuntimeException e) {
                main.post(() -> callback.onError(e));
            }
        });
    }

    /**
     * The last battery broadcast with the battery service's current and charge counter. The
     * current is in mA, positive while charging; a device without one leaves currentReported
     * false. A voltage in the two-cell band counts as unknown cells until Settings says.
     */
    public static BatteryReading read(Context context) {
        BatteryReading reading = new BatteryReading();
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent == null) {
            reading.level = -1;
            reading.capacity = ReadingMath.estimateCapacity(0L, -1, designCapacity(context), 0f);
            return reading;
        }
        reading.present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, true);
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        reading.level = level < 0 || scale <= 0 ? -1 : Math.round(level * 100f / scale);
        reading.status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        reading.plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        reading.health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
        reading.voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        reading.temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        if (technology != null) reading.technology = technology;
        reading.cycleCount = intent.getIntExtra(BatteryManager.EXTRA_CYCLE_COUNT, -1);
        reading.maxChargingVoltage = intent.getIntExtra("max_charging_voltage", 0) / 1000;
        reading.maxChargingCurrent = intent.getIntExtra("max_charging_current", 0) / 1000;
        SharedPreferences settings = context.getSharedPreferences("SettingsPreferences", Context.MODE_PRIVATE);
        boolean twoCellBand = ReadingMath.isTwoCellVoltage(reading.voltage);
        // A voltage in the two-cell band makes the battery a candidate, so Settings offers the row.
        if (twoCellBand && !settings.getBoolean("battery_cells_candidate", false)) settings.edit().putBoolean("battery_cells_candidate", true).apply();
        reading.cellsUnknown = twoCellBand && settings.getInt("battery_cells", 0) == 0;

        BatteryManager manager = context.getSystemService(BatteryManager.class);
        long raw = manager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
        if (raw != Long.MIN_VALUE && raw != 0L) {
            int divisor = ReadingMath.magnitudeDivisor(raw, false);
            float ma = divisor == 0 ? (float) raw : (float) raw / divisor;
            // The device's own sign stands only while the status is unknown.
            if (reading.status == BatteryManager.BATTERY_STATUS_CHARGING || reading.status == BatteryManager.BATTERY_STATUS_FULL) ma = Math.abs(ma);
            else if (reading.status != BatteryManager.BATTERY_STATUS_UNKNOWN) ma = -Math.abs(ma);
            reading.currentMa = ma;
            reading.currentReported = true;
        }
        long counter = manager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
        reading.capacity = ReadingMath.estimateCapacity(counter, reading.level, designCapacity(context), measure(context, reading, counter));
        return reading;
    }

    /**
     * While charging, the charge counter's gain over one level step, taken as 1 %, is one sample
     * of the full capacity. The samples are kept in BatteryCalibration; after five their average
     * is the measured capacity, else 0.
     */
    static float measure(Context context, BatteryReading reading, long counterUah) {
        SharedPreferences calibration = context.getSharedPreferences("BatteryCalibration", Context.MODE_PRIVATE);
        int samples = calibration.getInt("samples", 0);
        float sum = calibration.getFloat("sample_sum", 0f);
        boolean charging = reading.status == BatteryManager.BATTERY_STATUS_CHARGING && counterUah > 0L;
        if (charging && samples < 5) {
            int stepLevel = calibration.getInt("step_level", -1);
            long stepCounter = calibration.getLong("step_counter", 0L);
            SharedPreferences.Editor editor = calibration.edit();
            if (reading.level == stepLevel + 1 && stepLevel >= 0) {
                float sample = (counterUah - stepCounter) / 10f;
                if (ReadingMath.isPlausibleCapacity(sample)) {
                    samples++;
                    sum += sample;
                    editor.putInt("samples", samples).putFloat("sample_sum", sum);
                }
            }
            if (reading.level != stepLevel) editor.putInt("step_level", reading.level).putLong("step_counter", counterUah);
            editor.apply();
        } else if (!charging) {
            // A step counts only when it is charged through from its start.
            calibration.edit().remove("step_level").apply();
        }
        reading.measuring = charging && samples < 5;
        reading.measuringProgress = samples + 1;
        reading.measuredSamples = samples;
        return samples >= 5 ? sum / samples : 0f;
    }

    private static Float designMah;

    /**
     * The design capacity in mAh from the platform's power profile, 0 when it has none. It is read
     * once: the profile does not change while the app runs, and a reading comes every 250 ms.
     */
    static synchronized float designCapacity(Context context) {
        if (designMah != null) return designMah;
        try {
            Class<?> profile = Class.forName("com.android.internal.os.PowerProfile");
            Object instance = profile.getConstructor(Context.class).newInstance(context);
            designMah = (float) (double) (Double) profile.getMethod("getBatteryCapacity").invoke(instance);
        } catch (ReflectiveOperationException | RuntimeException e) {
            designMah = 0f;
        }
        return designMah;
    }
}
