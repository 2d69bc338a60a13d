package unnamed;

/** One temperature in °C at an elapsedRealtime time. */
public final class TemperatureSample {
    public final long time;
    public final float value;

    public TemperatureSample(long time, float value) {
        this.time = time;
        this.value = value;
    }
}
