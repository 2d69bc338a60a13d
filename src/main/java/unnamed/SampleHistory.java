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
}
