package unnamed;

/** Charge cycles estimated from the percent used since counting began. */
public final class CycleInfo {
    public long samples;
    public long since;
    public float percentUsed;
    public float estimatedCycles;
}
