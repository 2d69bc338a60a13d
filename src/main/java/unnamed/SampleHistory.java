package unnamed;

import java.util.ArrayList;

/**
 * The extremes seen since the process started, and the recent temperatures oldest first. Zero
 * voltages and watts and NaN temperatures mean none seen yet.
 */
public final class SampleHistory {
    public static final SampleHistory INSTANCE = new SampleHistory();

    public final ArrayList<TemperatureSample> samples = new ArrayList<>();
    public int minVoltage;
    public int maxVoltage;
    public float minTemperature = Float.NaN;
    public float maxTemperature = Float.NaN;
    public float peakChargeWatts;
    public float peakUseWatts;

    /** Takes in one reading; temperatures older than three minutes are dropped. */
    public synchronized void record(BatteryReading reading, long now) {
        if (reading.voltage > 0) {
            minVoltage = minVoltage > 0 ? Math.min(minVoltage, reading.voltage) : reading.voltage;
            maxVoltage = Math.max(maxVoltage, reading.voltage);
        }
        float celsius = reading.temperature / 10f;
        minTemperature = Float.isNaN(minTemperature) ? celsius : Math.min(minTemperature, celsius);
        maxTemperature = Float.isNaN(maxTemperature) ? celsius : Math.max(maxTemperature, celsius);
        samples.add(new TemperatureSample(now, celsius));
        while (samples.get(0).time < now - 180000L) samples.remove(0);
        if (reading.currentReported && reading.voltage > 0) {
            float watts = reading.watts();
            if (watts > 0f) peakChargeWatts = Math.max(peakChargeWatts, watts);
            else peakUseWatts = Math.max(peakUseWatts, -watts);
        }
    }
}
