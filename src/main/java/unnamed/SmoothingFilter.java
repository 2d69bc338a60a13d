package unnamed;

/** A value carried between readings and the elapsedRealtime it was last moved at; NaN is unseeded. */
public final class SmoothingFilter {
    public float value;
    public long time;
}
