package unnamed;

/** The lowest and highest current recorded, in mA, and when they were last updated. */
public final class RangeHolder {
    public final byte type;
    public int minRange;
    public int maxRange;
    public long updatedAt;

    public RangeHolder(byte type) {
        this.type = type;
    }
}
