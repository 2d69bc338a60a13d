package unnamed;

/**
 * The battery's charge in mAh: now, when full and by design. source tells where full comes from:
 * 1 the learned capacity, 2 the charge counter, 3 the design value, 0 none.
 */
public final class CapacityInfo {
    public final float nowMah;
    public final float fullMah;
    public final float designMah;
    public final byte source;
    public final boolean consistent;

    public CapacityInfo(float nowMah, float fullMah, float designMah, int source, boolean consistent) {
        this.nowMah = nowMah;
        this.fullMah = fullMah;
        this.designMah = designMah;
        this.source = (byte) source;
        this.consistent = consistent;
    }
}
